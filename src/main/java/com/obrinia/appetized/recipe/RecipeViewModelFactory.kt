/*
 * Builds RecipeViewModel with the application and recipe id as its constructor arguments. A
 * requested class that is neither RecipeViewModel nor one of its supertypes throws
 * IllegalArgumentException.
 */
package com.obrinia.appetized.recipe

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecipeViewModelFactory(
  private val application: Application,
  private val recipeId: Long
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(RecipeViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return RecipeViewModel(application, recipeId) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
