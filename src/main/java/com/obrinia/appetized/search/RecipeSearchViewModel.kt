/*
 * Holds the state of a recipe search screen and fills it from RecipeSearchRepository in coroutines
 * on the main thread. Typing runs a live search into liveSearchResultList, while an executed
 * search fills searchResultList with previews; resultListType records which of the two lists is
 * showing, and searchQuery keeps the text for later reloads. Two one-shot flags let the next focus
 * and text-change callbacks be skipped, and useLastResults sets both after restoring an executed
 * search. All coroutines share one Job that is cancelled when the ViewModel is cleared.
 */
package com.obrinia.appetized.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.recipelist.RecipePreview
import com.obrinia.appetized.utils.toSingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class RecipeSearchViewModel(
    application: Application
) : AndroidViewModel(
    application
) {


    private var viewModelJob = Job()
    /**
     * Every coroutine here runs on the main thread under viewModelJob, so cancelling that job in
     * onCleared cancels any that are still suspended.
     */
    internal val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    internal val repo = RecipeSearchRepository(
        RecipeManagerDatabase.getInstance(application)
    )

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        viewModelJob.cancel()
    }

    private val _liveSearchResultList: MutableLiveData<List<RecipeSearchResult>> = MutableLiveData()
    val liveSearchResultList: LiveData<List<RecipeSearchResult>>
        get() = _liveSearchResultList

    internal val _searchResultList: MutableLiveData<List<RecipePreview>> = MutableLiveData()
    val searchResultList: LiveData<List<RecipePreview>>
        get() = _searchResultList

    private val _resultListIsEmpty: MutableLiveData<Boolean> = MutableLiveData()
    val resultListIsEmpty: LiveData<Boolean>
        get() = _resultListIsEmpty

    private val _navigateToRecipe = MutableLiveData<Long>()
    val navigateToRecipe: LiveData<Long> = _navigateToRecipe.toSingleEvent()

    /**
     * Written in onOpenRecipe just before the recipe id is posted, so it belongs to the recipe
     * being opened.
     */
    var recipeToNavigateDisplayImagePath: String? = null
        private set

    private val _deleteSearchButtonEnabled = MutableLiveData(false)
    val deleteSearchButtonEnabled: LiveData<Boolean>
        get() = _deleteSearchButtonEnabled

    /**
     * Reused by useLastResults and onFavoriteToggled to reload results, and reset to empty when an
     * executed search is left.
     */
    internal var searchQuery: String = ""

    private val _resultListType = MutableLiveData(LIVE_SEARCH_LIST)
    val resultListType: LiveData<Int>
        get() = _resultListType

    // The live search still running, cancelled by the next text change so that it cannot
    // overwrite newer results.
    private var liveSearchJob: Job? = null

    fun onSearchTextChanged(text: String) {
        Timber.d("TEXT CHANGE")
        searchQuery = text
        // While the flag is set, only searchQuery is updated and the flag is cleared, so the
        // change that follows useLastResults keeps the executed list showing.
        if (!preventTextChangeCallback) {
            _resultListType.value = LIVE_SEARCH_LIST
            _deleteSearchButtonEnabled.value = text.isNotEmpty()
            liveSearchJob?.cancel()
            // Empty text clears the live list without querying and leaves resultListIsEmpty as it
            // was.
            if (text.isNotEmpty()) {
                liveSearchJob = mainScope.launch {
                    val searchResults = repo.getRecipeSearchResults(text)
                    _resultListIsEmpty.value = searchResults.isEmpty()
                    _liveSearchResultList.value = searchResults
                }
            } else
                _liveSearchResultList.value = listOf()
        } else {
            preventTextChangeCallback = false
        }
    }

    fun onExecuteSearch(text: String) {
        searchQuery = text
        _resultListType.value = EXECUTED_SEARCH_LIST
        // An empty query only switches the list type, leaving the previous previews in
        // searchResultList.
        if (text.isNotEmpty()) {
            mainScope.launch {
                val searchResults = repo.getRecipePreviewsSearched(text)
                _resultListIsEmpty.value = searchResults.isEmpty()
                _searchResultList.value = searchResults
            }
        }
    }

    // When set, the next focus callback is skipped once
    var preventFocusCallback = false

    fun onSearchFieldInFocus() {
        Timber.d("FOCUS")
        if (!preventFocusCallback) {
            // Focusing the field while executed results show resets to an empty live search.
            if (_resultListType.value == EXECUTED_SEARCH_LIST) {
                searchQuery = ""
                _resultListType.value = LIVE_SEARCH_LIST
                _searchResultList.value = listOf()
            }
        } else {
            preventFocusCallback = false
        }
    }

    fun onCancelSearch() {
        searchQuery = ""
        _resultListType.value = LIVE_SEARCH_LIST
        _searchResultList.value = listOf()
        // Cleared so that no empty-result state remains after cancelling.
        _resultListIsEmpty.value = false
    }

    fun onOpenRecipe(recipeId: Long, displayImageFilePath: String?) {
        recipeToNavigateDisplayImagePath = displayImageFilePath
        _navigateToRecipe.value = recipeId
    }

    // When set, the next text change callback is skipped once
    var preventTextChangeCallback = false

    fun useLastResults() {
        // Reloads the live suggestions for searchQuery and reruns the executed search, then arms
        // both skip flags so the next text-change and focus callbacks leave that state alone.
        if (_resultListType.value == EXECUTED_SEARCH_LIST) {
            mainScope.launch {
                val searchResults = repo.getRecipeSearchResults(searchQuery)
                _resultListIsEmpty.value = searchResults.isEmpty()
                _liveSearchResultList.value = searchResults
            }
            onExecuteSearch(searchQuery)
            preventTextChangeCallback = true
            preventFocusCallback = true
        }
    }

    fun onFavoriteToggled(recipeId: Long, favorite: Boolean) {
        mainScope.launch {
            // An id with no recipe ends the coroutine without changes.
            val recipe = repo.getRecipe(recipeId) ?: return@launch
            recipe.favorite = favorite
            repo.updateRecipe(recipe)
            // With a non-empty query, the previews are fetched again after the update so the
            // favorite state shown comes from the stored recipe.
            if (searchQuery.isNotEmpty()) mainScope.launch {
                val searchResults = repo.getRecipePreviewsSearched(searchQuery)
                _searchResultList.value = searchResults
            }
        }
    }

    companion object {
        /**
         * The two values resultListType can hold.
         */
        const val LIVE_SEARCH_LIST = 0
        const val EXECUTED_SEARCH_LIST = 1
    }
}
