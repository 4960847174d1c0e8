/*
 * Lets a ViewModelProvider build ExtractorViewModel with the Application it needs; any requested
 * class that ExtractorViewModel can be assigned to gets one, and any other class throws
 * IllegalArgumentException.
 */
package com.obrinia.appetized.recipeimport

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Factory
@Suppress("unchecked_cast")
class ExtractorViewModelFactory(private val application: Application)
    :
        ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExtractorViewModel::class.java)) {
            return ExtractorViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
