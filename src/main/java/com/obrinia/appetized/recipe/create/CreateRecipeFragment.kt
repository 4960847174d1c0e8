/*
 * Screen for creating or editing a recipe, whose state lives in a CreateRecipeViewModel keyed by
 * the recipeId navigation argument. The fragment mostly forwards input to the view model and
 * reacts to its LiveData. Toolbar and back events call into the view model. Boolean dialog-state
 * streams open the matching CreateRecipeDialogManager dialog. The ingredient and direction lists
 * rebuild their rows on every change. A saved recipe id triggers navigation to the recipe screen,
 * after its display image is preloaded into Glide's cache; a non-null error message shows as a
 * Snackbar.
 */
package com.obrinia.appetized.recipe.create

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.CreateRecipeDirectionItemBinding
import com.obrinia.appetized.databinding.CreateRecipeIngredientItemBinding
import com.obrinia.appetized.databinding.FragmentCreateRecipeBinding
import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.google.android.material.snackbar.Snackbar
import java.io.File
import timber.log.Timber

class CreateRecipeFragment : Fragment() {

    // Delegates to manage dialogs
    private lateinit var dialogManager: CreateRecipeDialogManager

    // Delegate to navigate
    private lateinit var navController: NavController

    // Binding
    private lateinit var binding: FragmentCreateRecipeBinding
    /**
     * Assigned first in onCreateView; the dialog manager, every observer and the layout binding
     * all read this same instance, so nothing may touch it before that assignment.
     */
    private lateinit var createRecipeViewModel: CreateRecipeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    )
            : View? {
        Timber.d("OnCreateView")
        // For data binding
        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_create_recipe, container, false
            )

        // Get the application instance
        val application = requireNotNull(this.activity).application
        // navArgs reads the fragment's arguments lazily, so recipeId is only resolved when the
        // factory below is built.
        val newRecipeArgs by navArgs<CreateRecipeFragmentArgs>()
        val newRecipeViewModelFactory =
            NewRecipeViewModelFactory(application, newRecipeArgs.recipeId)
        // Scoped to this fragment, so the view model outlives configuration changes. The factory,
        // and so recipeId, is only used the first time the view model is created.
        createRecipeViewModel =
            ViewModelProvider(this, newRecipeViewModelFactory).get(
                CreateRecipeViewModel::class.java
            )

        // For DialogManager
        dialogManager = CreateRecipeDialogManager(createRecipeViewModel)

        // Must follow the view model and dialog manager assignments, because the observers use
        // both. inflater and container are passed on so the list observers can inflate row layouts
        // later.
        observeViewModel(inflater, container)

        binding.newRecipeViewModel = createRecipeViewModel

        navController = findNavController()

        // Create top menu
        val topAppBar = binding.createToolbar
        // Create top app bar menu
        topAppBar.inflateMenu(R.menu.create_recipe_menu)
        // Only action_save is acted on, and the listener reports false for every item, including
        // save.
        topAppBar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_save -> {
                    // The fragment doesn't wait for a result here; it learns the outcome only
                    // through navigateToRecipe or mandatoryFieldError in observeViewModel.
                    createRecipeViewModel.onSave()
                }
            }
            false
        }
        // The toolbar up icon and the system back press both go to onBackOrCancel. The view model
        // decides between showing the cancel dialog and emitting discardRecipe, so neither path
        // navigates directly.
        topAppBar.setNavigationOnClickListener { view: View ->
            createRecipeViewModel.onBackOrCancel()
        }

        // Handle System Back presses
        val callback = requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            // Tied to this fragment as lifecycle owner, so the callback only intercepts back
            // presses while the fragment is started and is removed when it is destroyed.
            createRecipeViewModel.onBackOrCancel()
        }
        callback.isEnabled = true

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * The destination argument takes a non-null string, so a missing path is sent as an empty
     * string. For example, recipe 7 with a null path navigates with (7, "").
     */
    private fun navigateToRecipe(recipeId: Long, displayImageFilePath: String?) {
        findNavController().navigate(
            CreateRecipeFragmentDirections.actionCreateRecipeFragmentToRecipeScreenFragment(
                recipeId,
                displayImageFilePath ?: ""
            )
        )
    }

    /**
     * Warms Glide's cache for the recipe screen's header image. The request is sized to the full
     * display width by the collapsing-toolbar height, with center crop. DiskCacheStrategy.RESOURCE
     * stores the transformed result rather than the source file. A path whose file does not exist
     * is silently skipped.
     */
    private fun preloadDisplayImage(displayImagePath: String) {
        Timber.d("PRELOAD")
        val displayImageFile = File(displayImagePath)
        if (displayImageFile.exists()) {

            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

            // On a 1080-pixel-wide display, the preload is 1080 by the pixel size of
            // recipe_collapsing_toolbar_height.
            val width = displayMetrics.widthPixels
            val height =
                resources.getDimensionPixelSize(R.dimen.recipe_collapsing_toolbar_height)

            Glide.with(this).load(displayImageFile).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .preload(width, height)
        }
    }


    private fun observeViewModel(inflater: LayoutInflater, container: ViewGroup?) {
        // The image path is read at the moment the id arrives, not observed. If the path is still
        // null then, the recipe screen receives "" instead.
        createRecipeViewModel.navigateToRecipe.observe(
            viewLifecycleOwner, { recipeId: Long? ->
                recipeId?.let {
                    navigateToRecipe(
                        it,
                        createRecipeViewModel.recipeToNavigateDisplayImagePath.value
                    )
                }
            }
        )
        // Fires independently of navigation, so the preload can start as soon as the view model
        // posts the path.
        createRecipeViewModel.recipeToNavigateDisplayImagePath.observe(
            viewLifecycleOwner, { displayImagePath: String? ->
                displayImagePath?.let {
                    preloadDisplayImage(it)
                }
            }
        )
        // All dialog-state observers follow one pattern: true opens the dialog and false is
        // ignored. Because LiveData re-delivers its latest value to a new observer, a state left
        // true reopens its dialog when the view is recreated.
        createRecipeViewModel.cancelDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showCancelAlertDialog(requireContext())
                }
            }
        )
        // True pops this screen off the back stack without saving.
        createRecipeViewModel.discardRecipe.observe(
            viewLifecycleOwner, { result: Boolean ->
                if (result) {
                    navController.navigateUp()
                }
            }
        )
        createRecipeViewModel.titleDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showTitleDialog(
                        requireContext(),
                        createRecipeViewModel.title.value.toString()
                    )
                }
            }
        )
        createRecipeViewModel.prepTimeDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    // The DIALOG_* constants tell the shared number-input dialog which field it is
                    // editing; the field's current value is passed along with it.
                    dialogManager.showNumberInputDialog(
                        requireContext(),
                        DIALOG_PREP_TIME,
                        createRecipeViewModel.prepMinutesValue
                    )
                }
            }
        )
        createRecipeViewModel.cookTimeDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showNumberInputDialog(
                        requireContext(),
                        DIALOG_COOK_TIME,
                        createRecipeViewModel.cookMinutesValue
                    )
                }
            }
        )
        createRecipeViewModel.servingsDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showNumberInputDialog(
                        requireContext(),
                        DIALOG_SERVINGS,
                        createRecipeViewModel.servingsValue
                    )
                }
            }
        )
        createRecipeViewModel.referenceOptionsDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    // The dialog receives the currently selected reference type index, so it can
                    // start from that choice.
                    dialogManager.showReferenceOptionsDialog(
                        requireContext(),
                        createRecipeViewModel.selectedReferenceTypeIndex
                    )
                }
            }
        )
        createRecipeViewModel.bookDetailsDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showEditBookDetailsDialog(
                        requireContext(),
                        createRecipeViewModel.bookTitleValue,
                        createRecipeViewModel.bookPageNumberValue
                    )
                }
            }
        )
        createRecipeViewModel.websiteDetailsDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showEditWebsiteDetailsDialog(
                        requireContext(),
                        createRecipeViewModel.websiteNameValue,
                        createRecipeViewModel.websiteUrlValue
                    )
                }
            }
        )
        createRecipeViewModel.ingredientUnitTypeDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientUnitTypesDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientUnitVolumeDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientUnitsVolumeDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientUnitWeightDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientUnitsWeightDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientUnitLengthDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientUnitsLengthDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientUnitOtherDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientUnitsOtherDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientAmountFractionsDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientAmountFractionsDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientAmountWholeDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientAmountWholeDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientAmountCustomDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientAmountCustomDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.ingredientItemDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showIngredientItemDialog(requireContext())
                }
            }
        )
        createRecipeViewModel.directionDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showDirectionDialog(
                        requireContext(),
                        createRecipeViewModel.directionValue
                    )
                }
            }
        )
        createRecipeViewModel.descriptionDialogState.observe(
            viewLifecycleOwner, { on: Boolean ->
                if (on) {
                    dialogManager.showDescriptionDialog(
                        requireContext(),
                        createRecipeViewModel.description.value.toString()
                    )
                }
            }
        )
        // Each emission clears the container and re-inflates one row per ingredient. For example,
        // a three-item list leaves exactly three rows, whatever was shown before. Rows are
        // inflated unattached and then added, so their layout params come from the container.
        createRecipeViewModel.ingredients.observe(
            viewLifecycleOwner, { ingredientList: List<Ingredient> ->
                binding.createIngredientsLayout.removeAllViews()
                for (ingredient in ingredientList) {
                    val needToAddIngredientBinding: CreateRecipeIngredientItemBinding =
                        DataBindingUtil.inflate(
                            inflater, R.layout.create_recipe_ingredient_item,
                            container, false
                        )

                    // Each row gets the shared view model plus its own ingredient, so the row's
                    // binding expressions can call back into the view model for that item.
                    needToAddIngredientBinding.viewModel = createRecipeViewModel
                    needToAddIngredientBinding.ingredient = ingredient
                    binding.createIngredientsLayout.addView(needToAddIngredientBinding.root)
                }
            }
        )
        // Same full rebuild as the ingredients, using the direction row layout and its direction
        // variable.
        createRecipeViewModel.directions.observe(
            viewLifecycleOwner, { directionList: List<Direction> ->
                binding.createDirectionsLinearLayout.removeAllViews()
                for (direction in directionList) {
                    val needToAddDirectionBinding: CreateRecipeDirectionItemBinding =
                        DataBindingUtil.inflate(
                            inflater, R.layout.create_recipe_direction_item,
                            container, false
                        )

                    needToAddDirectionBinding.viewModel = createRecipeViewModel
                    needToAddDirectionBinding.direction = direction
                    binding.createDirectionsLinearLayout.addView(needToAddDirectionBinding.root)
                }
            }
        )
        // A null message is ignored; any non-null text is shown for Snackbar.LENGTH_LONG.
        createRecipeViewModel.mandatoryFieldError.observe(
            viewLifecycleOwner, { mandatoryFieldError: String? ->
                mandatoryFieldError?.let {
                    val snackbar =
                        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)

                    val snackbarView: View = snackbar.view
                    // Looks up the Snackbar's built-in message TextView and raises its line limit
                    // to 4, so longer error text is not cut off at the default limit.
                    val textView = snackbarView.findViewById(
                        R.id.snackbar_text
                    ) as TextView
                    textView.maxLines = 4  // show multiple line
                    snackbar.show()
                }
            }
        )
    }

    /**
     * The toolbar menu is inflated directly onto createToolbar in onCreateView, so this override
     * only logs.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        Timber.d("onCreateOptionsMenu")
    }

    /**
     * This and the lifecycle overrides below call super and then log the callback name through
     * Timber; they change no state.
     */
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

    companion object {
        /**
         * Passed as the dialog type to showNumberInputDialog so one dialog can serve prep time
         * (1), cook time (2) and servings (3).
         */
        const val DIALOG_PREP_TIME = 1
        const val DIALOG_COOK_TIME = 2
        const val DIALOG_SERVINGS = 3

        /**
         * Creates the fragment with an empty arguments Bundle. onCreateView reads recipeId from
         * those arguments through navArgs, so that value has to come from elsewhere.
         */
        @JvmStatic
        fun newInstance(): CreateRecipeFragment {
            val args = Bundle()
            val fragment = CreateRecipeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
