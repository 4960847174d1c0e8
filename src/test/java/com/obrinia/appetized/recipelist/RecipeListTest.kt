/*
 * Tests the recipe list screen: the All and Favourites tabs of its ViewPager2, the heart that
 * toggles a favourite, the empty-list texts, view release after visiting a recipe, and the upgrade
 * of a version 2 database. Recipes are stored through AppHarness before launch, and the database
 * is reset before and after each test. The tab helper selects a tab and returns that page's view,
 * whose texts the tests then read.
 */
package com.obrinia.appetized.recipelist

import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obrinia.appetized.AppHarness
import com.obrinia.appetized.AppHarness.find
import com.obrinia.appetized.AppHarness.texts
import com.obrinia.appetized.AppHarness.waitFor
import com.obrinia.appetized.R
import com.obrinia.appetized.recipe.Recipe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecipeListTest {

    @Before
    fun setUp() = AppHarness.resetDatabase()

    @After
    fun tearDown() = AppHarness.resetDatabase()

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the page is that
     * list's holder at the tab's adapter position. The !! fails if that page has not been bound
     * yet.
     */
    private fun tab(root: View, index: Int): View {
        find<TabLayout>(root, R.id.recipe_list_screen_tab_layout).getTabAt(index)!!.select()
        val pager = find<ViewPager2>(root, R.id.recipe_list_screen_view_pager)
        waitFor("tab $index") { pager.currentItem == index }
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun allAndFavouriteTabsListStoredRecipesAndTheHeartTogglesFavourite() {
        // Pancakes is stored first, so the title order checked below must come from the screen and
        // not from insertion order.
        val pancakes = AppHarness.store(Recipe(title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15, rating = 3))
        AppHarness.store(Recipe(title = "Apple pie", portions = 8, prepTime = 30, cookTime = 45, favorite = true))
        val root = AppHarness.launch().get().window.decorView

        val tabs = find<TabLayout>(root, R.id.recipe_list_screen_tab_layout)
        assertEquals(listOf("All", "Favourites"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // All, in title order, with total time and servings
        val all = tab(root, 0)
        waitFor("all recipes") { texts(all).containsAll(listOf("Apple pie", "Pancakes")) }
        val allTexts = texts(all)
        assertTrue(allTexts.indexOf("Apple pie") < allTexts.indexOf("Pancakes"))
        // Total time is prep plus cook: Pancakes 10 + 15 = 25 min with 4 servings, and Apple pie
        // 30 + 45 = 75 min with 8.
        assertTrue(allTexts.containsAll(listOf("25 min", "4", "75 min", "8")))

        val favourites = tab(root, 1)
        waitFor("favourites") { "Apple pie" in texts(favourites) }
        assertTrue("Pancakes" !in texts(favourites))

        // The heart on the Pancakes row makes it a favourite: stored, and it joins the tab.
        val allList = find<RecyclerView>(tab(root, 0), R.id.recipe_list)
        val pancakesRow = (0 until allList.childCount).map { allList.getChildAt(it) }
            .first { "Pancakes" in texts(it) }
        find<View>(pancakesRow, R.id.recipe_item_favorite_button).performClick()
        // The stored flag changes asynchronously, so the test polls the database.
        waitFor("Pancakes stored as favourite") { AppHarness.load(pancakes)!!.favorite }
        val favouritesAgain = tab(root, 1)
        waitFor("Pancakes in favourites") { "Pancakes" in texts(favouritesAgain) }

        // ... and a second tap takes it out again.
        val favouriteList = find<RecyclerView>(favouritesAgain, R.id.recipe_list)
        val row = (0 until favouriteList.childCount).map { favouriteList.getChildAt(it) }.first { "Pancakes" in texts(it) }
        find<View>(row, R.id.recipe_item_favorite_button).performClick()
        // Both must hold: the row has left the favourites page and the stored flag is false again.
        waitFor("Pancakes leaves favourites") { "Pancakes" !in texts(favouritesAgain) && !AppHarness.load(pancakes)!!.favorite }
    }

    @Test
    fun emptyListsSayWhatToDo() {
        val root = AppHarness.launch().get().window.decorView
        val all = tab(root, 0)
        waitFor("empty text") { "No recipes yet. Tap + to add one." in texts(all) }
        val favourites = tab(root, 1)
        waitFor("empty favourites text") { "No favourite recipes yet. Tap a heart to add one." in texts(favourites) }
    }

    @Test
    fun openingARecipeAndComingBackReleasesTheListsOldViews() {
        AppHarness.store(Recipe(title = "Pancakes", portions = 4, prepTime = 10, cookTime = 15))
        val activity = AppHarness.launch().get()
        val root = activity.window.decorView
        val all = tab(root, 0)
        waitFor("the row") { "Pancakes" in texts(all) }
        // Records the bindings shown now, so that after the round trip to the recipe screen
        // AppHarness.assertReleased can check them.
        val shownBindings = AppHarness.observingBindings(root)
        find<View>(all, R.id.recipe_item_card).performClick()
        waitFor("the recipe screen") { root.findViewById<View>(R.id.recipe_toolbar)?.isShown == true }
        activity.onBackPressed()
        waitFor("the list again") { root.findViewById<View>(R.id.new_recipe)?.isShown == true }
        AppHarness.assertReleased(shownBindings)
    }

    @Test
    fun aVersion2DatabaseIsUpgradedWithItsRecipesKept() {
        // Builds a version 2 database by hand at the app's database path before launch, so the app
        // has to upgrade it when it opens it.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("recipe_manager_database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE recipes (recipe_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, " +
                "bookReference TEXT NOT NULL, pageNumber INTEGER NOT NULL, websiteReference TEXT NOT NULL, " +
                "websiteUrl TEXT NOT NULL, portions INTEGER NOT NULL, prep_time_minutes INTEGER NOT NULL, " +
                "cook_time_minutes INTEGER NOT NULL, rating INTEGER NOT NULL, favorite INTEGER NOT NULL, description TEXT NOT NULL)")
            db.execSQL("CREATE TABLE ingredients (ingredient_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, item TEXT NOT NULL, " +
                "quantity TEXT NOT NULL, unit_of_measurement TEXT NOT NULL, belonging_to_recipe_id INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE directions (direction_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, step INTEGER NOT NULL, " +
                "direction TEXT NOT NULL, belonging_to_recipe_id INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE recipe_images (image_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "image_file_path TEXT NOT NULL, display_image INTEGER NOT NULL, belonging_to_recipe_id INTEGER NOT NULL)")
            // Id 7 is set explicitly to check that ids survive the upgrade. The favorite column
            // holds 1, which must read back as true.
            db.execSQL("INSERT INTO recipes VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(7, "Pancakes", "Breakfasts", 12, "", "", 4, 10, 15, 3, 1, "Fluffy"))
            db.execSQL("INSERT INTO directions VALUES (?, ?, ?, ?)", arrayOf(1, 1, "Mix", 7))
            // Sets SQLite's user_version to 2, the number an opener compares with its own schema
            // version to decide to upgrade.
            db.version = 2
        }
        val root = AppHarness.launch().get().window.decorView
        // tab is called again on every poll, so the page is re-fetched once it has been bound.
        waitFor("the upgraded recipe listed") { "Pancakes" in texts(tab(root, 0)) }
        val recipe = AppHarness.load(7)!!
        assertEquals(listOf("Breakfasts", 12, 3, true, "Fluffy", listOf("Mix")),
            listOf(recipe.bookReference, recipe.pageNumber, recipe.rating, recipe.favorite, recipe.description, recipe.directions.map { it.direction }))
    }
}
