/*
 * Builds navigation directions from the recipe search screen to the recipe screen. The recipe id
 * and image path go into a Bundle under the keys recipeId and displayImageFilePath.
 */
package com.obrinia.appetized.search

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obrinia.appetized.R

class RecipeSearchFragmentDirections private constructor() {
  private data class ActionRecipeSearchFragmentToRecipeScreenFragment(
    val recipeId: Long,
    val displayImageFilePath: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_recipeSearchFragment_to_recipeScreenFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("recipeId", this.recipeId)
        result.putString("displayImageFilePath", this.displayImageFilePath)
        return result
      }
  }

  companion object {
    /**
     * The image path is non-null here, so a caller holding the nullable path from
     * ClickType.RecipeItem must supply a value.
     */
    fun actionRecipeSearchFragmentToRecipeScreenFragment(recipeId: Long, displayImageFilePath: String): NavDirections = ActionRecipeSearchFragmentToRecipeScreenFragment(recipeId, displayImageFilePath)
  }
}
