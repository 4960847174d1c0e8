/*
 * Builds the navigation request from the extractor screen to the recipe screen: the companion
 * factory wraps a recipe id and display image path in a private NavDirections whose action id
 * picks the graph action and whose Bundle carries both values under fixed string keys.
 */
package com.obrinia.appetized.recipeimport

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obrinia.appetized.R

class ExtractorFragmentDirections private constructor() {
    companion object {
        fun actionExtractorFragmentToRecipeScreenFragment(
                recipeId: Long,
                displayImageFilePath: String
        ): NavDirections =
                ActionExtractorFragmentToRecipeScreenFragment(recipeId, displayImageFilePath)
    }

    private data class ActionExtractorFragmentToRecipeScreenFragment(
            val recipeId: Long,
            val displayImageFilePath: String
    ) : NavDirections {
        override fun getArguments(): Bundle =
            Bundle().apply {
                putLong("recipeId", this@ActionExtractorFragmentToRecipeScreenFragment.recipeId)
                putString("displayImageFilePath", this@ActionExtractorFragmentToRecipeScreenFragment.displayImageFilePath)
            }
        override fun getActionId(): Int = R.id.action_extractorFragment_to_recipeScreenFragment
    }
}
