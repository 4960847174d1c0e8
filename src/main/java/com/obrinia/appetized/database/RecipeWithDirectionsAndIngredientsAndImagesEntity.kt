package com.obrinia.appetized.database

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each entityColumn is that child table's own owner column, so directions use belongingToRecipeId
 * while ingredients and images use belonging_to_recipe_id.
 */
data class RecipeWithDirectionsAndIngredientsAndImagesEntity(
    @Embedded val recipe: RecipeEntity,
    @Relation(
        parentColumn = "recipe_id",
        entityColumn = "belongingToRecipeId"
    )
    val recipeDirections: List<DirectionEntity>,
    @Relation(
        parentColumn = "recipe_id",
        entityColumn = "belonging_to_recipe_id"
    )
    val recipeIngredients: List<IngredientEntity>,
    @Relation(
        parentColumn = "recipe_id",
        entityColumn = "belonging_to_recipe_id"
    )
    val recipeImages: List<RecipeImageEntity>
)
