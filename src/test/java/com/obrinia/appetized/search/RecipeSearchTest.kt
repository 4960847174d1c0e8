/*
 * Tests the recipe search screen: live matches while typing, full rows after the search key,
 * storing a favourite from a result, and opening a result then returning. openSearch must run
 * first in each test, because it sets activity and ids, which root, field, list and the row
 * helpers read. The assertions expect title matching to ignore case and find substrings: "APPLE"
 * matches both "Apple pie" and "Pineapple salsa", listed in title order.
 */
package com.obrinia.appetized.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.obrinia.appetized.AppHarness
import com.obrinia.appetized.AppHarness.find
import com.obrinia.appetized.AppHarness.texts
import com.obrinia.appetized.AppHarness.waitFor
import com.obrinia.appetized.MainActivity
import com.obrinia.appetized.R
import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipe.overview.RecipeImage
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipeSearchTest {

    @Before
    fun setUp() = AppHarness.resetDatabase()

    @After
    fun tearDown() = AppHarness.resetDatabase()

    /**
     * Maps each title to the id it was stored under, for checking navigation arguments and stored
     * favourites.
     */
    private var ids = emptyMap<String, Long>()
    private lateinit var activity: MainActivity
    /**
     * These getters look the views up again on every use, so they follow the views that exist
     * after navigating away and back.
     */
    private val root get() = activity.window.decorView
    private val field get() = find<EditText>(root, R.id.recipe_search_field)
    private val list get() = find<RecyclerView>(root, R.id.search_fragment_results_list)

    /**
     * The image path given to Pineapple salsa, which must come back as the recipe screen's
     * displayImageFilePath argument.
     */
    private val salsaImage = "/data/salsa.jpg"

    /** Three stored recipes (not in title order, one with a display image), then the list toolbar's search item. */
    private fun openSearch() {
        // Stored out of alphabetical order, so any title ordering has to come from the screen.
        ids = listOf("Pineapple salsa", "Banana bread", "Apple pie").associateWith {
            val images = if (it == "Pineapple salsa") mutableListOf(RecipeImage(0, salsaImage, true)) else mutableListOf()
            AppHarness.store(Recipe(title = it, portions = 2, prepTime = 5, cookTime = 10, images = images))
        }
        activity = AppHarness.launch().get()
        find<View>(root, R.id.recipe_list_search).performClick()
        waitFor("search screen") { root.findViewById<View>(R.id.recipe_search_field) != null }
    }

    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }

    private fun row(title: String) = rows().first { title in texts(it) }

    /**
     * Setting the text alone gives live matches. The search action gives full rows, which the
     * tests tell apart by the presence of a favourite button.
     */
    private fun search(text: String) {
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Opens a result, checks the recipe screen shows it, and comes back. */
    private fun openAndComeBack(row: View, title: String, image: String) {
        row.performClick()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // The recipe's title is read from the CollapsingToolbarLayout that holds the recipe
        // toolbar.
        waitFor("recipe screen of $title") {
            nav.currentDestination?.id == R.id.recipeScreenFragment &&
                (find<View>(root, R.id.recipe_toolbar).parent as CollapsingToolbarLayout).title == title
        }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(ids[title], args.getLong("recipeId"))
        assertEquals(image, args.getString("displayImageFilePath"))
        activity.onBackPressed()
        waitFor("search screen again") { nav.currentDestination?.id == R.id.recipeSearchFragment }
        // The searches the screen starts on its return run in the background; let them finish.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The primary navigation fragment of the nav host is the search screen now shown, and its
        // view model owns the scope those searches run in.
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[RecipeSearchViewModel::class.java]
        // When the scope's Job has no children, no coroutine launched in it is still pending.
        waitFor("searches done") { viewModel.mainScope.coroutineContext[Job]!!.children.none() }
    }

    @Test
    fun typingShowsLiveMatchesInTitleOrderAndAnEmptyFieldOrNoMatchShowsNone() {
        openSearch()
        val empty = find<View>(root, R.id.search_fragment_empty_list)
        field.setText("APPLE")
        // Upper case still matches, and "Pineapple salsa" is included through its inner "apple".
        waitFor("live matches") { texts(list) == listOf("Apple pie", "Pineapple salsa") }
        assertFalse(empty.isShown)

        field.setText("")
        // An empty field shows no rows.
        waitFor("no rows for an empty field") { list.childCount == 0 }

        field.setText("zz")
        // Text that matches nothing shows the empty view instead.
        waitFor("empty text") { empty.isShown }
        assertEquals(0, list.childCount)
    }

    @Test
    fun theSearchKeyShowsFullRowsWhoseHeartIsStored() {
        openSearch()
        search("apple")
        waitFor("full rows") {
            rows().size == 2 && rows().all { it.findViewById<View>(R.id.recipe_item_favorite_button) != null }
        }
        assertEquals(listOf("Apple pie", "Pineapple salsa"), rows().map { texts(it).first() })
        // 5 + 10 = 15 min total and 2 portions, as on the list's full rows.
        assertTrue(texts(row("Pineapple salsa")).containsAll(listOf("15 min", "2")))

        find<View>(row("Pineapple salsa"), R.id.recipe_item_favorite_button).performClick()
        waitFor("favourite stored") { AppHarness.load(ids.getValue("Pineapple salsa"))!!.favorite }
        waitFor("red heart") {
            val heart = find<ImageView>(row("Pineapple salsa"), R.id.recipe_item_favorite_button)
            // Robolectric's drawable shadow exposes the resource the heart's image was created
            // from.
            shadowOf(heart.drawable).createdFromResId == R.drawable.ic_favorite_red_24dp
        }
        // Only the tapped recipe's flag changes.
        assertFalse(AppHarness.load(ids.getValue("Apple pie"))!!.favorite)
    }

    @Test
    fun aResultOpensItsRecipeAndComingBackShowsTheLastResultsWhichClearEmpties() {
        openSearch()
        field.setText("apple")
        waitFor("live matches") { rows().size == 2 }
        openAndComeBack(row("Pineapple salsa"), "Pineapple salsa", salsaImage)
        // Coming back restores the live matches for the text still in the field.
        waitFor("live matches again") { texts(list) == listOf("Apple pie", "Pineapple salsa") }

        search("pie")
        waitFor("full row") { rows().size == 1 && rows()[0].findViewById<View>(R.id.recipe_item_favorite_button) != null }
        openAndComeBack(row("Apple pie"), "Apple pie", "")
        waitFor("full row again") {
            rows().size == 1 && rows()[0].findViewById<View>(R.id.recipe_item_favorite_button) != null
        }
        // The field keeps its last query across the round trip.
        assertEquals("pie", field.text.toString())
        assertEquals("Apple pie", texts(rows()[0]).first())

        // Tapping the recipe_list_search view on this screen must empty the field and the results,
        // and the wait also requires that view to be hidden afterwards.
        find<View>(root, R.id.recipe_list_search).performClick()
        waitFor("cleared") {
            field.text.isEmpty() && list.childCount == 0 && root.findViewById<View>(R.id.recipe_list_search)?.isShown != true
        }
    }
}
