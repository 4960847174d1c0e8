/*
 * Holds the state behind the recipe list screen: the full and favorite recipe lists from
 * RecipeListRepository, their derived empty flags, the expand state of the floating action button,
 * and navigation requests. UI handlers such as openRecipe or onCreateRecipe collapse the button
 * and then set a private MutableLiveData, and the screen observes its toSingleEvent wrapper.
 * Toggling a favorite reads the recipe, changes it and writes it back inside a coroutine tied to
 * viewModelJob, and onCleared cancels that job.
 */
package com.obrinia.appetized.recipelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.utils.toSingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RecipeListViewModel(application: Application) : AndroidViewModel(application) {
    private var viewModelJob = Job()
    /**
     * Coroutines launched here start on the main dispatcher and are children of viewModelJob, so
     * cancelling that job stops them.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)
    private val repo: RecipeListRepository =
        RecipeListRepository(RecipeManagerDatabase.getInstance(application))

    val recipeList: LiveData<List<RecipePreview>> = repo.recipeList

    val favoriteRecipeList: LiveData<List<RecipePreview>> = repo.favoriteRecipeList

    /**
     * Maps each list the repository emits to true when it has no items, so it changes whenever
     * that list changes.
     */
    val recipeListEmpty: LiveData<Boolean> = Transformations.map(repo.recipeList) { it.isEmpty() }

    val favoriteRecipeListEmpty: LiveData<Boolean> =
        Transformations.map(repo.favoriteRecipeList) { it.isEmpty() }

    /**
     * Starts as false; onNewRecipe uses !! on this value, which depends on this initial value.
     */
    private val _isFabExpanded = MutableLiveData(false)
    fun isFabExpanded(): LiveData<Boolean> = _isFabExpanded

    /* PRIVATE BACKING PROPERTIES */
    private val _navigateToRecipe = MutableLiveData<Long>()
    private val _navigateToCreateRecipe = MutableLiveData<Boolean>()
    private val _navigateToExtractorDialog = MutableLiveData<Boolean>()
    private val _navigateToSearch = MutableLiveData<Boolean>()

    /* PUBLIC PROPERTIES TO OBSERVE */
    val navigateToRecipe: LiveData<Long> = _navigateToRecipe.toSingleEvent()
    val navigateToCreateRecipe: LiveData<Boolean> = _navigateToCreateRecipe.toSingleEvent()
    val navigateToExtractorDialog: LiveData<Boolean> = _navigateToExtractorDialog.toSingleEvent()
    val navigateToSearch: LiveData<Boolean> = _navigateToSearch.toSingleEvent()

    /**
     * openRecipe sets this just before it sets navigateToRecipe, so an observer of that id reads
     * the matching path; it is null when no path was given.
     */
    var recipeToNavigateDisplayImagePath: String? = null
        private set

    /* PUBLIC FUNCTIONS */
    fun updateRecipeFavorite(recipeId: Long, favorite: Boolean) {
        mainScope.launch {
            // If getRecipe returns null, apply is skipped and nothing is written; otherwise the
            // whole recipe is saved with only favorite changed.
            repo.getRecipe(recipeId)?.apply {
                this.favorite = favorite
                repo.updateRecipe(this)
            }
        }
    }

    fun openRecipe(recipeId: Long, displayImageFilePath: String?) {
        // The button is collapsed first so it is closed when the screen changes.
        _isFabExpanded.value = false
        recipeToNavigateDisplayImagePath = displayImageFilePath
        _navigateToRecipe.value = recipeId
    }

    fun onNewRecipe() {
        // Flips the current state, so repeated taps alternate false, true, false.
        _isFabExpanded.value = _isFabExpanded.value!!.not()
    }

    fun onCreateRecipe() {
        _isFabExpanded.value = false
        _navigateToCreateRecipe.value = true
    }

    fun onExtractRecipe() {
        _isFabExpanded.value = false
        _navigateToExtractorDialog.value = true
    }

    fun onSearch() {
        // Unlike the other navigation handlers, this one leaves the expand state unchanged.
        _navigateToSearch.value = true
    }


    /* LIFECYCLE FUNCTIONS */
    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        viewModelJob.cancel()
    }
}
