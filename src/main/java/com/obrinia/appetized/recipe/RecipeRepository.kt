/*
 * Exposes one recipe from the database: two LiveData fields watch the DAO for the constructor's
 * recipeId and map each emitted row into a domain object. Suspend functions read, update or delete
 * a recipe on the IO dispatcher. Update and delete turn the Recipe and its directions, ingredients
 * and images into entities and pass all four to one DAO call.
 */
package com.obrinia.appetized.recipe

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.database.asDirectionEntity
import com.obrinia.appetized.database.asDomainModelRecipe
import com.obrinia.appetized.database.asDomainModelRecipeImage
import com.obrinia.appetized.database.asIngredientEntity
import com.obrinia.appetized.database.asRecipeEntity
import com.obrinia.appetized.database.asRecipeImageEntity
import com.obrinia.appetized.recipe.overview.RecipeImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecipeRepository (
    private val recipeManagerDatabase: RecipeManagerDatabase,
    private val recipeId: Long
){
    val recipe: LiveData<Recipe?> =
        Transformations.map(
            recipeManagerDatabase.databaseDao.observeRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId)) {
            // Runs on each emission; a missing row maps to null instead of throwing.
            it?.asDomainModelRecipe()
        }

    val displayImage: LiveData<RecipeImage?> =
        Transformations.map(recipeManagerDatabase.databaseDao.observeRecipeDisplayImage(recipeId)) {
            it?.asDomainModelRecipeImage()
        }

    /**
     * Uses its own recipeId parameter, not the constructor's, so it gives a one-time read of any
     * recipe.
     */
    suspend fun getRecipe(recipeId: Long): Recipe? {
        return withContext(Dispatchers.IO) {
            val recipe = recipeManagerDatabase.databaseDao.getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId)
            recipe?.asDomainModelRecipe()
        }
    }

    suspend fun updateRecipe(recipe: Recipe) {
        withContext(Dispatchers.IO) {
            // Each child list is converted with recipe.id, so every direction, ingredient and
            // image entity carries the same parent id as the recipe entity.
            recipeManagerDatabase.databaseDao.updateRecipeAndDirectionsAndIngredientsAndImages(
                recipe.asRecipeEntity(),
                recipe.directions.asDirectionEntity(recipe.id),
                recipe.ingredients.asIngredientEntity(recipe.id),
                recipe.images.asRecipeImageEntity(recipe.id)
            )
        }
    }

    suspend fun deleteRecipe(recipe: Recipe) {
        withContext(Dispatchers.IO) {
            recipeManagerDatabase.databaseDao.deleteRecipeAndDirectionsAndIngredientsAndImages(
                recipe.asRecipeEntity(),
                recipe.directions.asDirectionEntity(recipe.id),
                recipe.ingredients.asIngredientEntity(recipe.id),
                recipe.images.asRecipeImageEntity(recipe.id)
            )
        }
    }
}
