package com.obrinia.appetized.recipe.create

import com.obrinia.appetized.database.RecipeManagerDatabase
import com.obrinia.appetized.database.asDirectionEntity
import com.obrinia.appetized.database.asDomainModelRecipe
import com.obrinia.appetized.database.asIngredientEntity
import com.obrinia.appetized.database.asRecipeEntity
import com.obrinia.appetized.database.asRecipeImageEntity
import com.obrinia.appetized.recipe.Recipe

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Responsible for transforming domain objects to the appropriate database entities and transfer
 * raw data into the [RecipeManagerDatabase], as well as retrieving data entities from the
 * database and transforming them into the domain objects to be handled by the app.
 * @param recipeManagerDatabase the database object containing the entity tables in which the
 * recipe data will be stored
 */
class CreateRecipeRepository(private val recipeManagerDatabase: RecipeManagerDatabase) {

  /**
   * Takes a new recipe domain object, transforms and transfers its recipe, directions,
   * ingredients, and image path data into the [recipeManagerDatabase]
   * @param recipe domain model recipe object to be stored in database entity tables
   * @return the row ID of newly added recipe and associated images, directions, and ingredients in the database
   * if added successfully
   */
  suspend fun addNewRecipe(recipe: Recipe) = withContext(Dispatchers.IO) {
    // Runs on Dispatchers.IO so a caller on the main thread suspends instead of blocking on the
    // write. Every direction, ingredient and image entity is tagged with recipe.id, so all child
    // rows point at the same recipe as the recipe row.
    recipeManagerDatabase.databaseDao.insertRecipeAndDirectionsAndIngredientsAndImages(
        recipe = recipe.asRecipeEntity(),
        directions = recipe.directions.asDirectionEntity(recipe.id),
        ingredients = recipe.ingredients.asIngredientEntity(recipe.id),
        images = recipe.images.asRecipeImageEntity(recipe.id)
    )
  }

  /**
   * Takes a update recipe domain object, transforms and transfers its recipe, directions,
   * ingredients, and image path data into the [recipeManagerDatabase], overwriting the
   * previously existing recipe
   * @param recipe domain model recipe object to be stored in database entity tables
   */
  suspend fun updateRecipe(recipe: Recipe) = withContext(Dispatchers.IO) {
    // Uses the same entity mapping and recipe.id tagging as addNewRecipe, so an updated recipe is
    // passed to the DAO in the same shape as a new one.
    recipeManagerDatabase.databaseDao.updateRecipeAndDirectionsAndIngredientsAndImages(
        recipe = recipe.asRecipeEntity(),
        directions = recipe.directions.asDirectionEntity(recipe.id),
        ingredients = recipe.ingredients.asIngredientEntity(recipe.id),
        images = recipe.images.asRecipeImageEntity(recipe.id)
    )
  }

  /**
   * Retrieves a recipe with the given ID from the database if it exists.
   * @param recipeId long identifying which recipe should be returned from the database
   * @return a [Recipe] if retrieval was successful, null otherwise
   */
  suspend fun getRecipe(recipeId: Long) =
      withContext(Dispatchers.IO) {
        // The read also runs on Dispatchers.IO. An unknown ID reaches the caller as null, not as
        // an exception.
        val recipeAndDirectionsAndIngredientsAndImages =
            recipeManagerDatabase.databaseDao.getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(
                recipeId = recipeId)

        // Null when the database holds no recipe with this ID.
        recipeAndDirectionsAndIngredientsAndImages?.asDomainModelRecipe()
      }
}
