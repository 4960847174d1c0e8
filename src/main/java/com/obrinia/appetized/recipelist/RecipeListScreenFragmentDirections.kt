/*
 * Builds NavDirections values that pair a navigation action id from R with the argument Bundle the
 * destination receives. Callers use only the companion functions, which return the plain
 * NavDirections type. Two private data classes carry arguments, and the two actions without
 * arguments use ActionOnlyNavDirections, which holds just an action id.
 */
package com.obrinia.appetized.recipelist

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obrinia.appetized.R

/**
 * The private constructor means this class is never instantiated; only its companion functions are
 * used.
 */
class RecipeListScreenFragmentDirections private constructor() {
    private data class ActionRecipeListScreenToRecipeScreenFragment(val recipeId: Long,
                                                                    val displayImageFilePath: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_recipeListScreen_to_recipeScreenFragment

        /**
         * A new Bundle is built on each call. The key strings here are the names the receiving
         * destination must use to read each value.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("recipeId", this.recipeId)
            result.putString("displayImageFilePath", this.displayImageFilePath)
            return result
        }
    }

    /**
     * Same pattern as above, but it carries only recipeId.
     */
    private data class ActionRecipeListScreenToCreateRecipeFragment(val recipeId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.action_recipeListScreen_to_createRecipeFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("recipeId", this.recipeId)
            return result
        }
    }

    companion object {
        fun actionRecipeListScreenToRecipeScreenFragment(recipeId: Long,
                                                         displayImageFilePath: String): NavDirections =
            ActionRecipeListScreenToRecipeScreenFragment(recipeId, displayImageFilePath)

        fun actionRecipeListScreenToCreateRecipeFragment(recipeId: Long): NavDirections =
            ActionRecipeListScreenToCreateRecipeFragment(recipeId)

        /**
         * These two actions pass no arguments, so only the action id is needed.
         */
        fun actionRecipeListScreenToExtractorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_recipeListScreen_to_extractorFragment)

        fun actionRecipeListScreenToRecipeSearchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_recipeListScreen_to_recipeSearchFragment)
    }
}
