package com.obrinia.appetized.database

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each entityColumn is that child table's own owner column, so ingredients use recipe_owner_id
 * while directions and images use recipeOwnerId.
 */
data class RecipeWithDirectionsAndIngredientsAndImagesEntity(
    @Embedded val recipe: RecipeEntity,
    @Relation(
        parentColumn = "recipe_id",
        entityColumn = "recipeOwnerId"
    )
    val recipeDirections: List<DirectionEntity>,
    @Relation(
        parentColumn = "recipe_id",
        entityColumn = "recipe_owner_id"
    )
    val recipeIngredients: List<IngredientEntity>,
    @Relation(
        parentColumn = "recipe_id",
        entityColumn = "recipeOwnerId"
    )
    val recipeImages: List<RecipeImageEntity>
)
