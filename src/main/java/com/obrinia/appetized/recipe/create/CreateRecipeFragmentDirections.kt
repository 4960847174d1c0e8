/*
 * Builds the navigation actions that leave the recipe-creation screen. One action goes back to the
 * recipe list and takes no arguments. The other goes to a recipe screen and packs recipeId and
 * displayImageFilePath into a Bundle. Only the companion factories are public, and the action
 * class stays private.
 */
package com.obrinia.appetized.recipe.create

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.obrinia.appetized.R

class CreateRecipeFragmentDirections private constructor() {
  private data class ActionCreateRecipeFragmentToRecipeScreenFragment(
    val recipeId: Long,
    val displayImageFilePath: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createRecipeFragment_to_recipeScreenFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Each call builds a new Bundle, so callers can change the returned arguments without
      // affecting the action itself.
      result.putLong("recipeId", this.recipeId)
      result.putString("displayImageFilePath", this.displayImageFilePath)
      return result
    }
  }

  companion object {
    fun actionCreateRecipeFragmentToRecipeListScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createRecipeFragment_to_recipeListScreen)

    fun actionCreateRecipeFragmentToRecipeScreenFragment(recipeId: Long, displayImageFilePath: String): NavDirections =
        ActionCreateRecipeFragmentToRecipeScreenFragment(recipeId, displayImageFilePath)
  }
}
