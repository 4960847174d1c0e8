package com.obrinia.appetized

/**
 * Constant values used throughout the app are declared here
 */
class Constants {
    companion object {

        // The different types of recipe lists
        const val LIST_TYPE_ALL = 0
        const val LIST_TYPE_FAVORITE = 1

        // Values that represent each tab of the recipe screen. Tab values count up from zero in
        // display order: overview, ingredients, then directions.
        const val RECIPE_SCREEN_TAB_OVERVIEW = 0
        const val RECIPE_SCREEN_TAB_INGREDIENTS = 1
        const val RECIPE_SCREEN_TAB_DIRECTIONS = 2
    }

}
