/*
 * Builds and shows the Material dialogs used while creating a recipe. Each dialog is built on the
 * spot in one of three ways: a single EditText inside a vertical LinearLayout, an inflated
 * data-binding layout, or a single-choice list taken from a string-array resource. Apart from the
 * discard prompt, most dialogs report back through one matching view-model method. The positive
 * button sends true with the entered or chosen value. The negative button, a back press or an
 * outside touch sends false, with -1 for the list dialogs. The single-field dialogs follow a fixed
 * order: show the dialog, make its window focusable with the keyboard forced open, and focus the
 * field. Then, in all but the description dialog, they set the positive button's enabled state and
 * attach a text listener that recomputes it.
 */
package com.obrinia.appetized.recipe.create

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.EditBookReferenceDialogBinding
import com.obrinia.appetized.databinding.EditWebsiteReferenceDialogBinding
import com.obrinia.appetized.recipe.directions.Direction
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * CreateRecipeDialogManager is responsible for displaying dialogs in order to add all data to the recipe.
 * The various dialogs handle various data (title, description, directions, reference options, etc)
 */
class CreateRecipeDialogManager(private val viewModel: CreateRecipeViewModel) {

    /**
     * Asks whether to throw away the recipe being created. Discard calls onDiscardRecipe. Keep
     * editing calls onKeepEditing, and so does the cancel listener below.
     */
    fun showCancelAlertDialog(context: Context) {
        // Nothing is kept from the builder chain. The dialog's only effects are the view-model
        // calls made by its listeners.
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.new_recipe_cancel_dialog_title))
            .setPositiveButton(
                context.getString(R.string.new_recipe_cancel_dialog_discard),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onDiscardRecipe()
                })
            .setNegativeButton(
                context.getString(R.string.new_recipe_cancel_dialog_keep_editing),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onKeepEditing()
                })
            .setOnCancelListener {
                // Cancelling (a back press or a touch outside) counts as choosing to keep editing,
                // so it makes the same view-model call as the negative button.
                viewModel.onKeepEditing()
            }
            .show()
    }

    /**
     * Shows a multi-line title editor prefilled with titleText. OK sends onCloseEditTitle(true,
     * text), and Cancel or back sends onCloseEditTitle(false). OK is enabled only while the field
     * holds non-blank text, so the true path never carries an empty or whitespace-only title.
     */
    fun showTitleDialog(context: Context, titleText: String) {
        // Build and style the layout parameters
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // getDimension returns the dimension already converted to pixels as a Float, and toInt
        // truncates it. For example, 16dp at density 2.625 gives 42.0f, which becomes a 42 px
        // margin on every side.
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )

        // Container for the edit text
        val container = LinearLayout(context)
        // The margins in lp are LinearLayout.LayoutParams, which only a LinearLayout parent
        // applies. That is why the EditText sits inside this container instead of being the
        // dialog's view itself.
        container.orientation = LinearLayout.VERTICAL

        // Style and add the edit text to the layout/container
        val inputField = EditText(context)
        // CAP_SENTENCES asks the keyboard to capitalise the start of each sentence. MULTI_LINE
        // lets Enter insert a line break instead of ending input.
        inputField.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputField.layoutParams = lp
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to its full-screen extract
        // editor, as it may in landscape, so the dialog and its buttons stay visible while typing.
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // Together with MULTI_LINE, this lets the text wrap over several lines. The maxLines cap
        // on the next line then bounds the height.
        inputField.setSingleLine(false)
        // Caps the field at four visible lines. Longer text scrolls inside the field instead of
        // growing the dialog.
        inputField.maxLines = 4
        // getDimension has already scaled the resource to pixels, so COMPLEX_UNIT_PX is used to
        // avoid scaling the size a second time.
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        // The prefill happens before doAfterTextChanged is attached, so it does not fire that
        // listener. The button's starting state is therefore computed separately after show().
        inputField.setText(titleText)
        container.addView(inputField)

        // Create the alert dialog and it's onClick methods
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("Enter a title")
        builder.setView(container)
        // The text is read at the moment OK is pressed, so it holds whatever the user last typed,
        // not the prefilled titleText.
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditTitle(true, inputField.text.toString())
            })
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditTitle(false)
            })
        // A back press or an outside touch cancels the dialog. This reports it as an unconfirmed
        // close, the same as the Cancel button.
        builder.setOnCancelListener {
            viewModel.onCloseEditTitle(false)
        }
        // show() creates and displays the dialog and returns it. The window changes and getButton
        // calls below depend on this, because the buttons and window do not exist before the
        // dialog is shown.
        val dialog = builder.show()
        dialog.window?.run {
            // Clearing these two flags lets the dialog window take focus and use the input method.
            // ALWAYS_VISIBLE asks for the soft keyboard to open when the window gains focus, so
            // the user can type without first tapping the field. The safe call skips both steps if
            // the dialog has no window.
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Focus goes to the field so that keys from the opened keyboard land in it.
        inputField.requestFocus()

        // Disable positive button and add a text-changed-listener, so that it can't be selected if no title
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !inputField.text.isBlank()
        // Runs after each edit. For example, typing "   " keeps OK disabled because isNullOrBlank
        // treats whitespace-only text as blank, while "Soup" enables it.
        inputField.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !it.isNullOrBlank()
        }
    }

    /**
     * This function displays a dialog requesting the user to enter prep time, cook time,
     * or servings. A different name is passed depending on which is being modified, and if the
     * user modifies the existing number, the existing numbers are passed into the dialog, as well.
     */
    fun showNumberInputDialog(context: Context, recipeParameter: Int, existingValue: String) {
        // Find the type of data being added (prep time, cook time, or servings) and assign the dialog title
        val dialogTitle: String = when(recipeParameter) {
            // Prep and cook time share one title, and any other value also gets the time title.
            CreateRecipeFragment.DIALOG_PREP_TIME -> context.resources.getString(R.string.new_recipe_enter_time_dialog_title)
            CreateRecipeFragment.DIALOG_COOK_TIME -> context.resources.getString(R.string.new_recipe_enter_time_dialog_title)
            CreateRecipeFragment.DIALOG_SERVINGS -> context.resources.getString(R.string.new_recipe_servings_dialog_title)
            else -> context.resources.getString(R.string.new_recipe_enter_time_dialog_title)
        }

        // Build the layout parameters according to specifications
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )

        // Create the layout/container and style
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        // Create and style the edit text
        val inputField = EditText(context)
        // TYPE_CLASS_NUMBER without the signed or decimal flags asks for a plain-digit keyboard.
        // The enable check below applies the same digits-only rule to whatever text the field
        // actually holds.
        inputField.inputType = InputType.TYPE_CLASS_NUMBER
        inputField.layoutParams = lp
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        // existingValue may be empty for a value not set yet. In that case OK starts disabled once
        // the check after show() runs.
        inputField.setText(existingValue)
        container.addView(inputField)

        // Create the dialog and the onClick listeners
        val builder = MaterialAlertDialogBuilder(context)
        // Only the title depends on recipeParameter. The field, the buttons and the validation are
        // the same for prep time, cook time and servings.
        builder.setTitle(dialogTitle)
        builder.setView(container)
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                when (recipeParameter) {
                    // Only the three dialog ids reach the view model. For any other value, OK,
                    // Cancel and back close the dialog without calling it. The raw text is passed,
                    // not a parsed number.
                    CreateRecipeFragment.DIALOG_PREP_TIME -> viewModel.onCloseEditPrepTime(true, inputField.text.toString())
                    CreateRecipeFragment.DIALOG_COOK_TIME -> viewModel.onCloseEditCookTime(true, inputField.text.toString())
                    CreateRecipeFragment.DIALOG_SERVINGS -> viewModel.onCloseEditServings(true, inputField.text.toString())
                }
            })
        // Cancel sends false with no value, using the same three ids as the OK branch.
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                when (recipeParameter) {
                    CreateRecipeFragment.DIALOG_PREP_TIME -> viewModel.onCloseEditPrepTime(false)
                    CreateRecipeFragment.DIALOG_COOK_TIME -> viewModel.onCloseEditCookTime(false)
                    CreateRecipeFragment.DIALOG_SERVINGS -> viewModel.onCloseEditServings(false)
                }
            })
        // Back press and outside touch take the same route as Cancel, so each of the three ids
        // still gets exactly one close call whichever way the dialog ends.
        builder.setOnCancelListener {
            when (recipeParameter) {
                CreateRecipeFragment.DIALOG_PREP_TIME -> viewModel.onCloseEditPrepTime(false)
                CreateRecipeFragment.DIALOG_COOK_TIME -> viewModel.onCloseEditCookTime(false)
                CreateRecipeFragment.DIALOG_SERVINGS -> viewModel.onCloseEditServings(false)
            }
        }

        // Show the dialog and disable the positive button
        val dialog = builder.show()
        // These must run after show() for the same reason as in the title dialog: the window is
        // only ready once the dialog is shown.
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        inputField.requestFocus()
        // TextUtils.isDigitsOnly returns true for an empty string, so the isBlank test is what
        // keeps OK disabled while the field is empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
            TextUtils.isDigitsOnly(inputField.text) && !inputField.text.isBlank()

        // Keep the positive button disabled, so that it can't be chosen unless digits only
        inputField.doAfterTextChanged {
            // Trace of the rule: "" is digits-only but blank, so OK is off. "45" enables OK. "4 5"
            // and "-5" fail isDigitsOnly, so OK stays off.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                TextUtils.isDigitsOnly(inputField.text) && !inputField.text.isBlank()
        }
    }

    /**
     * This function creates and displays the cite/reference dialog which allows the user to choose
     * one of the cite/reference options.
     */
    fun showReferenceOptionsDialog(context: Context, selectedIndex: Int) {
        // Get the reference string array and create and style the dialog
        val referenceArray = context.resources.getStringArray(R.array.new_recipe_reference_items)
        // Lists the reference kinds from new_recipe_reference_items with selectedIndex
        // pre-checked. The item listener does nothing, so tapping a row only moves the check mark,
        // and the choice is read when Next is pressed.
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.reference_dialog_title))
            .setSingleChoiceItems(
                referenceArray, selectedIndex,
                DialogInterface.OnClickListener { _, _ -> })
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    // The choice comes from the dialog's ListView, not from the item listener.
                    // checkedItemPosition is ListView.INVALID_POSITION (-1) when no row is
                    // checked, for example when selectedIndex is -1 and the user taps Next without
                    // picking a row. The view model then receives true with -1.
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    viewModel.onCloseEditReferenceOptions(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditReferenceOptions(false, -1)
                })
            .setOnCancelListener {
                // Both cancel paths send -1 as the position, paired with false.
                viewModel.onCloseEditReferenceOptions(false, -1)
            }
            .show()
    }

    /**
     * This function creates a dialog allowing the user to enter a book reference's title and page number
     */
    fun showEditBookDetailsDialog(context: Context, bookTitle: String, pageNumber: String) {
        // Inflate the layout and assign the data binding
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent and attachToRoot false because the root view is handed to
        // the dialog builder, which attaches it itself.
        val dialogBinding =
            DataBindingUtil.inflate<EditBookReferenceDialogBinding>(
                inflater,
                R.layout.edit_book_reference_dialog,
                null,
                false
            )
        // Set the edit text fields to the current book title and page
        dialogBinding.editBookTitleText.setText(bookTitle)
        // Both fields are filled before their text listeners are attached below, so the prefill
        // triggers no listener. The explicit check after show() sets the starting state instead.
        dialogBinding.editBookPageText.setText(pageNumber)

        // Create the dialog and its ok and cancel options
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.edit_book_dialog_title))
            .setView(dialogBinding.root)
            .setPositiveButton(
                context.getString(R.string.dialog_ok_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditBookDetails(
                        true,
                        dialogBinding.editBookTitleText.text.toString(),
                        dialogBinding.editBookPageText.text.toString()
                    )
                }).setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditBookDetails(false)
                })
            .setOnCancelListener {
                // Cancel and back send only false. The typed title and page are dropped.
                viewModel.onCloseEditBookDetails(false)
            }
            .show()

        // Only allow positive button to be selected if the user has added a title and page number
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
            !dialogBinding.editBookTitleText.text.isBlank() &&
                    TextUtils.isDigitsOnly(dialogBinding.editBookPageText.text) &&
                    !dialogBinding.editBookPageText.text.isBlank()
        // Two listeners compute the same condition because an edit to either field can change the
        // result. For example, title "Family notes" with an empty page keeps OK off. Typing "212"
        // as the page turns it on, and clearing the title turns it off again.
        dialogBinding.editBookTitleText.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                !dialogBinding.editBookTitleText.text.isBlank() &&
                        TextUtils.isDigitsOnly(dialogBinding.editBookPageText.text) &&
                        !dialogBinding.editBookPageText.text.isBlank()
        }
        // The page must be non-blank and all digits. isDigitsOnly alone would accept an empty
        // page, since it returns true for "". A page such as "12a" or "xii" keeps OK disabled.
        dialogBinding.editBookPageText.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                !dialogBinding.editBookTitleText.text.isBlank() &&
                        TextUtils.isDigitsOnly(dialogBinding.editBookPageText.text) &&
                        !dialogBinding.editBookPageText.text.isBlank()
        }
    }

    /**
     * This function creates a dialog allowing the user to enter a website reference's name and url
     */
    fun showEditWebsiteDetailsDialog(
        context: Context, websiteName: String,
        websiteUrl: String
    ) {
        // Inflate the layout from xml
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent for the same reason as the book dialog: the builder attaches
        // the root view.
        val dialogBinding =
            DataBindingUtil.inflate<EditWebsiteReferenceDialogBinding>(
                inflater,
                R.layout.edit_website_reference_dialog,
                null,
                false
            )

        // Set the edit text fields to the current website name and url
        dialogBinding.editWebsiteTitleText.setText(websiteName)
        // As in the book dialog, the prefill comes before the listeners are attached, so it fires
        // neither of them.
        dialogBinding.editWebsiteUrlText.setText(websiteUrl)

        // Create the dialog allowing the user to enter website title and url
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.edit_website_dialog_title))
            .setView(dialogBinding.root)
            .setPositiveButton(
                context.getString(R.string.dialog_ok_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditWebsiteDetails(
                        true,
                        dialogBinding.editWebsiteTitleText.text.toString(),
                        dialogBinding.editWebsiteUrlText.text.toString()
                    )
                }).setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditWebsiteDetails(false)
                })
            .setOnCancelListener {
                viewModel.onCloseEditWebsiteDetails(false)
            }
            .show()
        // Only non-blankness is checked, for both fields. The URL's format is not examined here,
        // so any non-blank text such as "abc" enables OK.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
            !dialogBinding.editWebsiteTitleText.text.isBlank() &&
                    !dialogBinding.editWebsiteUrlText.text.isBlank()
        // An edit to either field can flip the result, so the name field and the URL field carry
        // the same listener.
        dialogBinding.editWebsiteUrlText.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                !dialogBinding.editWebsiteTitleText.text.isBlank() &&
                        !dialogBinding.editWebsiteUrlText.text.isBlank()
        }
        dialogBinding.editWebsiteTitleText.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                !dialogBinding.editWebsiteTitleText.text.isBlank() &&
                        !dialogBinding.editWebsiteUrlText.text.isBlank()
        }
    }

    /** This function creates an alert dialog for the user to specify the type of unit being used for an ingredient
     * (ex. ounces would be weight, and cups would be volume)
     */
    fun showIngredientUnitTypesDialog(context: Context) {
        // Get the resource string array and initialize the dialog
        val unitTypeArray = context.resources.getStringArray(R.array.new_recipe_unit_types)
        // Starts with row 0 checked. Single-choice rows can only move the check, never clear it,
        // so Next always sends an index inside the array. -1 reaches the view model only through
        // Cancel or back.
        MaterialAlertDialogBuilder(context)
            .setTitle("Select a unit type")
            .setSingleChoiceItems(
                unitTypeArray,
                0,
                DialogInterface.OnClickListener { _, _ -> }
            )
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    // The position indexes new_recipe_unit_types in resource order, so reordering
                    // that array changes what each index means to the view model.
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    viewModel.onCloseEditIngredientUnitType(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditIngredientUnitType(false, -1)
                })
            .setOnCancelListener {
                viewModel.onCloseEditIngredientUnitType(false, -1)
            }
            .show()
    }

    /** This function creates an alert dialog for the user to specify the type of volume unit being used
     */
    fun showIngredientUnitsVolumeDialog(context: Context) {
        // Get the resource string array and initialize the dialog
        val unitTypeArray = context.resources.getStringArray(R.array.new_recipe_volume_types)
        // Same single-choice pattern as the unit type dialog, over new_recipe_volume_types. Row 0
        // starts checked, so Next never sends -1.
        MaterialAlertDialogBuilder(context)
            .setTitle("Select a unit of measurement")
            .setSingleChoiceItems(
                unitTypeArray,
                0,
                DialogInterface.OnClickListener { _, _ -> }
            )
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    // The index refers to the row's position in new_recipe_volume_types, not to
                    // any value stored in the row.
                    viewModel.onCloseEditIngredientUnitVolume(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditIngredientUnitVolume(false, -1)
                })
            .setOnCancelListener {
                viewModel.onCloseEditIngredientUnitVolume(false, -1)
            }
            .show()
    }

    /** This function creates an alert dialog for the user to specify the type of weight unit being used
     */
    fun showIngredientUnitsWeightDialog(context: Context) {
        // Get the resource string array and initialize the dialog
        val unitTypeArray = context.resources.getStringArray(R.array.new_recipe_weight_types)
        // Same pattern over new_recipe_weight_types. The index sent on Next follows that array's
        // order.
        MaterialAlertDialogBuilder(context)
            .setTitle("Select a unit of measurement")
            .setSingleChoiceItems(
                unitTypeArray,
                0,
                DialogInterface.OnClickListener { _, _ -> }
            )
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    viewModel.onCloseEditIngredientUnitWeight(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditIngredientUnitWeight(false, -1)
                })
            .setOnCancelListener {
                viewModel.onCloseEditIngredientUnitWeight(false, -1)
            }
            .show()
    }

    /** This function creates an alert dialog for the user to specify the type of length unit being used
     */
    fun showIngredientUnitsLengthDialog(context: Context) {
        // Get the resource string array and initialize the dialog
        val unitTypeArray = context.resources.getStringArray(R.array.new_recipe_length_types)
        // Same pattern over new_recipe_length_types, with row 0 pre-checked and -1 sent only on
        // Cancel or back.
        MaterialAlertDialogBuilder(context)
            .setTitle("Select a unit of measurement")
            .setSingleChoiceItems(
                unitTypeArray,
                0,
                DialogInterface.OnClickListener { _, _ -> }
            )
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    viewModel.onCloseEditIngredientUnitLength(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditIngredientUnitLength(false, -1)
                })
            .setOnCancelListener {
                viewModel.onCloseEditIngredientUnitLength(false, -1)
            }
            .show()
    }

    /** This function creates an alert dialog for the user to specify the type of "other" unit of measurement being used
     */
    fun showIngredientUnitsOtherDialog(context: Context) {
        // Build the layout parameters and create/style the layout/container
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        // Create/style the edit text
        val inputField = EditText(context)
        // Only the multi-line flag is set here. The title, description and direction fields also
        // add TYPE_TEXT_FLAG_CAP_SENTENCES.
        inputField.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputField.layoutParams = lp
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        inputField.setSingleLine(false)
        inputField.maxLines = 4
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        // No existing unit is passed in, so the field always opens empty and OK starts disabled.
        container.addView(inputField)

        // Create the dialog and the onclick listeners
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("Enter a unit of measurement")
        builder.setView(container)
        // Sends the raw text. The enable rule below means it is never blank when OK is pressed.
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditIngredientUnitOther(true,
                    inputField.text.toString()
                )
            })
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditIngredientUnitOther(false)
            })
        builder.setOnCancelListener {
            viewModel.onCloseEditIngredientUnitOther(false)
        }
        val dialog = builder.show()
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        inputField.requestFocus()

        // Disable the ok button and add a text-changed listener to the input
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !inputField.text.isBlank()
        // Same rule as the title dialog: whitespace-only input such as "  " keeps OK disabled.
        inputField.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !it.isNullOrBlank()
        }
    }

    /**
     * Lets the user pick a fractional quantity from ingredient_fractions, with row 0 pre-checked.
     * Next sends the checked index to onCloseEditIngredientFractionsAmount, and Cancel or back
     * sends false with -1.
     */
    fun showIngredientAmountFractionsDialog(context: Context) {

        // Get the resource string array and initialize the dialog
        val fractionList = context.resources.getStringArray(R.array.ingredient_fractions)
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.select_a_quantity_title))
            .setSingleChoiceItems(
                fractionList,
                0,
                DialogInterface.OnClickListener { _, _ -> }
            )
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    // The index follows the order of ingredient_fractions in the resources.
                    viewModel.onCloseEditIngredientFractionsAmount(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditIngredientFractionsAmount(false, -1)
                })
            .setOnCancelListener {
                viewModel.onCloseEditIngredientFractionsAmount(false, -1)
            }
            .show()
    }

    /**
     * Same as the fractions dialog, but the rows come from ingredient_whole and the result goes to
     * onCloseEditIngredientWholeAmount.
     */
    fun showIngredientAmountWholeDialog(context: Context) {
        // Get the resource string array and initialize the dialog
        val wholeList = context.resources.getStringArray(R.array.ingredient_whole)
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.select_a_quantity_title))
            .setSingleChoiceItems(
                wholeList,
                0,
                DialogInterface.OnClickListener { _, _ -> }
            )
            .setPositiveButton(
                context.getString(R.string.dialog_next),
                DialogInterface.OnClickListener { dialog, _ ->
                    val alertDialog: AlertDialog = dialog as AlertDialog
                    val lw: ListView = alertDialog.listView
                    val position: Int = lw.checkedItemPosition
                    // The index follows the order of ingredient_whole in the resources.
                    viewModel.onCloseEditIngredientWholeAmount(true, position)
                })
            .setNegativeButton(
                context.getString(R.string.dialog_cancel_option),
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.onCloseEditIngredientWholeAmount(false, -1)
                })
            .setOnCancelListener {
                viewModel.onCloseEditIngredientWholeAmount(false, -1)
            }
            .show()
    }

    /**
     * Free numeric entry for an ingredient amount. OK sends the raw text to
     * onCloseEditIngredientCustomAmount, and it can be pressed only while that text parses as a
     * Double.
     */
    fun showIngredientAmountCustomDialog(context: Context) {
        // Build the layout parameters and create/style the layout/container
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        // Create/style the edit text
        val inputField = EditText(context)
        // The DECIMAL flag adds a decimal separator to the number keyboard so that values such as
        // 1.5 can be typed. No signed flag is set.
        inputField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        inputField.layoutParams = lp
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        // No existing amount is prefilled, so the field opens empty and OK starts disabled: "" is
        // blank and does not parse.
        container.addView(inputField)

        // Create the dialog and the onclick listeners
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.enter_amount_title))
        builder.setView(container)
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditIngredientCustomAmount(true, inputField.text.toString())
            })
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditIngredientCustomAmount(false)
            })
        builder.setOnCancelListener {
            viewModel.onCloseEditIngredientCustomAmount(false)
        }
        // As in the other single-field dialogs, the window setup and getButton calls below rely on
        // the dialog already being shown.
        val dialog = builder.show()
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        inputField.requestFocus()

        // Check if the ingredient amount input is a double and disable the positive button if false.
        // Holds whether the current text parses as a Double. The text-changed listener below
        // captures it and overwrites it.
        var isDouble = inputField.text.toString().toDoubleOrNull() != null
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
            !inputField.text.isBlank() && isDouble

        // Add a text changed listener to the input that re-checks the amount
        inputField.doAfterTextChanged {
            // Trace: "2" parses to 2.0, so OK is on. "2." also parses to 2.0, so OK is on. "."
            // returns null, so OK is off. An empty field is blank, so OK is off.
            isDouble = it.toString().toDoubleOrNull() != null
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                !it.isNullOrBlank() && isDouble
        }
    }

    /**
     * Collects an ingredient's name as free text. OK sends it to onCloseEditIngredientItem and is
     * enabled only while the text is non-blank.
     */
    fun showIngredientItemDialog(context: Context) {
        // Build the layout parameters and create/style the layout/container
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        // Create/style the edit text
        val inputField = EditText(context)
        inputField.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputField.layoutParams = lp
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        inputField.setSingleLine(false)
        inputField.maxLines = 4
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        // No existing item is passed in, so the field opens empty every time.
        container.addView(inputField)

        // Create and show the dialog and its onclick listeners
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.enter_ingredient_title))
        builder.setView(container)
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditIngredientItem(true, inputField.text.toString())
            })
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditIngredientItem(false)
            })
        builder.setOnCancelListener {
            viewModel.onCloseEditIngredientItem(false)
        }
        val dialog = builder.show()
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        inputField.requestFocus()

        // Disable the positive button and add a text-changed listener
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !inputField.text.isBlank()
        inputField.doAfterTextChanged {
            // Whitespace-only text counts as blank here, so a name made only of spaces cannot be
            // confirmed.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !it.isNullOrBlank()
        }
    }

    /**
     * Edits the recipe description, prefilled with description. Unlike the other text dialogs,
     * this one attaches no enable rule, so onCloseEditDescription(true, ...) can receive an empty
     * or whitespace-only string.
     */
    fun showDescriptionDialog(context: Context, description: String) {
        // Build the layout parameters and create/style the layout/container
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        // Create/style the edit text
        val inputField = EditText(context)
        inputField.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputField.layoutParams = lp
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        inputField.setSingleLine(false)
        inputField.maxLines = 4
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        inputField.setText(description)
        container.addView(inputField)

        // Create the dialog and the listeners
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.enter_description_title))
        builder.setView(container)
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditDescription(true, inputField.text.toString())
            })
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditDescription(false)
            })
        builder.setOnCancelListener {
            viewModel.onCloseEditDescription(false)
        }
        // With no getButton call after show(), the OK button keeps its default enabled state for
        // the whole life of the dialog.
        val dialog = builder.show()
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        inputField.requestFocus()
    }

    /**
     * This function creates and displays the direction dialog, requiring a direction with valid text
     */
    fun showDirectionDialog(context: Context, directionToDisplay: Direction) {
        // Build the layout parameters and create/style the layout/container
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt(),
            context.resources.getDimension(R.dimen.create_recipe_margin_16dp).toInt()
        )
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL

        // Create/style the edit text
        val inputField = EditText(context)
        inputField.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputField.layoutParams = lp
        inputField.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        inputField.setSingleLine(false)
        inputField.maxLines = 4
        inputField.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            inputField.resources.getDimension(R.dimen.create_text_size_16sp)
        )
        // The field starts from the Direction's current text, which is where the edited text is
        // written back on OK.
        inputField.setText(directionToDisplay.direction)
        container.addView(inputField)

        // Create the dialog and the listeners
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.enter_direction_title))
        builder.setView(container)
        builder.setPositiveButton(
            context.getString(R.string.dialog_ok_option),
            DialogInterface.OnClickListener { _, _ ->
                directionToDisplay.direction = inputField.text.toString()
                // The Direction passed in is changed in place just before this call, so the
                // caller's own object already holds the new text when onCloseEditDirection runs.
                // On Cancel or back, the same object is sent back with its text untouched.
                viewModel.onCloseEditDirection(true, directionToDisplay)
            }
        )
        builder.setNegativeButton(
            context.getString(R.string.dialog_cancel_option),
            DialogInterface.OnClickListener { _, _ ->
                viewModel.onCloseEditDirection(false, directionToDisplay)
            })
        builder.setOnCancelListener {
            viewModel.onCloseEditDirection(false, directionToDisplay)
        }
        val dialog = builder.show()
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        inputField.requestFocus()
        // A direction whose text is blank opens with OK disabled until something non-blank is
        // typed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !inputField.text.isBlank()
        inputField.doAfterTextChanged {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !it.isNullOrBlank()
        }
    }

}
