/*
 * Shows one recipe: a collapsing toolbar with a header image, favorite, edit and delete menu
 * actions, and a three-tab pager whose pages receive the same recipe id. The recipe id and an
 * initial image path come from navigation arguments. A RecipeViewModel built for that id supplies
 * LiveData that the fragment observes to change the favorite icon, swap the header image, open the
 * delete dialog and navigate. Menu clicks and dialog answers are passed to view model methods, and
 * the screen changes only through those observers. Observers are tied to viewLifecycleOwner, so
 * they stop when this view is destroyed.
 */
package com.obrinia.appetized.recipe

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obrinia.appetized.Constants
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.FragmentRecipeScreenBinding
import com.obrinia.appetized.utils.FabBehavior
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator

import java.io.File

import timber.log.Timber

class RecipeScreenFragment : Fragment(), FabBehavior {

    private lateinit var binding: FragmentRecipeScreenBinding
    private lateinit var recipeViewModel: RecipeViewModel

    companion object {
        const val ARG_RECIPE_ID = "com.example.recipemanager.recipe.RecipeScreenFragment.RECIPE_ID"

        /**
         * @return A new instance of fragment
         * RecipeScreenFragment.kt.
         */
        @JvmStatic
        fun newInstance(): RecipeScreenFragment {
            return RecipeScreenFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("OnCreateView")
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recipe_screen, container, false)


        // requireNotNull throws if the fragment has no activity; the application is needed by the
        // view model factory.
        val application = requireNotNull(activity).application

        val args: RecipeScreenFragmentArgs by navArgs()

        val recipeId = args.recipeId

        // fromBundle throws for a missing or null path; an empty string is the agreed "no image"
        // value.
        val displayImageFilePath = args.displayImageFilePath
        // An empty path means there is no image to show
        setToolbarImage(if (displayImageFilePath.isEmpty()) null else displayImageFilePath)

        // The factory receives the recipe id, so the view model is created for this recipe.
        // Scoping it to this fragment returns the same instance when the view is recreated.
        val viewModelFactory = RecipeViewModelFactory(application, recipeId)


        recipeViewModel = ViewModelProvider(this, viewModelFactory).get(RecipeViewModel::class.java)


        // A null value leaves the icon unchanged. The menu item can be found because LiveData
        // delivers values only once the view lifecycle has started, which is after the menu is
        // inflated below.
        recipeViewModel.recipeIsFavorite.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    binding.recipeToolbar.menu.findItem(R.id.recipe_menu_favorite)
                        .setIcon(R.drawable.ic_favorite_white_24dp)
                } else {
                    binding.recipeToolbar.menu.findItem(R.id.recipe_menu_favorite)
                        .setIcon(R.drawable.ic_favorite_border_white_24dp)
                }
            }
        })

        // Any non-null value triggers navigation up; the value itself is not read.
        recipeViewModel.navigateToRecipeList.observe(viewLifecycleOwner, Observer {
            it?.let {
                navigateToRecipeList()
            }
        })

        // Only true opens the confirmation dialog; false does nothing here.
        recipeViewModel.deleteDialogState.observe(viewLifecycleOwner, Observer {
            if (it) {
                showConfirmDeleteAlertDialog()
            }
        })

        // The emitted value is the recipe id handed to the create screen so it can edit this
        // recipe.
        recipeViewModel.navigateToEditRecipe.observe(viewLifecycleOwner, Observer {
            it?.let {
                navigateToCreateRecipe(it)
            }
        })

        // Once the view model emits, its image replaces the one set from the navigation argument;
        // a null image clears the header.
        recipeViewModel.displayImage.observe(viewLifecycleOwner, Observer {
            it?.let { recipeImage ->
                setToolbarImage(recipeImage.filePath)
            } ?: setToolbarImage(null)
        })

        // The layout's binding expressions read the view model through this variable.
        binding.recipeViewModel = recipeViewModel

        // Each tab page is built with the same recipe id.
        binding.recipeScreenViewPager.adapter = RecipeViewPagerAdapter(this, recipeId)



        (binding.recipeScreenAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // A drag callback returning false stops the user from dragging the app bar itself; it
            // still collapses and expands with nested scrolling content.
            behavior = AppBarLayout.Behavior().apply {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return false
                    }
                })
            }
        }

        val navController = findNavController()

        binding.recipeToolbar.apply {
            setNavigationOnClickListener { view ->
                navController.navigateUp()
            }

            // Both menu resources are inflated into the same toolbar, so their items appear
            // together.
            inflateMenu(R.menu.recipe_overflow_menu)
            inflateMenu(R.menu.recipe_menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.recipe_menu_favorite -> {
                        recipeViewModel.onToggleRecipeFavorite()
                    }
                    R.id.overflow_delete_recipe -> {
                        // Observers on the recipe LiveData are removed before the delete starts,
                        // so the bound layout stops getting recipe updates. If no lifecycle owner
                        // is set yet, nothing is removed.
                        binding.lifecycleOwner?.let {
                            recipeViewModel.getRecipe().removeObservers(it)
                        }
                        recipeViewModel.onDeleteRecipe()
                    }
                    R.id.overflow_edit_recipe -> {
                        recipeViewModel.onEditRecipe()
                    }
                }
                // Returning false reports the click as not consumed for every item.
                false
            }
        }


        // Tab titles are chosen by position through the Constants indices; a position matching
        // none of them gets no text. attach() links the tabs to the pager.
        TabLayoutMediator(binding.recipeScreenTabLayout, binding.recipeScreenViewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    Constants.RECIPE_SCREEN_TAB_OVERVIEW -> tab.text = resources.getString(R.string.recipe_tab_overview)
                    Constants.RECIPE_SCREEN_TAB_INGREDIENTS -> tab.text = resources.getString(R.string.recipe_tab_ingredients)
                    Constants.RECIPE_SCREEN_TAB_DIRECTIONS -> tab.text = resources.getString(R.string.recipe_tab_directions)
                }
            }).attach()

        // Until this owner is set, data binding does not observe LiveData used in the layout.
        binding.lifecycleOwner = viewLifecycleOwner



        return binding.root


    }

    /**
     * A null path clears the header; otherwise Glide decodes the file at screen width by toolbar
     * height and crops around the center. For example, a 1080 px wide screen and a 250 px toolbar
     * dimension give a 1080×250 bitmap. The disk cache keeps this resized result rather than the
     * source.
     */
    private fun setToolbarImage(imageFilePath: String?) {
        if (imageFilePath != null) {
            val file = File(imageFilePath)

            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val width = metrics.widthPixels

            val height = resources.getDimensionPixelSize(R.dimen.recipe_collapsing_toolbar_height)


            Glide
                .with(this)
                .asBitmap()
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(width, height)
                .centerCrop()
                .into(binding.recipeToolbarImageRecipeFragment)

            // The tint color is multiplied over the image on every load.
            binding.recipeToolbarImageRecipeFragment.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.toolbarImageTint
                ),
                PorterDuff.Mode.MULTIPLY
            )

        } else {
            // Only the drawable is cleared; the color filter set by an earlier load stays on the
            // view.
            binding.recipeToolbarImageRecipeFragment.setImageDrawable(null)
        }
    }

    /**
     * Pops back to the previous destination and returns whether that happened.
     */
    private fun navigateToRecipeList(): Boolean {
        return findNavController().navigateUp()

    }

    /**
     * The generated direction carries the recipe id to the create screen.
     */
    private fun navigateToCreateRecipe(recipeId: Long) {
        findNavController().navigate(
            RecipeScreenFragmentDirections.actionRecipeScreenFragmentToCreateRecipeFragment(
                recipeId
            )
        )
    }

    /**
     * Shows the edit button with its built-in animation when asked through FabBehavior.
     */
    override fun showFab() {
        binding.editRecipe.show()
    }

    /**
     * Hides the edit button with its built-in animation when asked through FabBehavior.
     */
    override fun hideFab() {
        binding.editRecipe.hide()
    }

    /**
     * Each way of closing the dialog handled here reports to the view model: delete sends true,
     * and cancel, back or tapping outside send false.
     */
    private fun showConfirmDeleteAlertDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.confirm_delete_recipe_title))
            .setPositiveButton(getString(R.string.delete_recipe_button)) { _, _ ->
                recipeViewModel.onConfirmDeleteRecipe(true)
            }
            .setNegativeButton(getString(R.string.cancel_delete_recipe_button)) { _, _ ->
                recipeViewModel.onConfirmDeleteRecipe(false)
            }
            .setOnCancelListener {
                recipeViewModel.onConfirmDeleteRecipe(false)
            }
            .show()
    }

    /**
     * This and the lifecycle overrides below only call super and log the callback name with
     * Timber.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        Timber.d("onCreateOptionsMenu")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("OnAttach")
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
