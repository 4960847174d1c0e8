package com.obrinia.appetized.recipelist

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obrinia.appetized.R
import com.obrinia.appetized.animation.initView
import com.obrinia.appetized.animation.rotateFab
import com.obrinia.appetized.animation.showIn
import com.obrinia.appetized.animation.showOut
import com.obrinia.appetized.databinding.FragmentRecipeListScreenBinding
import com.obrinia.appetized.utils.FabBehavior
import com.google.android.material.tabs.TabLayoutMediator
import timber.log.Timber

/**
 * Fragment that leverages a view pager and tablayout to allow the user to see both
 * their collection of saved recipes as well as browse their favorite recipes.
 */
class RecipeListScreenFragment : Fragment(), FabBehavior {

    /**
     * Both properties are set only in onCreateView; calling showFab or hideFab before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRecipeListScreenBinding
    private lateinit var recipeListViewModel: RecipeListViewModel

    companion object {
        /**
         * Used to create a new instance of the RecipeListScreenFragment
         */
        @JvmStatic
        fun newInstance() = RecipeListScreenFragment()
    }

    /**
     * Called to create the fragment's view hierarchy.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("OnCreateView")

        // This throws IllegalArgumentException if the fragment is not attached to an activity.
        val application = requireNotNull(this.activity).application

        // Inflate the layout for dataBinding and get a reference to it
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recipe_list_screen, container, false)

        // Construct the viewModel
        val viewModelFactory = RecipeListViewModelFactory(application)
        // The view model is scoped to this fragment, so it outlives a recreated view and keeps its
        // state, such as the FAB expansion, across it.
        recipeListViewModel = ViewModelProvider(this, viewModelFactory).get(RecipeListViewModel::class.java)

        // Initialize the extended FABs for animation
        initView(binding.recipeListScreenCreateRecipeManual)
        initView(binding.recipeListScreenExtractRecipeWebsite)

        // Initialize the FAB for animation
        rotateFab(binding.newRecipe, false)

        /*
            Setup the recipeListViewModel observers
         */

        recipeListViewModel.isFabExpanded().observe(viewLifecycleOwner, Observer {
            // Null values are ignored, leaving the FAB in whatever state it already shows.
            it?.let {
                expandFab(it)
            }
        })

        recipeListViewModel.navigateToRecipe.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The image path is read from the view model when the recipe id arrives, so it
                // must already hold the path for that same recipe before the id is emitted.
                navigateToRecipe(it, recipeListViewModel.recipeToNavigateDisplayImagePath)
            }
        })

        recipeListViewModel.navigateToCreateRecipe.observe(viewLifecycleOwner, Observer {
            it?.let{
                navigateToNewRecipe()
            }
        })

        // Unlike the observers above, this one and the search observer navigate on any emitted
        // value, including null.
        recipeListViewModel.navigateToExtractorDialog.observe(viewLifecycleOwner, Observer {
            navigateToExtractorDialog()
        })

        recipeListViewModel.navigateToSearch.observe(viewLifecycleOwner, Observer {
            navigateToSearch()
        })

        /*
            Setup the toolbar and it's menu
         */

        // Get the toolbar
        val toolbar = binding.toolbarRecipeList

        // Add menu items to the toolbar
        toolbar.inflateMenu(R.menu.recipe_list_menu)

        // Create the listener for the menu items
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.recipe_list_search -> {
                    recipeListViewModel.onSearch()
                }
            }
            // Returning false reports every menu click, search included, as not consumed by this
            // listener.
            false
        }

        /*
            Setup the tab layout and its view pager
         */

        // Get the references to the layout elements
        val viewPager2 = binding.recipeListScreenViewPager
        viewPager2.adapter = RecipeListViewPagerAdapter(this)
        val tabLayout = binding.recipeListScreenTabLayout

        // Create a tab configuration strategy to label the tabs
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when (position) {
                // Only positions 0 and 1 get a label; any further page from the adapter would show
                // a tab with no text.
                0 -> {
                    tab.text = resources.getString(R.string.all_recipes)
                }
                1 -> {
                    tab.text = resources.getString(R.string.favorite_recipes)
                }
            }
        }

        // Attach the tab configuration strategy to the tab layout and it's view pager
        TabLayoutMediator(
            tabLayout,
            viewPager2,
            tabConfigurationStrategy
        ).attach()

        // Set the viewmodel and lifecycleOwner to bind
        binding.recipeListViewModel = recipeListViewModel
        // The binding observes the view model's LiveData using the view's lifecycle, so it stops
        // when this view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Called to indicate that the FloatingActionButton associated with this fragment
     * is in view and should be made visible.
     */
    override fun showFab() {
        binding.newRecipe.show()
        // A null expansion state counts as collapsed, so the two extended buttons reappear only
        // when the state is exactly true; otherwise only the main FAB comes back.
        if (this.recipeListViewModel.isFabExpanded().value != null && this.recipeListViewModel.isFabExpanded().value == true) {
            binding.recipeListScreenCreateRecipeManual.show()
            binding.recipeListScreenExtractRecipeWebsite.show()
        }
    }

    /**
     * Called to indicate that the FloatingActionButton associated with this fragment
     * should be hidden.
     */
    override fun hideFab() {
        binding.newRecipe.hide()
        // Same rule as showFab: the extended buttons are hidden only when the state is true,
        // because while collapsed they are already out of view.
        if (this.recipeListViewModel.isFabExpanded().value != null && this.recipeListViewModel.isFabExpanded().value == true) {
            binding.recipeListScreenCreateRecipeManual.hide()
            binding.recipeListScreenExtractRecipeWebsite.hide()
        }
    }

    /**
     * Handles the display / hiding of the FAB extension associated with this fragment.
     * The appearance of the FAB is also changed based on the expanded state.
     * @param expanded - whether the FAB extension is expanded and visible
     */
    private fun expandFab(expanded: Boolean) {
        // The rotation runs for both states; the tint switches to the light primary color while
        // expanded and back to the primary color when collapsed.
        rotateFab(binding.newRecipe, expanded)
        if (expanded) {
            binding.newRecipe.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.primaryLightColor, requireContext().theme))
            showIn(binding.recipeListScreenCreateRecipeManual)
            showIn(binding.recipeListScreenExtractRecipeWebsite)
        } else {
            binding.newRecipe.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.primaryColor, requireContext().theme))
            showOut(binding.recipeListScreenCreateRecipeManual)
            showOut(binding.recipeListScreenExtractRecipeWebsite)
        }
    }

    /**
     * Called when a recipe has been selected and this navigation action
     * has been triggered.
     * @param recipeId - the ID of the recipe to be navigated to
     * @param path - the display image path of the recipe, or null for none
     */
    private fun navigateToRecipe(recipeId: Long, path: String?) {
        // A null path is passed on as an empty string, so the recipe screen receives "" when there
        // is no display image.
        findNavController().navigate(
            RecipeListScreenFragmentDirections.actionRecipeListScreenToRecipeScreenFragment(recipeId, path ?: "")
        )
    }

    private fun navigateToExtractorDialog() {
        findNavController().navigate(
            RecipeListScreenFragmentDirections.actionRecipeListScreenToExtractorFragment()
        )
    }

    private fun navigateToNewRecipe() {
        findNavController().navigate(
            RecipeListScreenFragmentDirections.actionRecipeListScreenToCreateRecipeFragment(0)
        )
    }

    private fun navigateToSearch() {
        findNavController().navigate(
            RecipeListScreenFragmentDirections.actionRecipeListScreenToRecipeSearchFragment()
        )
    }

    // The following methods do nothing but log the fragment lifecycle steps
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

    override fun onResume() {
        super.onResume()
        Timber.d("OnResume")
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
}
