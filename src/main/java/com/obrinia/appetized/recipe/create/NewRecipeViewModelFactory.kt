/*
 * Supplies CreateRecipeViewModel instances built with the given application and recipeId, because
 * a plain no-argument factory cannot pass these constructor values.
 */
package com.obrinia.appetized.recipe.create

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NewRecipeViewModelFactory(
    private val application: Application,
    private val recipeId: Long
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of CreateRecipeViewModel, and
        // any other class throws.
        if (modelClass.isAssignableFrom(CreateRecipeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateRecipeViewModel(application, recipeId) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
