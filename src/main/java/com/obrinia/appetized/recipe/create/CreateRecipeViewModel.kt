/*
 * Holds the state of a screen for creating a new recipe or editing a stored one, and turns the
 * screen's dialog results into a Recipe written through CreateRecipeRepository. Each form field is
 * a private MutableLiveData exposed read-only; the numeric and reference fields also keep plain
 * string copies, and onSave parses those copies. Most dialogs have a Boolean state that is set
 * true to show them, by an onEdit or onAdd method or by the previous dialog's onClose, and set
 * false by their own onClose. Adding an ingredient walks a chain of unit, amount and item dialogs
 * while staging values in private fields. A recipeId above zero loads the recipe on a main-thread
 * coroutine scope to prefill the form; saving also runs on that scope, which onCleared cancels.
 */
package com.obrinia.appetized.recipe.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.obrinia.appetized.R
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.recipe.ingredients.MeasurementUnit
import com.obrinia.appetized.recipe.overview.RecipeImage
import com.obrinia.appetized.utils.formatUrl
import com.obrinia.appetized.utils.toSingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * recipeId picks the mode: init treats a value above zero as an existing recipe to edit, while
 * onBackOrCancel and onSave treat exactly 0 as a new recipe whose id the repository assigns.
 */
class CreateRecipeViewModel(application: Application, private val recipeId: Long) :
    AndroidViewModel(application) {

    /**
     * Filled by getRecipeToEdit once the load finishes and null before that or for a new recipe;
     * onBackOrCancel compares the form against it and onSave copies its rating and favorite flag.
     */
    private var recipeToEdit: Recipe? = null

    // region Job and Coroutine
    private var viewModelJob = Job()
    // the Scope determines what thread the coroutine will run on, and the Job allows you to cancel
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    // endregion

    // region Database
    private val repo = CreateRecipeRepository(RecipeManagerDatabase.getInstance(application))
    // endregion

    // region Creating or Editing Recipes
    private val _toolbarTitle = MutableLiveData<String>("")
    /**
     * Set once in init from a string resource, chosen by whether recipeId is above zero.
     */
    val toolbarTitle: LiveData<String> get() = _toolbarTitle
    // endregion

    // region Edittable fields
    private val _title = MutableLiveData<String>("")
    val title: LiveData<String> get() = _title

    private val _prepTime = MutableLiveData<String>("")
    /**
     * Display text made of the minutes followed by a space and the minutes string; onSave never
     * parses this text but reads prepMinutesValue instead.
     */
    val prepTime: LiveData<String> get() = _prepTime

    private val _cookTime = MutableLiveData<String>("")
    /**
     * Display text only; the bare number for saving lives in cookMinutesValue.
     */
    val cookTime: LiveData<String> get() = _cookTime

    private val _servings = MutableLiveData<String>("")
    /**
     * Display text only; the bare number for saving lives in servingsValue.
     */
    val servings: LiveData<String> get() = _servings

    private val _reference = MutableLiveData<String>("")
    /**
     * Display text built from the book or website values, or the third label of
     * new_recipe_reference_items; onSave reads the separate book and website fields, not this
     * text.
     */
    val reference: LiveData<String> get() = _reference

    private val _description = MutableLiveData<String>("")
    val description: LiveData<String> get() = _description

    /**
     * The list is changed in place by the add and remove methods and then reassigned to itself,
     * because an in-place change alone does not notify LiveData observers.
     */
    private val _ingredients = MutableLiveData<MutableList<Ingredient>>(mutableListOf())
    /**
     * Each emission is a fresh List copy, so observers never hold the list this class keeps
     * mutating.
     */
    val ingredients: LiveData<List<Ingredient>> = Transformations.map(_ingredients) {
        it.toList()
    }

    private val _directions = MutableLiveData<MutableList<Direction>>(mutableListOf())
    /**
     * Same copying as for ingredients: observers get a new List, not the mutable one edited here.
     */
    val directions: LiveData<List<Direction>> = Transformations.map(_directions) {
        it.toList()
    }
    // endregion

    // region Dialog Fragments
    private val _cancelDialogState = MutableLiveData<Boolean>()
    /**
     * True asks the screen to show the discard-or-keep-editing alert; onDiscardRecipe and
     * onKeepEditing set it back to false.
     */
    val cancelDialogState: LiveData<Boolean> get() = _cancelDialogState

    private val _discardRecipe = MutableLiveData<Boolean>()
    /**
     * Set to true when the screen should close without saving, either directly from onBackOrCancel
     * or after the alert is confirmed.
     */
    val discardRecipe: LiveData<Boolean> = _discardRecipe.toSingleEvent()

    /**
     * Each dialog flag from here on follows one pattern: true shows the dialog, and its onClose
     * method sets it back to false whether or not the dialog was confirmed.
     */
    private val _titleDialogState = MutableLiveData<Boolean>()
    val titleDialogState: LiveData<Boolean> get() = _titleDialogState

    private val _prepTimeDialogState = MutableLiveData<Boolean>()
    val prepTimeDialogState: LiveData<Boolean> get() = _prepTimeDialogState

    private val _cookTimeDialogState = MutableLiveData<Boolean>()
    val cookTimeDialogState: LiveData<Boolean> get() = _cookTimeDialogState

    private val _servingsDialogState = MutableLiveData<Boolean>()
    val servingsDialogState: LiveData<Boolean> get() = _servingsDialogState

    private val _referenceOptionsDialogState = MutableLiveData<Boolean>()
    /**
     * First step of choosing a reference; its answer opens the book or website details dialog, or
     * clears the reference.
     */
    val referenceOptionsDialogState: LiveData<Boolean> get() = _referenceOptionsDialogState

    private val _bookDetailsDialogState = MutableLiveData<Boolean>()
    val bookDetailsDialogState: LiveData<Boolean> get() = _bookDetailsDialogState

    private val _websiteDetailsDialogState = MutableLiveData<Boolean>()
    val websiteDetailsDialogState: LiveData<Boolean> get() = _websiteDetailsDialogState

    /**
     * First step of adding an ingredient, opened by onAddIngredient; its choice opens one of the
     * unit lists below or, for no unit, the custom amount dialog.
     */
    private val _ingredientUnitTypeDialogState = MutableLiveData<Boolean>()
    val ingredientUnitTypeDialogState: LiveData<Boolean> get() = _ingredientUnitTypeDialogState

    private val _ingredientUnitVolumeDialogState = MutableLiveData<Boolean>()
    val ingredientUnitVolumeDialogState: LiveData<Boolean> get() = _ingredientUnitVolumeDialogState

    private val _ingredientUnitWeightDialogState = MutableLiveData<Boolean>()
    val ingredientUnitWeightDialogState: LiveData<Boolean> get() = _ingredientUnitWeightDialogState

    private val _ingredientUnitLengthDialogState = MutableLiveData<Boolean>()
    val ingredientUnitLengthDialogState: LiveData<Boolean> get() = _ingredientUnitLengthDialogState

    private val _ingredientUnitOtherDialogState = MutableLiveData<Boolean>()
    val ingredientUnitOtherDialogState: LiveData<Boolean> get() = _ingredientUnitOtherDialogState

    private val _ingredientAmountFractionsDialogState = MutableLiveData<Boolean>()
    /**
     * Reached from the whole-number picker after an even index, so a fraction can follow a whole
     * part.
     */
    val ingredientAmountFractionsDialogState: LiveData<Boolean> get() = _ingredientAmountFractionsDialogState

    private val _ingredientAmountWholeDialogState = MutableLiveData<Boolean>()
    /**
     * Offered only for cups, teaspoons and tablespoons; other units skip straight to the custom
     * amount.
     */
    val ingredientAmountWholeDialogState: LiveData<Boolean> get() = _ingredientAmountWholeDialogState

    private val _ingredientAmountCustomDialogState = MutableLiveData<Boolean>()
    /**
     * Free-text amount, reached from most unit choices and from the Custom entries of the whole
     * and fraction pickers.
     */
    val ingredientAmountCustomDialogState: LiveData<Boolean> get() = _ingredientAmountCustomDialogState

    private val _ingredientItemDialogState = MutableLiveData<Boolean>()
    /**
     * Final step of the ingredient chain; confirming it adds the ingredient.
     */
    val ingredientItemDialogState: LiveData<Boolean> get() = _ingredientItemDialogState

    private val _descriptionDialogState = MutableLiveData<Boolean>()
    val descriptionDialogState: LiveData<Boolean> get() = _descriptionDialogState

    private val _directionDialogState = MutableLiveData<Boolean>()
    val directionDialogState: LiveData<Boolean> get() = _directionDialogState
    // endregion

    // region Navigation
    private val _navigateToRecipe = MutableLiveData<Long>()
    /**
     * Receives the saved recipe's id once the repository call in onSave has returned.
     */
    val navigateToRecipe: LiveData<Long> = _navigateToRecipe.toSingleEvent()

    private val _recipeToNavigateDisplayImagePath = MutableLiveData<String>(null)
    /**
     * File path of the first image flagged as display image, or null when none is flagged or no
     * recipe has been loaded.
     */
    val recipeToNavigateDisplayImagePath: LiveData<String> get() = _recipeToNavigateDisplayImagePath

    private val _mandatoryFieldError = MutableLiveData<String>()
    /**
     * One message listing each missing mandatory field on its own line, posted by onSave.
     */
    val mandatoryFieldError: LiveData<String> = _mandatoryFieldError.toSingleEvent()
    // endregion

    // region Form inputs
    // index of the selected reference type: 0 is a book, 1 is a website, 2 is no reference
    var selectedReferenceTypeIndex: Int = 0
        private set

    /**
     * Digits normalised through toInt, e.g. input "045" is stored as "45"; it stays empty until
     * the prep dialog is confirmed, and onSave reports empty as missing.
     */
    var prepMinutesValue: String = ""
        private set

    /**
     * Same normalised digits as prepMinutesValue, for the cook time.
     */
    var cookMinutesValue: String = ""
        private set

    /**
     * Same normalised digits as prepMinutesValue, for the number of servings.
     */
    var servingsValue: String = ""
        private set

    // these are needed for book reference editing
    var bookTitleValue: String = ""
        private set
    /**
     * Empty means no page; onSave turns empty into "0" before parsing, and onBackOrCancel treats
     * empty as equal to a stored page of 0.
     */
    var bookPageNumberValue: String = ""
        private set

    // these are needed for website reference editing
    var websiteNameValue: String = ""
        private set
    /**
     * Holds the url after formatUrl has processed it, not the raw input.
     */
    var websiteUrlValue: String = ""
        private set

    // used in the dialog box. When it gets submitted, a new Ingredient will be added to [_ingredients]
    private var newIngredientItem: String = ""
    /**
     * A label taken from R.array.ingredient_fractions by index; emptied when a custom amount is
     * chosen.
     */
    private var newIngredientQuantityFraction: String = ""
    /**
     * Either empty or a whole-number label; combined with the fraction in addIngredient.
     */
    private var newIngredientQuantityWhole: String = ""
    /**
     * When non-empty this wins over whole and fraction in addIngredient.
     */
    private var newIngredientQuantityCustom: String = ""
    private var newIngredientUnitString: String = ""
    /**
     * addIngredient does not reset this one; the unit dialogs set it before any amount dialog
     * opens.
     */
    private var newIngredientMeasurementUnit: MeasurementUnit = MeasurementUnit.NONE

    // used in the dialog box. When submitted, if the direction already exists in the list, it will
    // replace the existing direction
    var directionValue = Direction(direction = "")
        /**
         * Holds a blank Direction for onAddDirection or the tapped list entry for onEditDirection,
         * so the dialog can prefill its text.
         */
        private set

    // the list of image objects to save along with the recipe
    private var imageList: List<RecipeImage> = emptyList()
    // endregion

    init {
        // Ids above zero mean editing: the edit title is shown and the stored recipe is loaded
        // asynchronously, so the fields stay empty until that load finishes.
        if (recipeId > 0) {
            _toolbarTitle.value =
                getApplication<Application>().resources.getString(R.string.new_recipe_toolbar_title_edit)
            getRecipeToEdit()

        } else {
            _toolbarTitle.value =
                getApplication<Application>().resources.getString(R.string.new_recipe_toolbar_title_new)
        }
    }

    /**
     * Decides between closing at once and asking first. For a new recipe, any single non-empty
     * field or list is enough to show the alert. For an existing one, each editable value is
     * compared with recipeToEdit, using the plain string copies for numbers, so "45" matches a
     * stored prepTime of 45.
     */
    fun onBackOrCancel() {
        // if this is not an existing recipe, we need to check if the user has filled in any fields
        if (recipeId == 0L) {
            // check if all fields are empty, if so, finish with discard
            if (_title.value.isNullOrEmpty() && _cookTime.value.isNullOrEmpty() &&
                _prepTime.value.isNullOrEmpty() && _servings.value.isNullOrEmpty() &&
                _reference.value.isNullOrEmpty() && _description.value.isNullOrEmpty() &&
                _ingredients.value.isNullOrEmpty() && _directions.value.isNullOrEmpty()
            ) {
                _discardRecipe.value = true
            } else {
                // if there's some text or values, trigger an alert dialog
                _cancelDialogState.value = true
            }
        } else {
            // if this is an existing recipe, we need to check if the user has made any edits
            recipeToEdit?.let {
                // The page needs two cases because getRecipeToEdit fills bookPageNumberValue only
                // for book references, leaving it empty while the stored page is 0. List equality
                // is element by element, so the same ingredients in the same order count as
                // unchanged.
                if (_title.value == it.title && prepMinutesValue == it.prepTime.toString() &&
                    cookMinutesValue == it.cookTime.toString() &&
                    servingsValue == it.portions.toString() &&
                    bookTitleValue == it.bookReference &&
                    (bookPageNumberValue == it.pageNumber.toString() ||
                            (bookPageNumberValue.isEmpty() && it.pageNumber == 0)) &&
                    websiteNameValue == it.websiteReference &&
                    websiteUrlValue == it.websiteUrl &&
                    description.value == it.description &&
                    ingredients.value == it.ingredients &&
                    directions.value == it.directions
                ) {
                    _discardRecipe.value = true
                } else {
                    _cancelDialogState.value = true
                }
            }
        }
    }

    /**
     * Confirm button of the alert: signals discard and closes the alert.
     */
    fun onDiscardRecipe() {
        _discardRecipe.value = true
        _cancelDialogState.value = false
    }

    fun onKeepEditing() {
        _cancelDialogState.value = false
    }

    fun onEditTitle() {
        _titleDialogState.value = true
    }

    /**
     * The title is stored as typed, with no trimming; an empty title is reported by onSave as
     * missing.
     */
    fun onCloseEditTitle(confirmed: Boolean, newTitle: String = "") {
        if (confirmed) {
            _title.value = newTitle
        }
        _titleDialogState.value = false
    }

    fun onEditPrepTime() {
        _prepTimeDialogState.value = true
    }

    fun onCloseEditPrepTime(confirmed: Boolean, newPrepTimeString: String = "") {
        if (confirmed) {
            // toInt both checks and normalises the input, e.g. "030" becomes "30"; the argument
            // must parse as an Int, otherwise NumberFormatException is thrown.
            prepMinutesValue = newPrepTimeString.toInt().toString()
            _prepTime.value =
                "${prepMinutesValue} ${getApplication<Application>().getString(R.string.minutes_string)}"
        }
        _prepTimeDialogState.value = false
    }

    fun onEditCookTime() {
        _cookTimeDialogState.value = true
    }

    fun onCloseEditCookTime(confirmed: Boolean, newCookTimeString: String = "") {
        if (confirmed) {
            // Same parse and normalise step as for prep time; the input must be an Int.
            cookMinutesValue = newCookTimeString.toInt().toString()
            _cookTime.value =
                "${cookMinutesValue} ${getApplication<Application>().getString(R.string.minutes_string)}"
        }
        _cookTimeDialogState.value = false
    }

    fun onEditServings() {
        _servingsDialogState.value = true
    }

    fun onCloseEditServings(confirmed: Boolean, newServingsString: String = "") {
        if (confirmed) {
            // Same parse and normalise step as for prep time; the input must be an Int.
            servingsValue = newServingsString.toInt().toString()
            _servings.value =
                "${servingsValue} ${getApplication<Application>().getString(R.string.servings_string)}"
        }
        _servingsDialogState.value = false
    }

    fun onEditReference() {
        _referenceOptionsDialogState.value = true
    }

    /**
     * Index 0 or 1 opens the book or website details dialog, which set the values; index 2 clears
     * all four reference values at once and shows the third label of new_recipe_reference_items.
     * The index is stored even if the details dialog is later cancelled.
     */
    fun onCloseEditReferenceOptions(confirmed: Boolean, selectedItemIndex: Int) {
        if (confirmed) {
            when (selectedItemIndex) {
                0 -> _bookDetailsDialogState.value = true
                1 -> _websiteDetailsDialogState.value = true
                2 -> {
                    bookTitleValue = ""
                    bookPageNumberValue = ""
                    websiteNameValue = ""
                    websiteUrlValue = ""
                    _reference.value =
                        getApplication<Application>().resources.getStringArray(R.array.new_recipe_reference_items)[2]
                }
            }
            selectedReferenceTypeIndex = selectedItemIndex
        }
        _referenceOptionsDialogState.value = false
    }

    fun onCloseEditBookDetails(
        confirmed: Boolean,
        newBookTitle: String = "",
        newPageNumberString: String = ""
    ) {
        if (confirmed) {
            // Normalises the page like the time fields, e.g. "012" becomes "12"; an empty string
            // does not parse, so the dialog has to supply digits.
            val pageNumber = newPageNumberString.toInt().toString()
            bookTitleValue = newBookTitle
            bookPageNumberValue = pageNumber
            // Clearing the website values keeps a single kind of reference; the display reads
            // title, the page label, a space and the number.
            websiteNameValue = ""
            websiteUrlValue = ""
            _reference.value =
                bookTitleValue +
                        "${getApplication<Application>().getString(R.string.reference_page_string)}" +
                        " $bookPageNumberValue"
        }
        _bookDetailsDialogState.value = false
    }

    fun onCloseEditWebsiteDetails(
        confirmed: Boolean,
        newWebsiteName: String = "",
        newWebsiteUrl: String = ""
    ) {
        if (confirmed) {
            websiteNameValue = newWebsiteName
            // format the url in the event the user entered an improperly formatted url
            websiteUrlValue = formatUrl(newWebsiteUrl)
            // Clears the book values, mirroring onCloseEditBookDetails, and the display reads
            // name, the at label, a space and the url.
            bookTitleValue = ""
            bookPageNumberValue = ""
            _reference.value =
                websiteNameValue +
                        "${getApplication<Application>().getString(R.string.reference_at_string)}" +
                        " $websiteUrlValue"
        }

        _websiteDetailsDialogState.value = false
    }

    fun onAddIngredient() {
        _ingredientUnitTypeDialogState.value = true
    }

    // region Ingredient Dialog Fragments
    fun onCloseEditIngredientUnitType(confirmed: Boolean, selectedItemIndex: Int) {
        // Index 0 to 3 opens the volume, weight, length or free-text unit list; index 4 records no
        // unit and jumps to the custom amount, so unitless ingredients get no whole or fraction
        // picker.
        if (confirmed) {
            when (selectedItemIndex) {
                0 -> _ingredientUnitVolumeDialogState.value = true
                1 -> _ingredientUnitWeightDialogState.value = true
                2 -> _ingredientUnitLengthDialogState.value = true
                3 -> _ingredientUnitOtherDialogState.value = true
                4 -> {
                    newIngredientUnitString = MeasurementUnit.NONE.unit
                    newIngredientMeasurementUnit = MeasurementUnit.NONE
                    _ingredientAmountCustomDialogState.value = true
                }
            }
        }
        _ingredientUnitTypeDialogState.value = false
    }

    /**
     * Cups and spoons (indices 0 to 2) go to the whole-number picker so they can take fractions;
     * the other volume units go to the custom amount dialog. Each index must match the order of
     * the list the dialog shows.
     */
    fun onCloseEditIngredientUnitVolume(confirmed: Boolean, selectedItemIndex: Int) {
        if (confirmed) {
            when (selectedItemIndex) {
                0 -> {
                    newIngredientUnitString = MeasurementUnit.CUP.unit
                    newIngredientMeasurementUnit = MeasurementUnit.CUP
                    _ingredientAmountWholeDialogState.value = true
                }
                1 -> {
                    newIngredientUnitString = MeasurementUnit.TEASPOON.unit
                    newIngredientMeasurementUnit = MeasurementUnit.TEASPOON
                    _ingredientAmountWholeDialogState.value = true
                }
                2 -> {
                    newIngredientUnitString = MeasurementUnit.TABLESPOON.unit
                    newIngredientMeasurementUnit = MeasurementUnit.TABLESPOON
                    _ingredientAmountWholeDialogState.value = true
                }
                3 -> {
                    newIngredientUnitString = MeasurementUnit.MILLILITRE.unit
                    newIngredientMeasurementUnit = MeasurementUnit.MILLILITRE
                    _ingredientAmountCustomDialogState.value = true
                }
                4 -> {
                    newIngredientUnitString = MeasurementUnit.LITER.unit
                    newIngredientMeasurementUnit = MeasurementUnit.LITER
                    _ingredientAmountCustomDialogState.value = true
                }
                5 -> {
                    newIngredientUnitString = MeasurementUnit.FLUID_OUNCE.unit
                    newIngredientMeasurementUnit = MeasurementUnit.FLUID_OUNCE
                    _ingredientAmountCustomDialogState.value = true
                }
                6 -> {
                    newIngredientUnitString = MeasurementUnit.IMPERIAL_GALLON.unit
                    newIngredientMeasurementUnit = MeasurementUnit.IMPERIAL_GALLON
                    _ingredientAmountCustomDialogState.value = true
                }
                7 -> {
                    newIngredientUnitString = MeasurementUnit.US_GALLON.unit
                    newIngredientMeasurementUnit = MeasurementUnit.US_GALLON
                    _ingredientAmountCustomDialogState.value = true
                }
                8 -> {
                    newIngredientUnitString = MeasurementUnit.IMPERIAL_QUART.unit
                    newIngredientMeasurementUnit = MeasurementUnit.IMPERIAL_QUART
                    _ingredientAmountCustomDialogState.value = true
                }
                9 -> {
                    newIngredientUnitString = MeasurementUnit.US_QUART.unit
                    newIngredientMeasurementUnit = MeasurementUnit.US_QUART
                    _ingredientAmountCustomDialogState.value = true
                }
                10 -> {
                    newIngredientUnitString = MeasurementUnit.IMPERIAL_PINT.unit
                    newIngredientMeasurementUnit = MeasurementUnit.IMPERIAL_PINT
                    _ingredientAmountCustomDialogState.value = true
                }
                11 -> {
                    newIngredientUnitString = MeasurementUnit.US_PINT.unit
                    newIngredientMeasurementUnit = MeasurementUnit.US_PINT
                    _ingredientAmountCustomDialogState.value = true
                }
            }
        }
        _ingredientUnitVolumeDialogState.value = false
    }

    /**
     * All weight units share the custom amount dialog, so it is opened once after the when instead
     * of in each branch.
     */
    fun onCloseEditIngredientUnitWeight(confirmed: Boolean, selectedItemIndex: Int) {
        if (confirmed) {
            when (selectedItemIndex) {
                0 -> {
                    newIngredientUnitString = MeasurementUnit.MILLIGRAM.unit
                    newIngredientMeasurementUnit = MeasurementUnit.MILLIGRAM
                }
                1 -> {
                    newIngredientUnitString = MeasurementUnit.GRAM.unit
                    newIngredientMeasurementUnit = MeasurementUnit.GRAM
                }
                2 -> {
                    newIngredientUnitString = MeasurementUnit.KILOGRAM.unit
                    newIngredientMeasurementUnit = MeasurementUnit.KILOGRAM
                }
                3 -> {
                    newIngredientUnitString = MeasurementUnit.POUND.unit
                    newIngredientMeasurementUnit = MeasurementUnit.POUND
                }
                4 -> {
                    newIngredientUnitString = MeasurementUnit.OUNCE.unit
                    newIngredientMeasurementUnit = MeasurementUnit.OUNCE
                }
            }
            _ingredientAmountCustomDialogState.value = true
        }
        _ingredientUnitWeightDialogState.value = false
    }

    /**
     * Both length units share the custom amount dialog, opened once after the when.
     */
    fun onCloseEditIngredientUnitLength(confirmed: Boolean, selectedItemIndex: Int) {
        if (confirmed) {
            when (selectedItemIndex) {
                0 -> {
                    newIngredientUnitString = MeasurementUnit.CENTIMETER.unit
                    newIngredientMeasurementUnit = MeasurementUnit.CENTIMETER
                }
                1 -> {
                    newIngredientUnitString = MeasurementUnit.INCH.unit
                    newIngredientMeasurementUnit = MeasurementUnit.INCH
                }
            }
            _ingredientAmountCustomDialogState.value = true
        }
        _ingredientUnitLengthDialogState.value = false
    }

    /**
     * The typed text becomes the unit label, tagged as MeasurementUnit.OTHER.
     */
    fun onCloseEditIngredientUnitOther(confirmed: Boolean, otherUnit: String = "") {
        if (confirmed) {
            newIngredientUnitString = otherUnit
            newIngredientMeasurementUnit = MeasurementUnit.OTHER
            _ingredientAmountCustomDialogState.value = true
        }
        _ingredientUnitOtherDialogState.value = false
    }

    /**
     * Any index other than 7 takes the fraction label at that position and clears the custom
     * amount, so addIngredient combines the staged whole part with this fraction.
     */
    fun onCloseEditIngredientFractionsAmount(confirmed: Boolean, selectedItemIndex: Int) {
        if (confirmed) {
            // 7 is the Custom option
            if (selectedItemIndex == 7) {
                _ingredientAmountCustomDialogState.value = true
            } else {
                newIngredientQuantityCustom = ""
                newIngredientQuantityFraction = getApplication<Application>().resources
                    .getStringArray(R.array.ingredient_fractions)[selectedItemIndex]
                _ingredientItemDialogState.value = true
            }
        }
        _ingredientAmountFractionsDialogState.value = false
    }

    fun onCloseEditIngredientWholeAmount(confirmed: Boolean, selectedItemIndex: Int) {
        if (confirmed) {
            // Cleared first because a custom amount confirmed on an earlier pass, whose item
            // dialog was then cancelled, would otherwise still win in addIngredient.
            newIngredientQuantityCustom = ""
            // even indices up to 14 continue to the fractions dialog, 15 is the Custom option
            when (selectedItemIndex) {
                // An even index i below 15 sets the whole part to i / 2, so index 6 gives "3".
                // Index 0 empties the whole part, so a fraction alone is used.
                0 -> {
                    newIngredientQuantityWhole = ""
                    _ingredientAmountFractionsDialogState.value = true
                }
                2 -> {
                    newIngredientQuantityWhole = "1"
                    _ingredientAmountFractionsDialogState.value = true
                }
                4 -> {
                    newIngredientQuantityWhole = "2"
                    _ingredientAmountFractionsDialogState.value = true
                }
                6 -> {
                    newIngredientQuantityWhole = "3"
                    _ingredientAmountFractionsDialogState.value = true
                }
                8 -> {
                    newIngredientQuantityWhole = "4"
                    _ingredientAmountFractionsDialogState.value = true
                }
                10 -> {
                    newIngredientQuantityWhole = "5"
                    _ingredientAmountFractionsDialogState.value = true
                }
                12 -> {
                    newIngredientQuantityWhole = "6"
                    _ingredientAmountFractionsDialogState.value = true
                }
                14 -> {
                    newIngredientQuantityWhole = "7"
                    _ingredientAmountFractionsDialogState.value = true
                }
                15 -> {
                    _ingredientAmountCustomDialogState.value = true
                }
                else -> {
                    // Odd indices use the ingredient_whole label itself as the whole part, with no
                    // fraction, and go straight to the item dialog.
                    newIngredientQuantityFraction = ""
                    newIngredientQuantityWhole =
                        getApplication<Application>().resources.getStringArray(R.array.ingredient_whole)[selectedItemIndex]
                    _ingredientItemDialogState.value = true
                }
            }
        }
        _ingredientAmountWholeDialogState.value = false
    }

    fun onCloseEditIngredientCustomAmount(confirmed: Boolean, newCustomAmountString: String = "") {
        if (confirmed) {
            newIngredientQuantityCustom = if (newCustomAmountString.toIntOrNull() != null) {
                newCustomAmountString.toInt().toString()
            } else {
                newCustomAmountString.toDouble().toString()
            }

            // Whole and fraction are cleared so the custom value is the only quantity.
            newIngredientQuantityWhole = ""
            newIngredientQuantityFraction = ""

            _ingredientItemDialogState.value = true
        }
        _ingredientAmountCustomDialogState.value = false
    }

    /**
     * Last step of the ingredient chain: stores the item text, then builds the ingredient from
     * everything staged by the earlier dialogs.
     */
    fun onCloseEditIngredientItem(confirmed: Boolean, newItem: String = "") {
        if (confirmed) {
            newIngredientItem = newItem
            addIngredient()
        }
        _ingredientItemDialogState.value = false
    }
    // endregion

    fun onEditDescription() {
        _descriptionDialogState.value = true
    }

    fun onCloseEditDescription(confirmed: Boolean, newDescription: String = "") {
        if (confirmed) {
            _description.value = newDescription
        }
        _descriptionDialogState.value = false
    }

    /**
     * Starts from a blank Direction so the dialog opens empty for a new step.
     */
    fun onAddDirection() {
        directionValue = Direction(direction = "")
        _directionDialogState.value = true
    }

    fun onEditDirection(direction: Direction) {
        directionValue = direction
        _directionDialogState.value = true
    }

    /**
     * A Direction equal to one already in the list is treated as an edit of it, matched through
     * equals; otherwise only its text is used to append a new step. If the list is null nothing is
     * changed.
     */
    fun onCloseEditDirection(confirmed: Boolean, newDirection: Direction) {
        if (confirmed) {
            _directions.value?.let {
                if (it.contains(newDirection)) {
                    updateDirection(newDirection)
                } else {
                    addDirection(newDirection.direction)
                }
            }
        }
        _directionDialogState.value = false
    }

    fun onRemoveIngredient(ingredient: Ingredient) {
        // remove deletes the first equal entry; the self-assignment then notifies observers.
        _ingredients.value?.remove(ingredient)
        _ingredients.value = _ingredients.value
    }

    /**
     * Removes the step and renumbers the rest from 1, e.g. removing step 2 of 3 turns the old step
     * 3 into step 2.
     */
    fun onRemoveDirection(direction: Direction) {
        _directions.value?.remove(direction)
        // update order of the remaining steps
        _directions.value?.forEachIndexed { index, item ->
            item.step = index + 1
        }
        _directions.value = _directions.value
    }

    /**
     * Either reports all missing mandatory fields in one message or builds a Recipe and writes it.
     * Title, prep time, cook time and servings are mandatory; reference, description, ingredients
     * and directions may stay empty.
     */
    fun onSave() {
        val title = _title.value ?: ""
        var mandatoryFieldErrorMessage = ""
        val finalPrepTimeString = prepMinutesValue
        val finalCookTimeString = cookMinutesValue
        val finalServingsString = servingsValue

        if (title.isEmpty() || finalPrepTimeString.isEmpty() ||
            finalCookTimeString.isEmpty() || finalServingsString.isEmpty()
        ) {

            if (title.isEmpty()) {
                mandatoryFieldErrorMessage =
                    getApplication<Application>().getString(R.string.title_mandatory_error)
            }

            // Each later error gets a leading newline only when the message already has text, e.g.
            // a missing title and cook time give the title error, a newline, then the cook error.
            if (finalPrepTimeString.isEmpty()) {
                if (mandatoryFieldErrorMessage.isEmpty()) {
                    mandatoryFieldErrorMessage +=
                        getApplication<Application>().getString(R.string.prep_mandatory_error)
                } else {
                    mandatoryFieldErrorMessage +=
                        "\n${getApplication<Application>().getString(R.string.prep_mandatory_error)}"
                }
            }

            if (finalCookTimeString.isEmpty()) {
                if (mandatoryFieldErrorMessage.isEmpty()) {
                    mandatoryFieldErrorMessage +=
                        getApplication<Application>().getString(R.string.cook_mandatory_error)
                } else {
                    mandatoryFieldErrorMessage +=
                        "\n${getApplication<Application>().getString(R.string.cook_mandatory_error)}"
                }
            }

            if (finalServingsString.isEmpty()) {
                if (mandatoryFieldErrorMessage.isEmpty()) {
                    mandatoryFieldErrorMessage +=
                        getApplication<Application>().getString(R.string.servings_mandatory_error)
                } else {
                    mandatoryFieldErrorMessage +=
                        "\n${getApplication<Application>().getString(R.string.servings_mandatory_error)}"
                }
            }
            _mandatoryFieldError.value = mandatoryFieldErrorMessage
        } else {
            // An absent page becomes "0" so the toInt call below can parse it.
            if (bookPageNumberValue.isEmpty()) {
                bookPageNumberValue = "0"
            }
            // The id is 0 for a new recipe. Rating and favorite come from the loaded recipe when
            // editing and default to 0 and false otherwise, since no method here changes them;
            // images passes on the loaded list.
            val recipeToSave = Recipe(
                id = recipeId,
                title = title,
                ingredients = _ingredients.value ?: listOf(),
                directions = _directions.value ?: listOf(),
                bookReference = bookTitleValue,
                pageNumber = bookPageNumberValue.toInt(),
                websiteReference = websiteNameValue,
                websiteUrl = websiteUrlValue,
                portions = finalServingsString.toInt(),
                prepTime = finalPrepTimeString.toInt(),
                cookTime = finalCookTimeString.toInt(),
                rating = if (recipeId == 0L || recipeToEdit == null) 0 else recipeToEdit!!.rating,
                favorite = if (recipeId == 0L || recipeToEdit == null) false else recipeToEdit!!.favorite,
                description = _description.value ?: "",
                images = imageList
            )

            // Both branches set navigateToRecipe only after the repository call returns inside
            // mainScope, so the value is set on the main thread; a new recipe navigates to the id
            // returned by addNewRecipe.
            if (recipeId == 0L) {
                mainScope.launch {
                    val newRecipeId = repo.addNewRecipe(recipeToSave)
                    _navigateToRecipe.value = newRecipeId
                }
            } else {
                mainScope.launch {
                    repo.updateRecipe(recipeToSave)
                    _navigateToRecipe.value = recipeId
                }
            }
        }
    }

    /**
     * Appends at the end and renumbers all steps from 1, so a new step added to a list of 3 gets
     * step 4.
     */
    private fun addDirection(newDirectionString: String) {
        val newDirection = Direction(direction = newDirectionString)

        _directions.value?.add(newDirection)

        // update order of the remaining steps
        _directions.value?.forEachIndexed { index, item ->
            item.step = index + 1
        }

        _directions.value = _directions.value
    }

    /**
     * Copies only the text onto each matching entry; step numbers stay as they are.
     */
    private fun updateDirection(updatedDirection: Direction) {
        _directions.value?.forEach {
            if (it == updatedDirection) {
                it.direction = updatedDirection.direction
            }
        }
        _directions.value = _directions.value
    }

    /**
     * Builds the quantity text from the staged amounts, with priority custom, then whole plus
     * fraction, then whole alone. Custom "2.5" gives "2.5" and custom "0" gives an empty quantity;
     * whole "2" with fraction label F gives "2 F"; F alone gives "F"; all empty gives an empty
     * quantity.
     */
    private fun addIngredient() {
        var quantityString = ""

        // the custom quantity takes priority
        if (newIngredientQuantityCustom.isNotEmpty()) {
            if (newIngredientQuantityCustom != "0") {
                quantityString = newIngredientQuantityCustom
            }

        } else if (newIngredientQuantityFraction.isNotEmpty()) {
            if (newIngredientQuantityWhole.isNotEmpty()) {
                quantityString = "$newIngredientQuantityWhole $newIngredientQuantityFraction"
            } else {
                quantityString = newIngredientQuantityFraction
            }
        } else {
            quantityString = newIngredientQuantityWhole
        }

        val newIngredient = Ingredient(
            item = newIngredientItem,
            quantity = quantityString,
            unit = newIngredientMeasurementUnit,
            unitString = newIngredientUnitString
        )

        _ingredients.value?.add(newIngredient)

        // reset all fields to prepare for next live data update
        newIngredientItem = ""
        newIngredientQuantityFraction = ""
        newIngredientQuantityWhole = ""
        newIngredientQuantityCustom = ""
        newIngredientUnitString = ""

        // Reassigns the same list so observers see the added ingredient.
        _ingredients.value = _ingredients.value
    }

    /**
     * Loads the recipe on mainScope and fills each field and its plain string copy in the same
     * format the dialogs produce, so onBackOrCancel finds no change until the user edits
     * something. If the repository returns null, no field is filled.
     */
    private fun getRecipeToEdit() {
        mainScope.launch {
            recipeToEdit = repo.getRecipe(recipeId)
            recipeToEdit?.let {
                _title.value = it.title

                prepMinutesValue = it.prepTime.toString()
                _prepTime.value =
                    "${prepMinutesValue} ${getApplication<Application>().getString(R.string.minutes_string)}"
                cookMinutesValue = it.cookTime.toString()
                _cookTime.value =
                    "${cookMinutesValue} ${getApplication<Application>().getString(R.string.minutes_string)}"
                servingsValue = it.portions.toString()
                _servings.value =
                    "${servingsValue} ${getApplication<Application>().getString(R.string.servings_string)}"

                // The type follows the first non-empty value: a book reference wins over a website
                // one, and neither gives index 2.
                selectedReferenceTypeIndex =
                    if (it.bookReference.isNotEmpty()) {
                        0
                    } else if (it.websiteReference.isNotEmpty()) {
                        1
                    } else {
                        2
                    }

                when (selectedReferenceTypeIndex) {
                    0 -> {
                        bookTitleValue = it.bookReference
                        // A page of 0 is shown as "0" here, which onBackOrCancel matches directly
                        // against the stored page.
                        bookPageNumberValue = it.pageNumber.toString()

                        _reference.value = bookTitleValue +
                                "${
                                    getApplication<Application>().getString(R.string.reference_page_string)
                                }" +
                                " $bookPageNumberValue"
                    }
                    1 -> {
                        websiteNameValue = it.websiteReference
                        websiteUrlValue = it.websiteUrl

                        _reference.value =
                            websiteNameValue +
                                    "${
                                        getApplication<Application>().getString(R.string.reference_at_string)
                                    }" +
                                    " $websiteUrlValue"
                    }
                    else -> {
                        _reference.value =
                            getApplication<Application>().resources.getStringArray(R.array.new_recipe_reference_items)[2]
                    }
                }

                // Copies into new mutable lists, so adding or removing entries here does not
                // change the membership of recipeToEdit's lists. Directions are edited in place,
                // so each one is copied too and onBackOrCancel still sees a changed text.
                _ingredients.value = it.ingredients.toMutableList()
                _directions.value = it.directions.map { direction -> direction.copy() }.toMutableList()

                _description.value = it.description

                // Images are kept only so onSave writes them back; no method here changes the
                // list.
                imageList = it.images
                _recipeToNavigateDisplayImagePath.value =
                    imageList.firstOrNull { image -> image.displayImage }?.filePath
            }
        }
    }

    /**
     * Cancelling viewModelJob cancels any coroutine still running in mainScope, such as a pending
     * load or save.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        viewModelJob.cancel()
    }
}
