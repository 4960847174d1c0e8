/*
 * Gives search screens suspend access to the recipe database: each function switches to the IO
 * dispatcher, calls one DAO query or update, and converts between database entities and domain
 * models. The two search functions use the same title pattern and differ only in returning search
 * results or recipe previews.
 */
package com.obrinia.appetized.search

import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.database.asDomainModelRecipe
import com.obrinia.appetized.database.asDomainModelRecipePreview
import com.obrinia.appetized.database.asDomainModelRecipeSearchResult
import com.obrinia.appetized.database.asRecipeEntity
import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipelist.RecipePreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecipeSearchRepository(private val recipeManagerDatabase: RecipeManagerDatabase) {

    suspend fun getRecipeSearchResults(titleContains: String): List<RecipeSearchResult> {
        return withContext(Dispatchers.IO){
            // The text is wrapped in % wildcards, so "soup" becomes "%soup%" and matches titles
            // containing it anywhere.
            recipeManagerDatabase.databaseDao.getRecipeSearchResultsWithMatchingTitle("%$titleContains%")
                .asDomainModelRecipeSearchResult()
        }
    }

    suspend fun getRecipePreviewsSearched(titleContains: String): List<RecipePreview> {
        return withContext(Dispatchers.IO){
            recipeManagerDatabase.databaseDao.getRecipePreviewsWithMatchingTitle("%$titleContains%").asDomainModelRecipePreview()
        }
    }

    suspend fun getRecipe(recipeId: Long): Recipe? {
        return withContext(Dispatchers.IO){
            // This is null when no recipe has this id, because the safe call skips the conversion.
            recipeManagerDatabase.databaseDao.getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId)?.asDomainModelRecipe()
        }
    }

    suspend fun updateRecipe(recipe: Recipe) {
        withContext(Dispatchers.IO){
            recipeManagerDatabase.databaseDao.updateRecipe(recipe.asRecipeEntity())
        }
    }
}
