package com.obrinia.appetized.utils

/**
 * Shows or hides a [FloatingActionButton] depending on scrolling.
 * When scrolled up beyond a threshold, the [FloatingActionButton] is shown. When scrolled down
 * past a threshold, the [FloatingActionButton] is hidden.
 * Call this onScrolled() function from a scrolling listener.
 */
interface FabBehavior {

    fun showFab()

    fun hideFab()

    fun onScrolled(dx: Int, dy: Int) {
        // Deltas from -20 to 20 inclusive leave the button as it is. Positive dy hides it and
        // negative dy shows it.
        when {
            dy > 20 -> hideFab()
            dy < -20 -> showFab()
        }
    }

}
