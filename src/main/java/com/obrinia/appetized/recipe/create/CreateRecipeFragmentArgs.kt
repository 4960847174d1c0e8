/*
 * Carries the single recipeId navigation argument for the recipe-creation screen. It converts that
 * argument to and from a Bundle under the key "recipeId".
 */
package com.obrinia.appetized.recipe.create

import android.os.Bundle

import androidx.navigation.NavArgs

data class CreateRecipeFragmentArgs(
  val recipeId: Long
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("recipeId", this.recipeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateRecipeFragmentArgs {
      bundle.classLoader = CreateRecipeFragmentArgs::class.java.classLoader
      val __recipeId : Long
      // A missing key throws instead of falling back to a default, so callers must always supply
      // recipeId. A stored value of 0 is still accepted.
      if (bundle.containsKey("recipeId")) {
        __recipeId = bundle.getLong("recipeId")
      } else {
        throw IllegalArgumentException("Required argument \"recipeId\" is missing and does not have an android:defaultValue")
      }
      return CreateRecipeFragmentArgs(__recipeId)
    }
  }
}
