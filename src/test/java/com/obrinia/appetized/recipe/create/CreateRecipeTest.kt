/*
 * Drives the create and edit recipe screen of MainActivity end to end under Robolectric. Each test
 * launches the app through AppHarness and reaches the form, either from the list's manual option
 * or from a stored recipe's edit action. It fills the form by clicking a field and answering the
 * AlertDialog that opens, then saves or backs out. The dialog helpers take the latest dialog,
 * check its title, type into its fields or tap a list item, press a button and then idle the main
 * looper. Each test checks the texts the form shows, the navigation destination and back stack,
 * and the rows read back through the DAO.
 */
package com.obrinia.appetized.recipe.create

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.google.android.material.appbar.MaterialToolbar
import com.obrinia.appetized.AppHarness
import com.obrinia.appetized.AppHarness.find
import com.obrinia.appetized.AppHarness.texts
import com.obrinia.appetized.AppHarness.waitFor
import com.obrinia.appetized.MainActivity
import com.obrinia.appetized.R
import com.obrinia.appetized.database.RecipeWithDirectionsAndIngredientsAndImagesEntity
import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.recipe.ingredients.MeasurementUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateRecipeTest {

    /**
     * The database is reset both before and after each test, so no test sees rows another left;
     * the empty-list checks on storedTitles depend on this.
     */
    @Before
    fun setUp() = AppHarness.resetDatabase()

    @After
    fun tearDown() = AppHarness.resetDatabase()

    /**
     * Set only by launch(); root and nav read it, so neither may be used before launch() or the
     * lateinit access throws.
     */
    private lateinit var activity: MainActivity
    /**
     * The decor view holds the whole window, so lookups reach the toolbar, the form and its rows.
     */
    private val root: View get() = activity.window.decorView
    /**
     * Looked up again on every read, so it always follows the current activity.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * Dialog titles used by more than one flow; dialog() finds them among the texts of the
     * dialog's window.
     */
    private val quantity = "Select a quantity"
    private val unitType = "Select a unit type"
    private val direction = "Enter the direction"

    /**
     * Runs every task queued on the main looper, so work a click posts, such as showing a dialog
     * or a fragment change, is done before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch() {
        activity = AppHarness.launch().get()
    }

    /**
     * Polls through waitFor until the current destination id matches; what is the label handed to
     * waitFor.
     */
    private fun onScreen(destination: Int, what: String) =
        waitFor(what) { nav.currentDestination?.id == destination }

    /** List FAB, then "manual". */
    private fun openNew() {
        launch()
        click(R.id.new_recipe)
        click(R.id.recipe_list_screen_create_recipe_manual)
        // Waiting is needed because the navigation need not be finished when the click returns.
        onScreen(R.id.createRecipeFragment, "the create screen")
    }

    /**
     * parent narrows the search to one view, so a caller can click the edit or delete control of
     * one row where several rows share the same ids.
     */
    private fun click(id: Int, parent: View = root) {
        find<View>(parent, id).performClick()
        idle()
    }

    private fun shownText(id: Int) = find<TextView>(root, id).text.toString()

    /** The dialog on top, known by its title. */
    private fun dialog(title: String): AlertDialog {
        // The latest dialog may be one already dismissed, so the assertion checks that it is still
        // showing and that the expected title is among its texts.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("$title shown", dialog.isShowing && title in texts(dialog.window!!.decorView))
        return dialog
    }

    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        idle()
    }

    /** Types into the dialog's fields in order. */
    private fun fill(dialog: AlertDialog, vararg values: String): AlertDialog {
        // Fields are gathered depth-first, which follows the layout order, so "Book reference"
        // takes the title and then the page; more values than fields makes fields[i] throw.
        val fields = mutableListOf<EditText>()
        fun walk(v: View) {
            if (v is EditText) fields.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        values.forEachIndexed { i, value -> fields[i].setText(value) }
        return dialog
    }

    private fun enter(title: String, vararg values: String) =
        press(fill(dialog(title), *values), AlertDialog.BUTTON_POSITIVE)

    /** Taps an item of the dialog's list and presses Next. */
    private fun pick(title: String, index: Int) {
        val dialog = dialog(title)
        val list = dialog.listView
        // Building the item view from the adapter and calling performItemClick fires the list's
        // item listener as a tap would, without depending on laid-out rows.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        // The positive button moves the flow on to the next dialog.
        press(dialog, AlertDialog.BUTTON_POSITIVE)
    }

    /**
     * A null argument leaves that field untouched, so a test can fill any subset; prep and cook
     * time share one dialog title.
     */
    private fun fillMandatory(title: String?, prep: String?, cook: String?, servings: String?) {
        title?.let { click(R.id.create_title_text); enter("Enter a title", it) }
        prep?.let { click(R.id.create_prep_text); enter("Enter the time in minutes", it) }
        cook?.let { click(R.id.create_cook_time_text); enter("Enter the time in minutes", it) }
        servings?.let { click(R.id.create_servings_text); enter("Enter the number of servings", it) }
    }

    /**
     * Save is a menu item inside the create toolbar, so the search starts there.
     */
    private fun save() = click(R.id.action_save, find(root, R.id.create_toolbar))

    /** Saved: the recipe screen opens above the list; its recipe as stored. */
    private fun savedRecipe(): RecipeWithDirectionsAndIngredientsAndImagesEntity {
        save()
        onScreen(R.id.recipeScreenFragment, "the recipe screen")
        // The list under the recipe screen shows that the create screen was taken off the back
        // stack when it saved.
        assertEquals(R.id.recipeListScreen, nav.previousBackStackEntry?.destination?.id)
        // The recipe screen's recipeId argument is the id of the row just saved.
        val id = nav.currentBackStackEntry!!.arguments!!.getLong("recipeId")
        // The DAO is read through AppHarness.background, off the main thread.
        return AppHarness.background { AppHarness.dao.getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(id) }!!
    }

    private fun storedTitles() = AppHarness.background {
        // The tests compare this with an empty list or with a single title, so it stands for the
        // titles of every stored recipe.
        AppHarness.dao.getRecipePreviewsWithMatchingTitle("%").map { it.title }
    }

    private fun RecipeWithDirectionsAndIngredientsAndImagesEntity.ingredients() =
        recipeIngredients.map { listOf(it.quantity, it.unitOfMeasurement, it.item) }

    private fun RecipeWithDirectionsAndIngredientsAndImagesEntity.steps() =
        recipeDirections.sortedBy { it.step }.map { "${it.step}) ${it.direction}" }

    @Test
    fun createStoresEveryFieldAndOpensTheRecipe() {
        openNew()
        assertEquals("New recipe", find<MaterialToolbar>(root, R.id.create_toolbar).title)
        // Prep is typed as "010"; the form shows "10 min" and stores 10, so the leading zero is
        // lost in parsing.
        fillMandatory("Pancakes", "010", "15", "4")
        click(R.id.create_reference_text)
        // Item 0 of the reference choice leads to the book dialog, which takes a book title and a
        // page.
        pick("Select a reference", 0)
        enter("Book reference", "Kitchen basics", "42")
        click(R.id.create_description_text)
        enter("Enter a description", "Fluffy")

        // volume → cup → "1 + fraction" → "1/2" → item
        click(R.id.create_add_ingredient_text)
        pick(unitType, 0)
        pick("Select a unit of measurement", 0)
        pick(quantity, 2)
        pick(quantity, 3)
        enter("Enter the ingredient", "flour")
        // other → free-text unit → amount → item
        click(R.id.create_add_ingredient_text)
        pick(unitType, 3)
        enter("Enter a unit of measurement", "pinch")
        enter("Enter an amount", "2")
        enter("Enter the ingredient", "salt")
        // Each ingredient row reads as one text: "1 + fraction" and "1/2" make "1 1/2", and the
        // unit name is shown in lowercase.
        assertEquals(listOf("1 1/2 cup flour", "2 pinch salt"), texts(find(root, R.id.create_ingredients_layout)))

        // Three directions are added as 1) Mix, 2) Rest, 3) Fry; the first is then edited and the
        // second deleted.
        for (step in listOf("Mix", "Rest", "Fry")) {
            click(R.id.create_add_direction_text)
            enter(direction, step)
        }
        val rows = find<ViewGroup>(root, R.id.create_directions_linear_layout)
        click(R.id.new_recipe_direction_text, rows.getChildAt(0))
        enter(direction, "Mix well")
        click(R.id.new_recipe_direction_delete, rows.getChildAt(1))
        // Rows read as number and text; once "Rest" is deleted, "Fry" moves from 3) to 2), so
        // numbers are recounted on delete.
        assertEquals(listOf("1)", "Mix well", "2)", "Fry"), texts(rows))

        // The form's display formats: times as "N min", portions as "N servings", a book as
        // "title, page N".
        assertEquals(
            listOf("Pancakes", "10 min", "15 min", "4 servings", "Kitchen basics, page 42", "Fluffy"),
            listOf(R.id.create_title_text, R.id.create_prep_text, R.id.create_cook_time_text, R.id.create_servings_text,
                R.id.create_reference_text, R.id.create_description_text).map { shownText(it) }
        )

        val stored = savedRecipe()
        with(stored.recipe) {
            // With a book reference the website fields are stored as empty strings.
            assertEquals(listOf("Pancakes", 10, 15, 4, "Kitchen basics", 42, "", "", "Fluffy"),
                listOf(title, prepTime, cookTime, portions, bookReference, pageNumber, websiteReference, websiteUrl, description))
        }
        // A listed unit is stored as its enum name, "CUP", while the OTHER unit keeps its free
        // text, "pinch".
        assertEquals(listOf(listOf("1 1/2", "CUP", "flour"), listOf("2", "pinch", "salt")), stored.ingredients())
        assertEquals(listOf("1) Mix well", "2) Fry"), stored.steps())
    }

    @Test
    fun saveWithMandatoryFieldsMissingShowsTheErrorsAndStoresNothing() {
        openNew()
        save()
        // With nothing filled in, all four error lines appear together, one per line, in this
        // order.
        waitFor("all four errors") {
            "A title is required\nA prep time is required\nA cook time is required\nServings are required" in texts(root)
        }
        // Only the fields still missing are named.
        fillMandatory("Pancakes", null, "15", null)
        save()
        waitFor("the two left") { "A prep time is required\nServings are required" in texts(root) }
        // Settling first lets any pending navigation or save run before the checks that neither
        // happened.
        AppHarness.settle()
        assertEquals(R.id.createRecipeFragment, nav.currentDestination?.id)
        assertEquals(emptyList<String>(), storedTitles())
    }

    @Test
    fun backWithUnsavedChangesAsksToDiscardOrKeepEditing() {
        // Nothing typed: back leaves at once.
        openNew()
        // With nothing entered, back leaves without asking.
        activity.onBackPressed()
        idle()
        onScreen(R.id.recipeListScreen, "the list")

        click(R.id.new_recipe)
        click(R.id.recipe_list_screen_create_recipe_manual)
        onScreen(R.id.createRecipeFragment, "the create screen")
        fillMandatory("Pancakes", null, null, null)
        activity.onBackPressed()
        idle()
        // The negative button keeps editing: the screen and the typed title stay.
        press(dialog("Discard your changes?"), AlertDialog.BUTTON_NEGATIVE)
        assertEquals(R.id.createRecipeFragment, nav.currentDestination?.id)
        assertEquals("Pancakes", shownText(R.id.create_title_text))

        // The toolbar's close icon asks the same.
        find<MaterialToolbar>(root, R.id.create_toolbar).let {
            (0 until it.childCount).map(it::getChildAt).first { v -> v is ImageButton }.performClick()
        }
        idle()
        // The positive button discards: the list returns and nothing was stored.
        press(dialog("Discard your changes?"), AlertDialog.BUTTON_POSITIVE)
        onScreen(R.id.recipeListScreen, "the list")
        assertEquals(emptyList<String>(), storedTitles())
    }

    @Test
    fun editPrefillsTheFormAndUpdatesTheSameRecipe() {
        // Rating and favourite have no field on the form; the check after saving shows that an
        // edit keeps them.
        val id = AppHarness.store(
            Recipe(
                title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15, rating = 3, favorite = true,
                bookReference = "Kitchen basics", pageNumber = 42, description = "Fluffy",
                ingredients = listOf(
                    Ingredient(0L, "flour", "2", MeasurementUnit.CUP, "cup"),
                    Ingredient(0L, "salt", "1", MeasurementUnit.OTHER, "pinch")
                ),
                directions = listOf(Direction(0L, 1, "Mix"), Direction(0L, 2, "Fry"))
            )
        )
        launch()
        waitFor("the list row") { "Pancakes" in texts(root) }
        click(R.id.recipe_item_card)
        onScreen(R.id.recipeScreenFragment, "the recipe screen")
        click(R.id.edit_recipe)
        onScreen(R.id.createRecipeFragment, "the edit screen")
        // The form is filled after the edit screen appears, so the test waits for the title to
        // arrive.
        waitFor("the form filled") { shownText(R.id.create_title_text) == "Pancakes" }

        assertEquals("Edit recipe", find<MaterialToolbar>(root, R.id.create_toolbar).title)
        assertEquals(
            listOf("10 min", "15 min", "4 servings", "Kitchen basics, page 42", "Fluffy"),
            listOf(R.id.create_prep_text, R.id.create_cook_time_text, R.id.create_servings_text,
                R.id.create_reference_text, R.id.create_description_text).map { shownText(it) }
        )
        assertEquals(listOf("2 cup flour", "1 pinch salt"), texts(find(root, R.id.create_ingredients_layout)))
        val rows = find<ViewGroup>(root, R.id.create_directions_linear_layout)
        assertEquals(listOf("1)", "Mix", "2)", "Fry"), texts(rows))

        fillMandatory("Thin pancakes", null, null, null)
        // The ingredient rows carry the same delete id as direction rows; child 1 is "1 pinch
        // salt", so only flour is stored after saving.
        click(R.id.new_recipe_direction_delete, find<ViewGroup>(root, R.id.create_ingredients_layout).getChildAt(1))
        // The second direction row, "Fry", is edited to "Fry thin".
        click(R.id.new_recipe_direction_text, rows.getChildAt(1))
        enter(direction, "Fry thin")

        val stored = savedRecipe()
        // The same id and a single stored title show the save updated the row rather than
        // inserting a new one.
        assertEquals(id, stored.recipe.recipeId)
        assertEquals(listOf("Thin pancakes"), storedTitles())
        with(stored.recipe) { assertEquals(listOf(3, true, "Kitchen basics", 42), listOf(rating, favorite, bookReference, pageNumber)) }
        assertEquals(listOf(listOf("2", "CUP", "flour")), stored.ingredients())
        assertEquals(listOf("1) Mix", "2) Fry thin"), stored.steps())
    }

    @Test
    fun backFromAnEditAsksOnlyWhenSomethingChanged() {
        // A website reference leaves the page at 0, which the form holds as empty.
        val id = AppHarness.store(
            Recipe(
                title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15,
                websiteReference = "Pancake blog", websiteUrl = "https://www.pancakes.example.com",
                ingredients = listOf(Ingredient(0L, "eggs", "2", MeasurementUnit.NONE, "")),
                directions = listOf(Direction(0L, 1, "Mix"))
            )
        )
        launch()
        waitFor("the list row") { "Pancakes" in texts(root) }
        click(R.id.recipe_item_card)
        onScreen(R.id.recipeScreenFragment, "the recipe screen")
        // Three rounds from the recipe screen: no change, where back must open no dialog, then a
        // servings change and a direction change, each discarded.
        for (change in listOf(null, "servings", "direction")) {
            click(R.id.edit_recipe)
            onScreen(R.id.createRecipeFragment, "the edit screen")
            // A website reference is shown as "name at url"; waiting on it shows the form has been
            // filled.
            waitFor("the form filled") { shownText(R.id.create_reference_text) == "Pancake blog at https://www.pancakes.example.com" }
            when (change) {
                "servings" -> fillMandatory(null, null, null, "6")
                "direction" -> {
                    click(R.id.new_recipe_direction_text, find<ViewGroup>(root, R.id.create_directions_linear_layout).getChildAt(0))
                    enter(direction, "Mix well")
                }
            }
            activity.onBackPressed()
            idle()
            if (change != null) press(dialog("Discard your changes?"), AlertDialog.BUTTON_POSITIVE)
            else assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
            onScreen(R.id.recipeScreenFragment, "back on the recipe screen")
        }
        // Both discarded edits left the stored recipe as it was: 4 portions and the single
        // direction "Mix".
        assertEquals(4 to "Mix", AppHarness.load(id)!!.run { portions to directions.single().direction })
    }

    @Test
    fun anAbandonedAmountIsNotCarriedIntoTheNextIngredient() {
        openNew()
        /** volume → cup → the quantity picks given */
        fun cups(vararg quantities: Int) {
            click(R.id.create_add_ingredient_text)
            pick(unitType, 0)
            pick("Select a unit of measurement", 0)
            quantities.forEach { pick(quantity, it) }
        }
        // After an abandoned "2 + fraction" → "1/2": "Fraction only" → "1/4", and a whole "3" alone
        for ((quantities, item) in listOf(intArrayOf(0, 1) to "sugar", intArrayOf(5) to "milk")) {
            // Index 4 then 3 gives "2 + fraction" then "1/2", and cancelling the item dialog drops
            // that ingredient.
            cups(4, 3)
            press(dialog("Enter the ingredient"), AlertDialog.BUTTON_NEGATIVE)
            // First round: 0 then 1 must give "1/4", not "2 1/4"; second round: 5 alone must give
            // "3", not "2 3".
            cups(*quantities)
            enter("Enter the ingredient", item)
        }
        assertEquals(listOf("1/4 cup sugar", "3 cup milk"), texts(find(root, R.id.create_ingredients_layout)))
    }

    @Test
    fun dialogsKeepOkDisabledUntilTheInputCanBeUsed() {
        openNew()
        // Types into the open dialog and reads OK's state without pressing it; each call
        // overwrites the previous values, and no values leaves the fields empty.
        fun okEnabledFor(vararg values: String) =
            fill(ShadowDialog.getLatestDialog() as AlertDialog, *values).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled
        click(R.id.create_title_text)
        assertEquals(listOf(false, false, true), listOf(okEnabledFor(), okEnabledFor("  "), okEnabledFor("Pancakes")))
        press(dialog("Enter a title"), AlertDialog.BUTTON_NEGATIVE)
        click(R.id.create_prep_text)
        // Minutes must be whole numbers: "1a" keeps OK disabled, "5" enables it.
        assertEquals(listOf(false, false, true), listOf(okEnabledFor(), okEnabledFor("1a"), okEnabledFor("5")))
        press(dialog("Enter the time in minutes"), AlertDialog.BUTTON_NEGATIVE)
        click(R.id.create_reference_text)
        pick("Select a reference", 0)
        // A book reference needs both the title and the page before OK is enabled.
        assertEquals(listOf(false, false, true), listOf(okEnabledFor("Kitchen basics", ""), okEnabledFor("", "42"), okEnabledFor("Kitchen basics", "42")))
        press(dialog("Book reference"), AlertDialog.BUTTON_NEGATIVE)
        click(R.id.create_add_ingredient_text)
        // Unit type 1 leads, after a unit is chosen, to the amount dialog, which takes decimals:
        // "." is refused, "1.5" accepted.
        pick(unitType, 1)
        pick("Select a unit of measurement", 1)
        assertEquals(listOf(false, false, true), listOf(okEnabledFor(), okEnabledFor("."), okEnabledFor("1.5")))
        press(dialog("Enter an amount"), AlertDialog.BUTTON_NEGATIVE)
        // Cancelled dialogs change nothing.
        assertEquals(listOf("", "", ""), listOf(R.id.create_title_text, R.id.create_prep_text, R.id.create_reference_text).map { shownText(it) })
        // No ingredient row was added by the cancelled amount dialog.
        assertEquals(0, find<ViewGroup>(root, R.id.create_ingredients_layout).childCount)
    }

    @Test
    fun websiteReferenceIsStoredWithItsUrlMadeHttps() {
        openNew()
        fillMandatory("Pancakes", "10", "15", "4")
        click(R.id.create_reference_text)
        pick("Select a reference", 1)
        enter("Website reference", "Pancake blog", "pancakes.example.com/best")
        assertEquals("Pancake blog at https://www.pancakes.example.com/best", shownText(R.id.create_reference_text))

        with(savedRecipe().recipe) {
            // With a website reference the book fields are stored as an empty string and page 0.
            assertEquals(listOf("Pancake blog", "https://www.pancakes.example.com/best", "", 0),
                listOf(websiteReference, websiteUrl, bookReference, pageNumber))
        }
    }
}
