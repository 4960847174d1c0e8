/*
 * Holds the two navigation arguments for the recipe screen, a recipe id and an image file path. It
 * converts them to and from a Bundle under the keys "recipeId" and "displayImageFilePath".
 * toBundle writes both values. fromBundle reads them back and throws IllegalArgumentException when
 * either key is absent.
 */
package com.obrinia.appetized.recipe

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecipeScreenFragmentArgs(
  val recipeId: Long,
  val displayImageFilePath: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("recipeId", this.recipeId)
    result.putString("displayImageFilePath", this.displayImageFilePath)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipeScreenFragmentArgs {
      // Sets the Bundle's class loader to this class's loader before any values are read from it.
      bundle.classLoader = RecipeScreenFragmentArgs::class.java.classLoader
      val __recipeId : Long
      if (bundle.containsKey("recipeId")) {
        __recipeId = bundle.getLong("recipeId")
      } else {
        throw IllegalArgumentException("Required argument \"recipeId\" is missing and does not have an android:defaultValue")
      }
      val __displayImageFilePath : String?
      if (bundle.containsKey("displayImageFilePath")) {
        __displayImageFilePath = bundle.getString("displayImageFilePath")
        // getString can return null even when the key is present, so a stored null path is
        // rejected here instead of reaching the non-null constructor parameter.
        if (__displayImageFilePath == null) {
          throw IllegalArgumentException("Argument \"displayImageFilePath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"displayImageFilePath\" is missing and does not have an android:defaultValue")
      }
      return RecipeScreenFragmentArgs(__recipeId, __displayImageFilePath)
    }
  }
}
