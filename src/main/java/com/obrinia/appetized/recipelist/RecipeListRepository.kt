/*
 * Repository that turns the database DAO's recipe preview queries into LiveData lists of domain
 * RecipePreview objects, and reads or updates a single Recipe. The single-recipe calls are suspend
 * functions that switch to the IO dispatcher, so they must be called from a coroutine.
 */
package com.obrinia.appetized.recipelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.database.asDomainModelRecipe
import com.obrinia.appetized.database.asDomainModelRecipePreview
import com.obrinia.appetized.database.asRecipeEntity
import com.obrinia.appetized.recipe.Recipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*******************
 * This class is used to manage logic that executes recipe list queries from the local database.
 */
class RecipeListRepository(private val recipeManagerDatabase: RecipeManagerDatabase) {

    /**
     * The DAO list is converted again to domain previews each time the observed query emits.
     */
    val favoriteRecipeList : LiveData<List<RecipePreview>> =
            Transformations.map(recipeManagerDatabase.databaseDao.observeFavoriteRecipePreviews()) {
                it.asDomainModelRecipePreview()
            }

    val recipeList: LiveData<List<RecipePreview>> =
            Transformations.map (recipeManagerDatabase.databaseDao.observeAllRecipePreviews()) {
                it.asDomainModelRecipePreview()
            }

    suspend fun getRecipe(recipeId: Long) : Recipe? {
        // The DAO call runs on the IO dispatcher so the caller's thread does not block; the result
        // is null when no recipe matches the id.
        return withContext(Dispatchers.IO) {
            recipeManagerDatabase.databaseDao.getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId)?.asDomainModelRecipe()
        }
    }

    suspend fun updateRecipe(recipe: Recipe) {
        return withContext(Dispatchers.IO) {
            // The domain Recipe is converted back to an entity before it is written.
            recipeManagerDatabase.databaseDao.updateRecipe(recipe.asRecipeEntity())
        }
    }

}
