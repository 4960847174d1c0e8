/*
 * Creates RecipeListViewModel with the stored Application when a ViewModelProvider asks for it;
 * any other requested class throws IllegalArgumentException.
 */
package com.obrinia.appetized.recipelist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecipeListViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check accepts RecipeListViewModel or any supertype, such as ViewModel, so the cast
        // below holds.
        if (modelClass.isAssignableFrom(RecipeListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecipeListViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
