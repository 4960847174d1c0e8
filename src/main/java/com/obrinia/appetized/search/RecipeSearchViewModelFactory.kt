/*
 * Builds RecipeSearchViewModel with the application for a ViewModelProvider and rejects any other
 * requested class.
 */
package com.obrinia.appetized.search

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecipeSearchViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RecipeSearchViewModel::class.java)) {
            return RecipeSearchViewModel(
                application
            ) as T
        }
        // Reached by any requested class that is not assignable from RecipeSearchViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
