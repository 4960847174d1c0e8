package com.obrinia.appetized

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: MainActivity launched under Robolectric with the real manifest, Application,
 * resources and navigation graph. It prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startShowsTheRecipeList() {
        val activity = AppHarness.launch().get()
        AppHarness.waitFor("the recipe list") { AppHarness.texts(activity.window.decorView).contains("All") }
        val shown = AppHarness.texts(activity.window.decorView)
        println("First screen shows: $shown")
        assertTrue(shown.containsAll(listOf("Recipes", "All", "Favourites")))
    }
}
