/*
 * Shows one tab of recipe previews in a RecyclerView, picking the favorite list or the full list
 * from the tab index passed through newInstance. onCreateView builds everything in one pass. It
 * gets the view model shared through the parent fragment, sizes one Glide bitmap request to the
 * screen width and the toolbar height, and hands that request and a click callback to the adapter.
 * LiveData lists from the view model reach the adapter through submitList, and empty flags show or
 * hide a placeholder layout. Scroll events and resume are passed to the parent fragment, which
 * must implement FabBehavior.
 */
package com.obrinia.appetized.recipelist

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.obrinia.appetized.Constants
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.FragmentRecipeListBinding
import com.obrinia.appetized.utils.FabBehavior
import timber.log.Timber

class RecipeListFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRecipeListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("OnCreateView")
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_recipe_list, container, false
        )

        // requireNotNull throws IllegalArgumentException if the fragment is not attached to an
        // activity.
        val application = requireNotNull(this.activity).application
        // Falls back to 0 when the fragment was created without arguments, that is, not through
        // newInstance.
        val index = arguments?.getInt(ARG_INDEX) ?: 0

        val viewModelFactory = RecipeListViewModelFactory(application)
        // Scoped to the parent fragment's store, so every tab under the same parent shares one
        // view model instance; requireParentFragment throws if this fragment is not nested.
        val viewModel = ViewModelProvider(requireParentFragment().viewModelStore, viewModelFactory).get(
            RecipeListViewModel::class.java
        )

        val displayMetrics = DisplayMetrics()
        // Fills displayMetrics with the default display's size, of which only widthPixels is used.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        // The image height comes from the collapsing toolbar dimension, not from the display.
        val displayHeight = resources.getDimensionPixelSize(R.dimen.recipe_collapsing_toolbar_height)

        // Every image is decoded as a bitmap, resized to display width by toolbar height and
        // center-cropped; RESOURCE writes the transformed result to the disk cache rather than the
        // source data.
        val requestBuilder = Glide.with(this)
            .asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(displayWidth, displayHeight)
            .centerCrop()

        // Routes adapter clicks: a favorite toggle writes the new value through the view model,
        // and a row tap asks it to open the recipe with the preview's image path, which may be
        // null.
        val onClickListener = { clickType: ClickType ->
            when (clickType){
                is ClickType.Favorite -> {
                    viewModel.updateRecipeFavorite(clickType.recipeId, clickType.newValue)
                }

                is ClickType.Item -> {
                    viewModel.openRecipe(clickType.recipeId, clickType.displayImageFilePath)
                }
            }
        }

        // The adapter receives the same request builder and dimensions that the preloader below is
        // given.
        val adapter = RecipePreviewAdapter(requestBuilder, displayWidth, displayHeight, onClickListener)
        binding.recipeList.adapter = adapter

        // Uses the same width and height as the override on the request builder above.
        val preloadSizeProvider = FixedPreloadSizeProvider<RecipePreview>(displayWidth, displayHeight)
        // Fetches up to DISPLAY_IMAGES_MAX_PRELOAD_SIZE (10) rows ahead of the scroll position,
        // with the adapter supplying the RecipePreview models.
        val preloader = RecyclerViewPreloader<RecipePreview>(Glide.with(this), adapter, preloadSizeProvider, DISPLAY_IMAGES_MAX_PRELOAD_SIZE)

        // The preloader acts only as a scroll listener and starts loads as the scroll position
        // changes.
        binding.recipeList.addOnScrollListener(preloader)

        // The favorite tab shows the favorite recipes, any other index shows all recipes
        if (index == Constants.LIST_TYPE_FAVORITE) {
            // Observers are tied to the view lifecycle, so a recreated view does not keep the
            // previous view's observers; null emissions are ignored.
            viewModel.favoriteRecipeList.observe(viewLifecycleOwner, Observer {
                it?.let {
                    adapter.submitList(it)
                }
            })
        } else {
            viewModel.recipeList.observe(viewLifecycleOwner, Observer {
                it?.let {
                    adapter.submitList(it)
                }
            })
        }



        // Empty-state handling exists only for the all and favorite types; an index that matches
        // neither shows all recipes with no placeholder.
        if (index == Constants.LIST_TYPE_ALL) {
            viewModel.recipeListEmpty.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    t?.let {
                        if (it) {
                            binding.recipeListEmptyLayout.visibility = View.VISIBLE
                            binding.recipeListEmptyText.text =
                                getString(R.string.empty_recipe_list_text)
                        } else {
                            binding.recipeListEmptyLayout.visibility = View.GONE
                        }
                    }
                }
            })
        }

        // Same pattern as above, driven by favoriteRecipeListEmpty and showing the
        // favorite-specific empty text.
        if (index == Constants.LIST_TYPE_FAVORITE) {
            viewModel.favoriteRecipeListEmpty.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    t?.let {
                        if (it) {
                            binding.recipeListEmptyLayout.visibility = View.VISIBLE
                            binding.recipeListEmptyText.text =
                                getString(R.string.empty_favorite_recipe_list_text)
                        } else {
                            binding.recipeListEmptyLayout.visibility = View.GONE
                        }
                    }
                }
            })
        }

        // Adds a vertical divider between rows to the freshly inflated list.
        binding.recipeList.addItemDecoration(
            DividerItemDecoration(
                binding.recipeList.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Passes each scroll's dx and dy to the parent's FabBehavior.onScrolled; the cast throws
        // ClassCastException if the parent does not implement FabBehavior.
        binding.recipeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (parentFragment as FabBehavior).onScrolled(dx, dy)
            }
        })

        // Lets data-binding expressions in the layout observe LiveData for as long as the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Asks the parent to show its FAB each time this tab resumes, for example after switching back
     * to it.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("OnResume")
        (parentFragment as FabBehavior).showFab()
    }

    /**
     * This and the remaining callbacks only call super and log the lifecycle step.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("OnAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("OnCreate")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("OnActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("OnStart")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("OnPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("OnStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("OnDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("OnDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("OnDetach")
    }

    companion object {
        /**
         * Bundle key for the tab index, read back in onCreateView.
         */
        private const val ARG_INDEX = "com.obrinia.recipemanager.recipelist.INDEX_ARGUMENT"
        private const val DISPLAY_IMAGES_MAX_PRELOAD_SIZE = 10

        @JvmStatic
        fun newInstance(tabIndex: Int) : RecipeListFragment = RecipeListFragment().apply {
            val args = Bundle()
            args.putInt(ARG_INDEX, tabIndex)
            arguments = args
        }
    }
}
