/*
 * Builds the NavDirections that lead away from the recipe screen. One goes back to the recipe list
 * with no arguments. The other goes to the create-recipe screen and carries the recipe id.
 */
package com.obrinia.appetized.recipe

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obrinia.appetized.R

class RecipeScreenFragmentDirections private constructor() {
  companion object {
    fun actionRecipeScreenFragmentToRecipeListScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipeScreenFragment_to_recipeListScreen)

    fun actionRecipeScreenFragmentToCreateRecipeFragment(recipeId: Long): NavDirections =
        ActionRecipeScreenFragmentToCreateRecipeFragment(recipeId)
  }

  private data class ActionRecipeScreenFragmentToCreateRecipeFragment(
    val recipeId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeScreenFragment_to_createRecipeFragment

    /**
     * Stores the id under "recipeId", the same key and Long type that RecipeScreenFragmentArgs
     * uses.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("recipeId", this.recipeId)
      return result
    }
  }
}
