/*
 * Drives importing a recipe from a web page: onImportRecipe checks the URL on the main thread,
 * then a coroutine in mainScope calls importRecipe, which fetches and parses the page on the IO
 * dispatcher and returns a Recipe or null. A null result leaves a string resource id in
 * errorMessage and raises errorDialog, while a recipe is stored through CreateRecipeRepository and
 * its new id is published on navigateToRecipe. importRecipe and the launch loop share retryImport
 * and retryImportCount, which allow one automatic retry after a generic I/O failure.
 * onDismissDialog clears the error state, and onCleared cancels viewModelJob so unfinished imports
 * stop with the ViewModel.
 */
package com.obrinia.appetized.recipeimport

import android.app.Application
import android.text.Editable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrinia.appetized.R
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipe.create.CreateRecipeRepository
import com.obrinia.appetized.recipe.overview.RecipeImage
import com.obrinia.appetized.utils.formatUrl
import com.obrinia.appetized.utils.isUrlValid
import com.obrinia.appetized.utils.toSingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup
import org.jsoup.UnsupportedMimeTypeException
import org.jsoup.nodes.Document
import timber.log.Timber
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException

class ExtractorViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * With 1, a URL is fetched at most twice in a row: the first generic IOException sees
         * count 0 < 1 and retries, and the second sees count 1, resets it and reports the error.
         */
        private const val MAX_RETRY_IMPORT_ATTEMPTS = 1
        /**
         * Sentinel for errorMessage meaning no string resource is pending.
         */
        private const val NO_ERROR = -1
    }

    // Fields
    private var retryImport: Boolean = false
    /**
     * Counts consecutive automatic retries; it returns to 0 when a page loads or when retries run
     * out, so the next import starts with a fresh allowance.
     */
    private var retryImportCount: Int = 0
    private val imageRepo: ImageRepository = ImageRepository()
    private val createRecipeRepo: CreateRecipeRepository =
            CreateRecipeRepository(RecipeManagerDatabase.getInstance(application))
    /**
     * ViewModel job and scope for background processes which are cleared on viewModel.onCleared().
     */
    private var viewModelJob = Job()
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    // Data binding
    private val _importingRecipe = MutableLiveData(false)
    val importingRecipe: LiveData<Boolean>
        get() = _importingRecipe
    private val _errorDialog = MutableLiveData(false)
    val errorDialog: LiveData<Boolean>
        get() = _errorDialog
    /**
     * Holds a string resource id for the dialog text; it is set before errorDialog turns true.
     */
    var errorMessage: Int = NO_ERROR
        private set
    private val _importingButtonEnabled = MutableLiveData(false)
    val importingButtonEnabled: LiveData<Boolean>
        get() = _importingButtonEnabled

    // Navigation
    private val _navigateToRecipe = MutableLiveData<Long>()
    val navigateToRecipe = _navigateToRecipe.toSingleEvent()
    private val _navigateToRecipeList = MutableLiveData<Boolean>()
    val navigateToRecipeList = _navigateToRecipeList.toSingleEvent()
    private val _recipeToNavigateDisplayImagePath = MutableLiveData<String?>(null)
    val recipeToNavigateDisplayImagePath: LiveData<String?>
        get() = _recipeToNavigateDisplayImagePath

    fun onImportRecipe(url: String, downloadImage: Boolean) {
        _importingRecipe.value = true

        val urlHttps: String = formatUrl(url)
        if (!isUrlValid(urlHttps)) {
            errorMessage = R.string.extractor_url_not_valid
            _errorDialog.value = true
            _importingRecipe.value = false
            _importingButtonEnabled.value = true
        } else {
            mainScope.launch {
                var recipe: Recipe? = importRecipe(urlHttps, downloadImage)
                // Loops only while importRecipe asks for a retry: importRecipe clears retryImport
                // at its start and sets it only on a generic IOException with retries left, so a
                // recipe or any other failure ends the loop after one pass.
                while (true) {
                    if (recipe == null) {
                        // While a retry is pending the dialog stays hidden and the importing
                        // indicator stays on.
                        if (!retryImport) {
                            _errorDialog.value = true
                            _importingRecipe.value = false
                            _importingButtonEnabled.value = true
                        }
                    } else {
                        // The id returned by addNewRecipe becomes the navigation target.
                        _navigateToRecipe.value = createRecipeRepo.addNewRecipe(recipe)
                    }


                    if (!retryImport) {
                        break
                    }
                    recipe = importRecipe(urlHttps, downloadImage)
                }
            }
        }
    }

    /**
     * Import recipe data from a website.
     */
    internal suspend fun importRecipe(url: String, downloadImage: Boolean): Recipe? {
        // Fetching, parsing and image download run on the IO dispatcher, so errorMessage and the
        // retry fields are written from that thread.
        return withContext(Dispatchers.IO) {
            retryImport = false
            // Fetch webpage
            val document: Document
            try {
                document = Jsoup.connect(url).get()
            } catch (exception: MalformedURLException) {
                Timber.d("EXCEPTION: $exception")
                errorMessage = R.string.extractor_website_error
                return@withContext null
            } catch (exception: HttpStatusException) {
                Timber.d("EXCEPTION: $exception")
                errorMessage = R.string.extractor_website_error
                return@withContext null
            } catch (exception: UnsupportedMimeTypeException) {
                Timber.d("EXCEPTION: $exception")
                errorMessage = R.string.extractor_website_error
                return@withContext null
            } catch (exception: SocketTimeoutException) {
                Timber.d("EXCEPTION: $exception")
                errorMessage =R.string.extractor_connection_error
                return@withContext null
            } catch (exception: IOException) {
                Timber.d("EXCEPTION: $exception")
                // Retry a single time automatically
                if (retryImportCount < MAX_RETRY_IMPORT_ATTEMPTS) {
                    retryImportCount++
                    retryImport = true
                } else {
                    retryImportCount = 0
                    errorMessage = R.string.extractor_connection_error
                }
                return@withContext null
            }
            // A page that loads ends a run of connection errors, so a later import may retry again.
            retryImportCount = 0

            // Extract recipe from webpage
            val extractor =
                    RecipeSchemaExtractorFactory.createExtractor(document, url)
            if (extractor == null) {
                errorMessage = R.string.extractor_no_recipe_found
                return@withContext null
            }

            val recipe = extractor.extractRecipe()

            // Without image download the recipe is saved with an empty image list.
            if (!downloadImage) {
                recipe.images = emptyList()
                return@withContext recipe
            } else {
                if (recipe.images.isNotEmpty()) {
                    // Just download one image
                    val savedImage: RecipeImage? = imageRepo.downloadImage(
                            getApplication(), recipe.images)
                    // postValue is used because this runs off the main thread; the path is null
                    // when no image was saved.
                    _recipeToNavigateDisplayImagePath.postValue(savedImage?.filePath)
                    recipe.images = if (savedImage == null) emptyList() else listOf(savedImage)
                }
                return@withContext recipe
            }
        }
    }

    fun onDismissDialog() {
        errorMessage = NO_ERROR
        _errorDialog.value = false
    }

    fun doAfterUrlEditTextChanged(text: Editable) {
        // Enables the import button only while the URL field holds text.
        _importingButtonEnabled.value = text.isNotEmpty()
    }

    fun onCancel() {
        _navigateToRecipeList.value = true
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        viewModelJob.cancel()
    }
}
