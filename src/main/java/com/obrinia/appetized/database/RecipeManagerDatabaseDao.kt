package com.obrinia.appetized.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * LiveData methods are re-run by Room when their tables change. The other methods run
 * synchronously, so by default they must be called off the main thread.
 */
@Dao
interface RecipeManagerDatabaseDao {

    // Get


    /**
     * Get a recipe and all its directions, ingredients and images with given ID.
     */
    @Transaction
    @Query("SELECT * FROM recipes WHERE recipe_id = :recipeId")
    fun getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId: Long):
            RecipeWithDirectionsAndIngredientsAndImagesEntity?

    @Transaction
    @Query("SELECT * FROM recipes WHERE recipe_id = :recipeId")
    fun observeRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipeId: Long):
            LiveData<RecipeWithDirectionsAndIngredientsAndImagesEntity>

    @Query("SELECT recipe_id, title, portions, prep_time_minutes, cook_time_minutes, rating, favorite, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1 ORDER BY title COLLATE NOCASE")
    fun observeAllRecipePreviews(): LiveData<List<RecipePreviewFromDatabase>>

    /**
     * favorite is stored as an integer, so 1 selects recipes flagged true.
     */
    @Query("SELECT recipe_id, title, portions, prep_time_minutes, cook_time_minutes, rating, favorite, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1 WHERE " +
            "favorite = 1 ORDER BY title COLLATE NOCASE")
    fun observeFavoriteRecipePreviews(): LiveData<List<RecipePreviewFromDatabase>>

    /**
     * The text is the LIKE pattern, so the caller's "%pie%" finds "Apple Pie". SQLite LIKE ignores
     * ASCII case, a % or _ in the text acts as a wildcard, and "%%" matches every title.
     */
    @Query("SELECT recipe_id, title, portions, prep_time_minutes, cook_time_minutes, rating, favorite, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1 WHERE " +
            "title LIKE :textToSearch " +
            "ORDER BY title COLLATE NOCASE")
    fun getRecipePreviewsWithMatchingTitle(textToSearch: String): List<RecipePreviewFromDatabase>

    /**
     * Same matching as the preview search, reading only the columns RecipeSearchResultFromDatabase
     * maps.
     */
    @Query("SELECT recipe_id, title, image_file_path FROM recipes LEFT JOIN recipe_images ON " +
            "recipe_id = belonging_to_recipe_id AND display_image = 1 WHERE title LIKE :textToSearch " +
            "ORDER BY title COLLATE NOCASE")
    fun getRecipeSearchResultsWithMatchingTitle(textToSearch: String): List<RecipeSearchResultFromDatabase>


    /**
     * Get just the recipe image that is selected as the recipe's display image
     */
    @Query("SELECT * FROM recipe_images WHERE belonging_to_recipe_id = :recipeId AND display_image = 1")
    fun getRecipeDisplayImage(recipeId: Long) : RecipeImageEntity

    /**
     * Observe if one of the recipe images is set as a display image for the recipe
     */
    @Query("SELECT * FROM recipe_images WHERE belonging_to_recipe_id = :recipeId AND display_image = 1")
    fun observeRecipeDisplayImage(recipeId: Long) : LiveData<RecipeImageEntity>

    /**
     * Get just an image with a given ID.
     */
    @Query("SELECT * FROM recipe_images WHERE image_id = :imageId")
    fun getRecipeImage(imageId: Long) : RecipeImageEntity


    /**
     * Get just an ingredient with a given ID.
     */
    @Query("SELECT * FROM ingredients WHERE ingredient_id = :ingredientId")
    fun getIngredient(ingredientId: Long) : IngredientEntity

    /**
     * Get just a direction with a given ID.
     */
    @Query("SELECT * FROM direction_table WHERE directionId = :directionId")
    fun getDirection(directionId: Long) : DirectionEntity


    // Insert

    /**
     * Insert a recipe (without ingredients, directions or images), and then use the ID from there
     * to assign to the ingredients, directions and images and insert them
     */
    @Transaction
    fun insertRecipeAndDirectionsAndIngredientsAndImages(
        recipe: RecipeEntity,
        directions: List<DirectionEntity>,
        ingredients: List<IngredientEntity>,
        images: List<RecipeImageEntity>
    ): Long {
        // The new recipe's generated row ID becomes every child's owner ID, overriding any owner
        // ID already set. If any insert throws, the recipe insert is rolled back too.
        val recipeId = insertRecipe(recipe)
        insertIngredients(ingredients.map { IngredientEntity(it.ingredientId, it.item, it.quantity, it.unitOfMeasurement, recipeId) })
        insertDirections(directions.map { DirectionEntity(it.directionId, it.step, it.direction, recipeId) })
        insertRecipeImages(images.map { RecipeImageEntity(it.imageId, it.imageFilePath, it.displayImage, recipeId)})
        return recipeId
    }

    @Insert
    fun insertRecipe(recipe: RecipeEntity): Long

    @Insert
    fun insertIngredients(ingredients: List<IngredientEntity>)

    @Insert
    fun insertDirections(directions: List<DirectionEntity>)

    /**
     * An image whose ID already exists replaces the stored row, while the other inserts abort on a
     * key clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecipeImages(images: List<RecipeImageEntity>)

    @Insert
    fun insertRecipeImage(image: RecipeImageEntity): Long

    @Insert
    fun insertDirection(direction: DirectionEntity): Long

    @Insert
    fun insertIngredient(ingredient: IngredientEntity): Long


    // Update

    /**
     * First update the recipe with new title, portions, etc. Then the ingredients, directions and
     * images are fully replaced: the ones currently stored for the recipe are deleted and the
     * given lists are inserted.
     */
    @Transaction
    fun updateRecipeAndDirectionsAndIngredientsAndImages(
        recipe: RecipeEntity,
        directions: List<DirectionEntity>,
        ingredients: List<IngredientEntity>,
        images: List<RecipeImageEntity>) {
        // Stored children are deleted before the inserts, so the new lists can reuse old IDs
        // without an aborting key clash.
        updateRecipe(recipe)
        val existingRecipeWithEverything = getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(recipe.recipeId)
        if (existingRecipeWithEverything != null) {
            deleteIngredients(existingRecipeWithEverything.recipeIngredients)
            deleteDirections(existingRecipeWithEverything.recipeDirections)
            deleteRecipeImages(existingRecipeWithEverything.recipeImages)
        }
        // Unlike the insert path, items are stored as given, so each owner ID must already equal
        // recipe.recipeId.
        insertIngredients(ingredients)
        insertDirections(directions)
        insertRecipeImages(images)
    }

    @Update
    fun updateRecipe(recipe: RecipeEntity)

    @Update
    fun updateIngredient(ingredient: IngredientEntity)

    @Update
    fun updateDirection(direction: DirectionEntity)

    @Update
    fun updateRecipeImage(image: RecipeImageEntity)


    // Delete

    /**
     * Delete the given recipe together with the given directions, ingredients and images.
     */
    @Transaction
    @Delete
    fun deleteRecipeAndDirectionsAndIngredientsAndImages(recipe: RecipeEntity,
                                                directions: List<DirectionEntity>,
                                                ingredients: List<IngredientEntity>,
                                                images: List<RecipeImageEntity>)

    @Delete
    fun deleteIngredients(ingredients: List<IngredientEntity>)

    @Delete
    fun deleteDirections(directions: List<DirectionEntity>)

    @Delete
    fun deleteIngredient(ingredient: IngredientEntity)

    @Delete
    fun deleteDirection(direction: DirectionEntity)

    @Delete
    fun deleteRecipeImages(images: List<RecipeImageEntity>)

    @Delete
    fun deleteRecipeImage(image: RecipeImageEntity)


    // Clear

    @Query("DELETE FROM ingredients")
    fun clearIngredients()

    @Query("DELETE FROM direction_table")
    fun clearDirections()

    @Query("DELETE FROM recipes")
    fun clearRecipes()
}
