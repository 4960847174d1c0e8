/*
 * Drives the recipe screen end to end under Robolectric: each test stores recipes through the
 * harness, launches the app, opens a recipe by tapping its row in the list, then checks what the
 * tabs show, what the toolbar actions store in the database and where navigation leads. The
 * helpers reach the state they expect only by running the main looper, so each ends with a waitFor
 * or settle before the next step reads views. The database is emptied before and after every test,
 * so ids and list contents do not carry over.
 */
package com.obrinia.appetized.recipe

import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.obrinia.appetized.AppHarness
import com.obrinia.appetized.AppHarness.find
import com.obrinia.appetized.AppHarness.texts
import com.obrinia.appetized.AppHarness.waitFor
import com.obrinia.appetized.R
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.recipe.ingredients.MeasurementUnit
import com.obrinia.appetized.recipe.overview.RecipeImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RecipeScreenTest {

    @Before
    fun setUp() = AppHarness.resetDatabase()

    @After
    fun tearDown() = AppHarness.resetDatabase()

    private lateinit var activity: FragmentActivity
    private val root: View get() = activity.window.decorView
    /**
     * Looked up anew on each use: the recipe screen's views are rebuilt after navigating away and
     * back, so a held reference would point at the old toolbar.
     */
    private val toolbar get() = find<Toolbar>(root, R.id.recipe_toolbar)
    private val navController get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    private val destination get() = navController.currentBackStackEntry!!

    /**
     * unitString is the CUP constant's own text, which the ingredients tab shows as 2 cup flour.
     */
    private val flour = Ingredient(0L, "flour", "2", MeasurementUnit.CUP, MeasurementUnit.CUP.unit)
    private val mix = Direction(0L, 1, "Mix everything")

    /** Shows page [index] of the recipe screen's tabs, or of the list's when [list]. */
    private fun tab(index: Int, list: Boolean = false): View {
        val tabs = if (list) R.id.recipe_list_screen_tab_layout else R.id.recipe_screen_tab_layout
        find<TabLayout>(root, tabs).getTabAt(index)!!.select()
        val pager = if (list) R.id.recipe_list_screen_view_pager else R.id.recipe_screen_view_pager
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, where page
        // index equals adapter position.
        val pages = find<ViewPager2>(root, pager).getChildAt(0) as RecyclerView
        // Selecting the tab starts a page change that completes only as the looper runs, so the
        // page is read once it is shown.
        waitFor("tab $index") { pages.findViewHolderForAdapterPosition(index)?.itemView?.isShown == true }
        return pages.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Launches the app, or uses the list shown, and taps the row of [title]. */
    private fun open(title: String) {
        // Launches only on the first call; later calls reuse the activity, which must then be back
        // on the list.
        if (!::activity.isInitialized) activity = AppHarness.launch().get()
        val list = find<RecyclerView>(tab(0, list = true), R.id.recipe_list)
        waitFor("$title in the list") { title in texts(list) }
        // Picks the first laid-out row whose texts contain the title; throws if no such row is
        // present.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        find<View>(row, R.id.recipe_item_card).performClick()
        // The collapsing toolbar's title is the recipe's title, and the cast yields null while the
        // recipe toolbar is not yet in the window.
        waitFor("the recipe screen of $title") {
            (root.findViewById<View>(R.id.recipe_toolbar)?.parent as CollapsingToolbarLayout?)?.title == title
        }
    }

    /** Opens the toolbar's overflow and taps the item called [title]. */
    private fun overflow(title: String) {
        toolbar.showOverflowMenu()
        AppHarness.settle()
        // Robolectric records the last popup shown; the overflow menu's content is a ListView
        // whose items print as their titles.
        val list = shadowOf(activity.application).latestPopupWindow.contentView as ListView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // Builds an item view only to pass into the click; the position is what selects the menu
        // item.
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        AppHarness.settle()
    }

    private fun navigateUp() {
        val up = ArrayList<View>()
        // The Up button is found by its content description; single throws if there is none or
        // more than one.
        toolbar.findViewsWithText(up, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        up.single().performClick()
        waitFor("the recipe list") { destination.destination.id == R.id.recipeListScreen }
    }

    @Test
    fun openingARecipeShowsItsOverviewIngredientsAndDirectionsOrTheirEmptyStates() {
        // Pancakes fills every overview field and has one ingredient in a named unit and one in
        // OTHER with an empty quantity; Toast fills only the required fields.
        AppHarness.store(Recipe(title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15,
            bookReference = "Breakfasts", pageNumber = 12, description = "Fluffy and quick",
            ingredients = listOf(flour, Ingredient(0L, "salt", "", MeasurementUnit.OTHER, "a pinch of")),
            directions = listOf(mix, Direction(0L, 2, "Fry in a pan"))))
        AppHarness.store(Recipe(title = "Toast", portions = 1, prepTime = 1, cookTime = 3))

        open("Pancakes")
        val tabs = find<TabLayout>(root, R.id.recipe_screen_tab_layout)
        assertEquals(listOf("Overview", "Ingredients", "Directions"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        val overview = tab(0)
        waitFor("the overview") { "Fluffy and quick" in texts(overview) }
        // Exact order of the shown, non-empty texts; bookReference and pageNumber are joined into
        // one line.
        assertEquals(listOf("Add image", "Prep", "10 min", "Cook", "15 min", "Serves", "4", "From",
            "Breakfasts, page 12", "Fluffy and quick", "Rate this recipe"), texts(overview))
        val ingredients = tab(1)
        // OTHER shows unitString in place of a unit, and the empty quantity adds no text: a pinch
        // of salt.
        waitFor("the ingredients") { texts(ingredients) == listOf("2 cup flour", "a pinch of salt") }
        val directions = tab(2)
        // Step number and text are separate views, so each direction gives two entries.
        waitFor("the directions") { texts(directions) == listOf("1", "Mix everything", "2", "Fry in a pan") }
        navigateUp()

        // No reference, description, ingredients or directions
        open("Toast")
        val toast = tab(0)
        waitFor("the Toast overview") { "3 min" in texts(toast) }
        // With no reference or description the From line and the description are hidden, so texts
        // leaves them out.
        assertEquals(listOf("Add image", "Prep", "1 min", "Cook", "3 min", "Serves", "1", "Rate this recipe"), texts(toast))
        val noIngredients = tab(1)
        waitFor("no ingredients") { texts(noIngredients) == listOf("No ingredients") }
        val noDirections = tab(2)
        waitFor("no directions") { texts(noDirections) == listOf("No directions") }
    }

    @Test
    fun favouriteFromTheToolbarAndRatingWithTheStarsAreStored() {
        val id = AppHarness.store(Recipe(title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15,
            ingredients = listOf(flour), directions = listOf(mix)))
        open("Pancakes")
        val heart = toolbar.menu.findItem(R.id.recipe_menu_favorite)
        // The heart's drawable is compared by the resource it was created from.
        waitFor("an empty heart") { shadowOf(heart.icon).createdFromResId == R.drawable.ic_favorite_border_white_24dp }

        find<View>(toolbar, R.id.recipe_menu_favorite).performClick()
        waitFor("favourite stored") { AppHarness.load(id)!!.favorite }
        waitFor("a full heart") { shadowOf(heart.icon).createdFromResId == R.drawable.ic_favorite_white_24dp }

        val stars = listOf(R.id.recipe_overview_star_1, R.id.recipe_overview_star_2, R.id.recipe_overview_star_3,
            R.id.recipe_overview_star_4, R.id.recipe_overview_star_5).map { find<ToggleButton>(tab(0), it) }
        // Tapping the third star gives rating 3, and the first three toggles end up checked.
        stars[2].performClick()
        waitFor("rating 3 stored") { AppHarness.load(id)!!.rating == 3 }
        waitFor("three stars") { stars.map { it.isChecked } == listOf(true, true, true, false, false) }
        // Each update writes the whole recipe back: its ingredients and directions stay.
        val stored = AppHarness.load(id)!!
        assertEquals(listOf("flour" to "Mix everything"), listOf(stored.ingredients.single().item to stored.directions.single().direction))

        navigateUp()
        val favourites = tab(1, list = true)
        waitFor("Pancakes in Favourites") { "Pancakes" in texts(favourites) }
    }

    @Test
    fun deleteAsksFirstThenRemovesTheRecipeWithItsPartsAndReturnsToTheList() {
        // The recipe has one row in each of the three child tables, so the delete can be checked
        // against all of them.
        val id = AppHarness.store(Recipe(title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15,
            ingredients = listOf(flour), directions = listOf(mix),
            images = listOf(RecipeImage(0L, "/nowhere/pancakes.jpg", true))))
        AppHarness.store(Recipe(title = "Toast", portions = 1, prepTime = 1, cookTime = 3))
        open("Pancakes")

        fun deleteAndAnswer(button: Int) {
            overflow("Delete recipe")
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            waitFor("the confirm dialog") { dialog.isShowing && "Delete this recipe?" in texts(dialog.window!!.decorView) }
            // Presses the dialog's negative or positive button, chosen by its DialogInterface
            // constant.
            dialog.getButton(button).performClick()
            AppHarness.settle()
        }
        deleteAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        // Declining keeps the recipe stored and the recipe screen shown.
        assertEquals("Pancakes", AppHarness.load(id)?.title)
        assertEquals(R.id.recipeScreenFragment, destination.destination.id)

        deleteAndAnswer(DialogInterface.BUTTON_POSITIVE)
        waitFor("back at the list") { destination.destination.id == R.id.recipeListScreen }
        assertNull(AppHarness.load(id))
        val left = AppHarness.background {
            val db = RecipeManagerDatabase.getInstance(activity.application).openHelper.readableDatabase
            // Counts rows still pointing at the deleted id in each child table; all three must be
            // 0.
            listOf("ingredients", "directions", "recipe_images").map { table ->
                db.query("SELECT COUNT(*) FROM $table WHERE belonging_to_recipe_id = ?", arrayOf(id))
                    .use { it.moveToFirst(); it.getInt(0) }
            }
        }
        assertEquals(listOf(0, 0, 0), left)
        val all = tab(0, list = true)
        waitFor("only Toast in the list") { texts(all).let { "Toast" in it && "Pancakes" !in it } }
    }

    @Test
    fun editFromTheButtonOrTheOverflowOpensTheCreateScreenWithTheRecipesId() {
        val id = AppHarness.store(Recipe(title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15))
        open("Pancakes")

        // Runs the same check for the edit button and for the overflow's Edit recipe item.
        for (edit in listOf({ find<View>(root, R.id.edit_recipe).performClick() }, { overflow("Edit recipe") })) {
            // Captured before leaving: these bindings belong to the recipe screen's current views.
            val shownBindings = AppHarness.observingBindings(root)
            edit()
            waitFor("the create screen") { root.findViewById<View>(R.id.create_toolbar)?.isShown == true }
            assertEquals(R.id.createRecipeFragment, destination.destination.id)
            // The create screen receives the stored recipe's id as its recipeId argument.
            assertEquals(id, destination.arguments!!.getLong("recipeId"))
            // The create screen is another screen's job: leave it without its own Back handling.
            navController.popBackStack()
            waitFor("the recipe screen again") { destination.destination.id == R.id.recipeScreenFragment && toolbar.isShown }
            // Expects the views captured before leaving to have been destroyed by the trip to the
            // create screen, with the recipe screen now shown on new views.
            AppHarness.assertReleased(shownBindings)
        }
    }
}
