/*
 * Exposes one recipe from RecipeRepository as LiveData and derives per-field LiveData from it by
 * mapping, including image thumbnails built in a liveData block behind switchMap. User actions
 * either set dialog-state LiveData, fire navigation events wrapped by toSingleEvent, or launch
 * coroutines on mainScope. Those coroutines fetch the recipe from the repository, change it and
 * save it with updateRecipe, and the derived LiveData all hang off repo.recipe. mainScope is bound
 * to viewModelJob, which onCleared cancels, so unfinished launches stop once the ViewModel is
 * cleared.
 */
package com.obrinia.appetized.recipe

import android.app.Application
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.obrinia.appetized.R
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.recipe.overview.RecipeImage
import com.obrinia.appetized.utils.createBitmap
import com.obrinia.appetized.utils.formatWebsiteReference
import com.obrinia.appetized.utils.toSingleEvent
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * RecipeViewModel provides [Recipe] data and variables necessary for rendering the recipe data to a [RecipeScreenFragment].
 *
 * Contains Recipe data, as well as events for navigation and UI state of modals.
 */
class RecipeViewModel(
    application: Application,
    private val recipeId: Long
) : AndroidViewModel(application) {

    /**
     * Parent job of mainScope; cancelling it cancels every coroutine launched by the helper
     * methods below.
     */
    private var viewModelJob: CompletableJob = Job()
    /**
     * Main dispatcher lets launched coroutines assign LiveData.value directly, which LiveData only
     * allows on the main thread.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    // Repository for the current recipe
    private val repo: RecipeRepository = RecipeRepository(
        RecipeManagerDatabase.getInstance(application), recipeId
        )

    // Recipe from current repository
    private val recipe: LiveData<Recipe?> = repo.recipe
    fun getRecipe() = recipe
    /**
     * Each of these maps yields null while the recipe is null.
     */
    val recipeIsFavorite = recipe.map { it?.favorite }
    val recipeDescription = recipe.map { it?.description }
    val ingredientsList = recipe.map { it?.ingredients }
    val directionsList = recipe.map { it?.directions }

    /**
     * Null rather than true when the recipe or its ingredient list is null, so observers can tell
     * "not loaded" from "empty".
     */
    val ingredientsListEmpty = recipe.map { it?.ingredients?.isEmpty() }
    val directionsListEmpty = recipe.map { it?.directions?.isEmpty() }

    // Create a list of RecipeImages with thumbnails; missing files get a broken-image thumbnail
    val imageList: LiveData<List<RecipeImage>?> = recipe.switchMap { recipe ->
        liveData {
            // Null when the recipe or its images are null; otherwise each RecipeImage object gets
            // its thumbnail set in place and is returned in the new list.
            val list = recipe?.images?.map { img ->
                val file = File(img.filePath)
                // File existence decides between decoding the real image and falling back to the
                // broken-image icon.
                if (file.exists()) {
                    // Width and height come from the same dimension resource, so the requested
                    // thumbnail size is square.
                    img.thumbnail = createBitmap(
                        img.filePath,
                        getApplication<Application>().resources.getDimensionPixelSize(
                            R.dimen.recipe_image_thumbnail_dimen
                        ),
                        getApplication<Application>().resources.getDimensionPixelSize(
                            R.dimen.recipe_image_thumbnail_dimen
                        )
                    )
                } else {
                    // getDrawable can return null, so the thumbnail may end up null here.
                    img.thumbnail = getApplication<Application>().getDrawable(
                        R.drawable.ic_broken_image_black_24dp
                    )?.toBitmap()
                }
                img
            }
            // One emission per recipe change; switchMap replaces the previous liveData block with
            // a new one when the recipe changes.
            emit(list)
        }
    }
    /**
     * Null when the list is null or no image is flagged as display image.
     */
    val displayImage = imageList.map { list -> list?.firstOrNull{ it.displayImage} }

    /**
     * Website reference wins over book reference; null only for a missing recipe, and an empty
     * string when neither reference is set.
     */
    val recipeReference = recipe.map { recipe: Recipe? ->
        when {
            recipe == null -> {
                null
            }
            // A non-empty websiteUrl takes precedence even if bookReference is also filled.
            recipe.websiteUrl.isNotEmpty() -> formatWebsiteReference(
                recipe.websiteReference,
                recipe.websiteUrl,
                application.resources
            )
            recipe.bookReference.isNotEmpty() -> {
                // With bookReference "Cookbook" and pageNumber 42 this gives "Cookbook" followed
                // by the page string resource, a space and "42".
                recipe.bookReference +
                        getApplication<Application>().getString(R.string.reference_page_string) +
                        " " + recipe.pageNumber
            }
            else -> ""
        }
    }

    /***********************************************************************************************
     ************************************ Navigation Events ****************************************
     ***********************************************************************************************/

    /**
     * LiveData for detecting delete recipe. Once recipe is deleted, we navigate back to recipe list.
     */
    private val _navigateToRecipeList = MutableLiveData<Boolean>()
    val navigateToRecipeList = _navigateToRecipeList.toSingleEvent()

    /**
     * LiveData to trigger navigation to the EditRecipe fragment for the recipe id passed to the
     * ViewModel.
     */
    private val _navigateToEditRecipe = MutableLiveData<Long>()
    val navigateToEditRecipe = _navigateToEditRecipe.toSingleEvent()

    /**
     * LiveData to trigger opening the camera or the gallery.
     */
    private val _navigateToCamera = MutableLiveData<Boolean>()
    val navigateToCamera = _navigateToCamera.toSingleEvent()

    private val _navigateToGallery = MutableLiveData<Boolean>()
    val navigateToGallery  = _navigateToGallery.toSingleEvent()

    /**
     * LiveData to trigger a navigation to a zoomed-in view of a recipe image
     */
    private val _navigateToFullImage = MutableLiveData<RecipeImage>()
    val navigateToFullImage = _navigateToFullImage.toSingleEvent()

    /***********************************************************************************************
     ************************************* Dialog Events *******************************************
     ***********************************************************************************************/

    private val _deleteDialogState = MutableLiveData<Boolean> ()
    /**
     * Read-only view; true shows the delete dialog, and onConfirmDeleteRecipe sets it back to
     * false.
     */
    val deleteDialogState: LiveData<Boolean>
        get() = _deleteDialogState

    private val _addImageDialogState = MutableLiveData<Boolean>()
    val addImageDialogState: LiveData<Boolean>
        get() = _addImageDialogState

    /**
     * Holds the id of the image whose options dialog is open; -1 is written to close it.
     */
    private val _imageOptionsDialogState = MutableLiveData<Long>()
    val imageOptionsDialogState: LiveData<Long>
        get() = _imageOptionsDialogState

    private val _deleteImageFromDevice = MutableLiveData<String>()
    /**
     * Carries a file path for the observer to remove; the ViewModel itself never touches the file.
     */
    val deleteImageFromDevice = _deleteImageFromDevice.toSingleEvent()

    /***********************************************************************************************
     ************************************* Init/teardown *******************************************
     ***********************************************************************************************/

    /**
     * Cancels pending coroutines when the ViewModel is cleared
     */
    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        viewModelJob.cancel()
    }

    /***********************************************************************************************
     ************************************* Helper Methods ******************************************
     ***********************************************************************************************/

    fun onToggleRecipeFavorite() {
        mainScope.launch {
            // Reads the recipe from the repository rather than the LiveData, so the toggle flips
            // the value the repository returns at that moment.
            val recipe = repo.getRecipe(recipeId)
            if (recipe != null) {
                recipe.favorite = !recipe.favorite

                repo.updateRecipe(recipe)
            }
        }
    }

    /**
     * The rating is stored as given, with no range check.
     */
    fun onSetRating(rating: Int) {
        mainScope.launch {
            val recipe = repo.getRecipe(recipeId)
            if (recipe != null) {
                recipe.rating = rating

                repo.updateRecipe(recipe)
            }
        }
    }

    /**
     * Launches dialog prompting if user is sure they wish to delete the current recipe
     */
    fun onDeleteRecipe() {
        _deleteDialogState.value = true
    }

    /**
     *  Process decision from Confirm Delete dialog
     */
    fun onConfirmDeleteRecipe(confirm: Boolean) {
        // The dialog is closed whether or not the user confirmed.
        _deleteDialogState.value = false
        if (confirm) {
            mainScope.launch {
                // Uses the LiveData's current value; if the recipe has not loaded yet it is null,
                // and nothing is deleted and no navigation happens.
                val recipe = recipe.value
                recipe?.let{
                    repo.deleteRecipe(recipe)
                    // Set only after deleteRecipe returns, so navigation follows the deletion.
                    _navigateToRecipeList.value = true
                }
            }
        }
    }

    /**
     * Triggers navigation to edit the current recipe
     */
    fun onEditRecipe() {
        _navigateToEditRecipe.value = recipeId
    }

    /**
     * Launches dialog prompting how to add a new image
     */
    fun onAddImage() {
        _addImageDialogState.value = true
    }

    fun onOpenCamera() {
        _addImageDialogState.value = false
        _navigateToCamera.value = true
    }

    fun onOpenGallery() {
        _addImageDialogState.value = false
        _navigateToGallery.value = true
    }

    fun onCancelAddImage() {
        _addImageDialogState.value = false
    }

    /**
     * Returns the launched Job.
     */
    fun onImageAdded(image: RecipeImage) = mainScope.launch {
        val recipe = repo.getRecipe(recipeId)
        if (recipe != null) {
            val images = recipe.images.toMutableList()
            // The first image added to an empty recipe becomes its display image automatically.
            if (images.isEmpty()) image.displayImage = true
            images.add(image)
            recipe.images = images
            repo.updateRecipe(recipe)
        }
    }

    fun onOpenImage(id: Long) {
        // first throws NoSuchElementException when no image has this id; if imageList holds no
        // value, the event is set to null.
        _navigateToFullImage.value = imageList.value?.first { it.id == id }
    }

    /**
     * Launches dialog with options applicable to a RecipeImage
     */
    fun onOpenImageOptions(id: Long) {
        _imageOptionsDialogState.value = id
    }

    /**
     * Removes the image with the given id from the recipe and requests deleting its file from the device
     */
    fun onDeleteImage(id: Long) {
        mainScope.launch {
            val recipe = repo.getRecipe(recipeId)
            if (recipe != null) {
                val image = recipe.images.firstOrNull { it.id == id }
                if (image != null) {
                    // The path is published before the image list is changed and saved.
                    _deleteImageFromDevice.value = image.filePath

                    val images = recipe.images.toMutableList()
                    images.remove(image)
                    // When the display image is removed, the new first image takes over: deleting
                    // A from [A(display), B, C] makes B the display image. An emptied list has
                    // none.
                    if (image.displayImage) {
                        images.firstOrNull()?.displayImage = true
                    }
                    recipe.images = images
                }
                // Saved even when no image matched the id, in which case the recipe is written
                // back unchanged.
                repo.updateRecipe(recipe)
            }
        }

        // Runs straight away, before the launched coroutine finishes.
        _imageOptionsDialogState.value = -1
    }

    /**
     * Sets this image as the 'Display Image' for that Recipe
     */
    fun onMakeDisplayImage(id: Long) {
        mainScope.launch {
            val recipe = repo.getRecipe(recipeId)
            if (recipe != null) {
                    // Exactly the matching image ends up flagged; an id that matches nothing
                    // clears the flag on every image.
                    for (image in recipe.images) {
                        image.displayImage = image.id == id
                    }
                repo.updateRecipe(recipe)
            }
        }
        _imageOptionsDialogState.value = -1
    }

    fun onCancelImageOptions() {
        // -1 marks the options dialog as closed.
        _imageOptionsDialogState.value = -1
    }

}
