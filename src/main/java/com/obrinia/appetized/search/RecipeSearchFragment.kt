/*
 * A recipe search screen: a text field, a toolbar with a clear item, and one results list that
 * switches between two adapters. onCreateView sends each edit, search-key press, focus and click
 * on the field to RecipeSearchViewModel. It observes that view model's LiveData for lists,
 * empty-state visibility, clear-item state, which list to show and which recipe to open. Showing
 * this screen clears the window's translucent status flag, and onDestroyView sets it again.
 * onResume reopens the keyboard only while the live list is active, and onPause closes it.
 */
package com.obrinia.appetized.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.FragmentRecipeSearchBinding
import com.obrinia.appetized.recipelist.RecipePreviewAdapter

class RecipeSearchFragment : Fragment() {

    /**
     * All three are set in onCreateView; onResume reads the view model and binding, so it depends
     * on onCreateView having run for the current view.
     */
    private lateinit var recipeSearchViewModel: RecipeSearchViewModel
    private lateinit var binding: FragmentRecipeSearchBinding
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Must stay paired with the setFlags call in onDestroyView, or the activity would keep
        // this screen's opaque status bar after leaving.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recipe_search, container, false)

        navController = findNavController()

        val application = requireActivity().application
        val viewModelFactory = RecipeSearchViewModelFactory(application)
        // Scoped to the fragment rather than its view, so the same view model and its results
        // survive when the view is rebuilt after coming back from a recipe.
        recipeSearchViewModel = ViewModelProvider(this, viewModelFactory)
            .get(RecipeSearchViewModel::class.java)

        // Runs on every view creation, before any observer below is attached.
        recipeSearchViewModel.useLastResults()

        val searchToolbar = binding.searchToolbar

        searchToolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }

        searchToolbar.inflateMenu(R.menu.recipe_search_menu)
        // The clear item starts hidden and disabled; only the deleteSearchButtonEnabled observer
        // turns it on.
        searchToolbar.menu.findItem(R.id.recipe_list_search).isVisible = false
        searchToolbar.menu.findItem(R.id.recipe_list_search).isEnabled = false

        searchToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.recipe_list_search -> {
                    recipeSearchViewModel.onCancelSearch()
                    // Setting empty text also fires afterTextChanged, so the view model gets
                    // onSearchTextChanged("") right after onCancelSearch.
                    binding.recipeSearchField.setText("")
                    binding.recipeSearchField.requestFocus()
                }
            }
            // Returns false for every item, so clicks are never reported as handled.
            false
        }

        binding.recipeSearchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires after every change, including programmatic setText calls such as the clear
                // item's.
                s?.let { recipeSearchViewModel.onSearchTextChanged(it.toString()) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.recipeSearchField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                    val searchText = v.text.toString()
                    recipeSearchViewModel.onExecuteSearch(searchText)
                    // Moves focus off the field, so the focus listener fires again once the user
                    // returns to it.
                    binding.searchFragmentResultsList.requestFocus()
                }
                // Returns true for every IME action, so actions other than search are consumed
                // without effect.
                return true
            }
        })

        binding.recipeSearchField.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    recipeSearchViewModel.onSearchFieldInFocus()
                }
            }
        })

        // Covers taps on a field that already has focus, where the focus listener would not fire.
        binding.recipeSearchField.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                recipeSearchViewModel.onSearchFieldInFocus()
            }
        })

        val displayMetrics = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Bitmaps are decoded at full screen width by the collapsing toolbar height, for example
        // 1080 by this dimension's pixels.
        val imageViewSize = resources.getDimensionPixelSize(R.dimen.recipe_collapsing_toolbar_height)

        // One builder is shared by both adapters; RESOURCE caches the resized, cropped bitmap
        // rather than the source file.
        val requestBuilder = Glide.with(this)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(width, imageViewSize)
            .centerCrop()

        val liveSearchAdapterClickListener: (ClickType) -> Unit = { clickType ->
            when (clickType) {
                is ClickType.RecipeItem ->
                    recipeSearchViewModel.onOpenRecipe(clickType.recipeId, clickType.displayImageFilePath)
            }
        }

        val liveSearchResultAdapter = LiveRecipeSearchResultAdapter(
            requestBuilder,
            width,
            imageViewSize,
            liveSearchAdapterClickListener
        )

        // The fully qualified type is needed because this package has its own ClickType, used by
        // the live adapter.
        val executedSearchAdapterClickListener: (com.obrinia.appetized.recipelist.ClickType) -> Unit = { clickType ->
            when (clickType) {
                is com.obrinia.appetized.recipelist.ClickType.Item ->
                    recipeSearchViewModel.onOpenRecipe(clickType.recipeId, clickType.displayImageFilePath)
                is com.obrinia.appetized.recipelist.ClickType.Favorite ->
                    recipeSearchViewModel.onFavoriteToggled(clickType.recipeId, clickType.newValue)
            }
        }

        val executedSearchResultAdapter = RecipePreviewAdapter(
            requestBuilder,
            width,
            imageViewSize,
            executedSearchAdapterClickListener
        )

        val recipeSearchResultsList = binding.searchFragmentResultsList
        // The live adapter is attached first; the resultListType observer may swap it.
        recipeSearchResultsList.adapter = liveSearchResultAdapter

        recipeSearchViewModel.liveSearchResultList.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Each adapter receives its list even while detached, so a later swap shows the
                // latest results at once.
                liveSearchResultAdapter.submitList(it)
            }
        })

        recipeSearchViewModel.searchResultList.observe(viewLifecycleOwner, Observer {
            it?.let {
                executedSearchResultAdapter.submitList(it)
            }
        })

        recipeSearchViewModel.resultListIsEmpty.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    binding.searchFragmentEmptyList.visibility = View.VISIBLE
                } else {
                    binding.searchFragmentEmptyList.visibility = View.GONE
                }
            }
        })

        recipeSearchViewModel.navigateToRecipe.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The image path is read from the view model when the event arrives, not carried
                // in the event itself.
                navigateToRecipe(it, recipeSearchViewModel.recipeToNavigateDisplayImagePath)
            }
        })

        recipeSearchViewModel.deleteSearchButtonEnabled.observe(viewLifecycleOwner, Observer {
            it?.let { visible ->
                searchToolbar.menu.findItem(R.id.recipe_list_search).isVisible = visible
                // Visibility and enabled state always move together.
                searchToolbar.menu.findItem(R.id.recipe_list_search).isEnabled = visible
            }
        })

        // Any other value leaves the current adapter in place.
        recipeSearchViewModel.resultListType.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it) {
                    RecipeSearchViewModel.LIVE_SEARCH_LIST -> recipeSearchResultsList.adapter = liveSearchResultAdapter
                    RecipeSearchViewModel.EXECUTED_SEARCH_LIST -> recipeSearchResultsList.adapter = executedSearchResultAdapter
                }
            }
        })

        return binding.root
    }

    /**
     * A null image path is passed on as an empty string.
     */
    private fun navigateToRecipe(recipeId: Long, displayImagePath: String?) {
        findNavController()
            .navigate(
                RecipeSearchFragmentDirections.actionRecipeSearchFragmentToRecipeScreenFragment(
                    recipeId,
                    displayImagePath ?: ""
                )
            )
    }

    private fun hideKeyboard() {
        // With no focused view there is no window token to use, so nothing happens.
        val view = requireActivity().currentFocus
        view?.let { v ->
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()

        // Focus the field and show the keyboard only while the live search list is active.
        if (recipeSearchViewModel.resultListType.value != null && recipeSearchViewModel.resultListType.value == RecipeSearchViewModel.LIVE_SEARCH_LIST) {
            binding.recipeSearchField.requestFocus()
            // A hard cast here, unlike the safe cast in hideKeyboard.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT asks for the keyboard without forcing it open.
            imm.showSoftInput(binding.recipeSearchField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onPause() {
        // Runs before super.onPause so the keyboard is closed while the focused view is still
        // attached.
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        // Restores the flag cleared in onCreateView, for whichever screen shows next.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            RecipeSearchFragment().apply {
                // Starts with an empty arguments bundle.
                arguments = Bundle()
            }
    }
}
