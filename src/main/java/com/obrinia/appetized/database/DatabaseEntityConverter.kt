/*
 * Converts between the Room entities and the domain models in both directions, and the list
 * versions map each element in turn. A recipe entity holds only the scalar recipe fields.
 * Ingredients, directions and images become separate entities, each tagged with a parent recipe id
 * passed in by the caller, and they are joined back through
 * RecipeWithDirectionsAndIngredientsAndImagesEntity when read. Ingredient units are stored as the
 * enum name, or as free text for OTHER, and are decoded back into the same pair.
 */
package com.obrinia.appetized.database

import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.recipe.ingredients.MeasurementUnit
import com.obrinia.appetized.recipe.overview.RecipeImage
import com.obrinia.appetized.recipelist.RecipePreview
import com.obrinia.appetized.search.RecipeSearchResult

/**
 * A collection of functions converting the domain model into what can be inserted into the database
 * and back.
 */

fun List<RecipeWithDirectionsAndIngredientsAndImagesEntity>.asDomainModelRecipe(): List<Recipe> {
    return this.map { it.asDomainModelRecipe() }
}

fun List<IngredientEntity>.asDomainModelIngredient(): List<Ingredient> {
    return this.map { it.asDomainModelIngredient() }
}

fun List<DirectionEntity>.asDomainModelDirection(): List<Direction> {
    return this.map { it.asDomainModelDirection() }
}

fun List<RecipeImageEntity>.asDomainModelRecipeImage(): List<RecipeImage> {
    return this.map { it.asDomainModelRecipeImage() }
}

fun List<RecipePreviewFromDatabase>.asDomainModelRecipePreview(): List<RecipePreview> {
    return this.map {
        RecipePreview(it.recipePreviewId, it.title, it.portions, it.prepTime,
                it.cookTime, it.rating, it.favorite, it.displayImageFilePath)
    }
}

/**
 * Search results keep only the id, the title and the display image path.
 */
fun List<RecipeSearchResultFromDatabase>.asDomainModelRecipeSearchResult(): List<RecipeSearchResult> {
    return this.map {
        RecipeSearchResult(it.recipePreviewId, it.title, it.displayImageFilePath)
    }
}

fun List<Recipe>.asRecipeEntity(): List<RecipeEntity> {
    return this.map { it.asRecipeEntity() }
}

fun List<Ingredient>.asIngredientEntity(belongingToRecipe: Long): List<IngredientEntity> {
    return this.map { it.asIngredientEntity(belongingToRecipe) }
}

fun List<Direction>.asDirectionEntity(belongingToRecipe: Long): List<DirectionEntity> {
    return this.map { it.asDirectionEntity(belongingToRecipe) }
}

fun List<RecipeImage>.asRecipeImageEntity(belongingToRecipe: Long): List<RecipeImageEntity> {
    return this.map { it.asRecipeImageEntity(belongingToRecipe) }
}

/**
 * Scalar fields come from the embedded recipe row, and the three child lists are converted in the
 * order the relation supplies them.
 */
fun RecipeWithDirectionsAndIngredientsAndImagesEntity.asDomainModelRecipe(): Recipe {
    return Recipe(this.recipe.recipeId, this.recipe.title,
            this.recipeIngredients.asDomainModelIngredient(),
            this.recipeDirections.asDomainModelDirection(), this.recipe.bookReference,
            this.recipe.pageNumber, this.recipe.websiteReference,
            this.recipe.websiteUrl, this.recipe.portions, this.recipe.prepTime,
            this.recipe.cookTime, this.recipe.rating, this.recipe.favorite,
            this.recipe.description, this.recipeImages.asDomainModelRecipeImage()
    )
}

fun IngredientEntity.asDomainModelIngredient(): Ingredient {

    // Only listed names reach valueOf, which throws IllegalArgumentException on any other text;
    // anything else, such as a stored "pinch", becomes OTHER.
    val unit = if (this.unitOfMeasurement in listOf(
                    MeasurementUnit.MILLIGRAM.name,
                    MeasurementUnit.GRAM.name,
                    MeasurementUnit.KILOGRAM.name,
                    MeasurementUnit.POUND.name,
                    MeasurementUnit.OUNCE.name,
                    MeasurementUnit.CENTIMETER.name,
                    MeasurementUnit.INCH.name,
                    MeasurementUnit.MILLILITRE.name,
                    MeasurementUnit.LITER.name,
                    MeasurementUnit.CUP.name,
                    MeasurementUnit.TEASPOON.name,
                    MeasurementUnit.TABLESPOON.name,
                    MeasurementUnit.FLUID_OUNCE.name,
                    MeasurementUnit.IMPERIAL_PINT.name,
                    MeasurementUnit.US_PINT.name,
                    MeasurementUnit.IMPERIAL_QUART.name,
                    MeasurementUnit.US_QUART.name,
                    MeasurementUnit.IMPERIAL_GALLON.name,
                    MeasurementUnit.US_GALLON.name,
                    MeasurementUnit.OTHER.name,
                    MeasurementUnit.NONE.name
            )
    ) MeasurementUnit.valueOf(this.unitOfMeasurement)
    else MeasurementUnit.OTHER

    // This is the unit text shown to the user: empty for NONE, the stored text itself for OTHER
    // (so "pinch" stays "pinch"), and otherwise the enum's unit property.
    val unitString = when (unit) {
        MeasurementUnit.NONE -> ""
        MeasurementUnit.OTHER -> this.unitOfMeasurement
        else -> unit.unit
    }

    return Ingredient(this.ingredientId, this.item, this.quantity, unit, unitString)
}

fun DirectionEntity.asDomainModelDirection(): Direction {
    return Direction(this.directionId, this.step, this.direction)
}

fun RecipeImageEntity.asDomainModelRecipeImage(): RecipeImage {
    return RecipeImage(this.imageId, this.imageFilePath, this.displayImage)
}

/**
 * Ingredients, directions and images are not part of this entity; they are converted separately,
 * with this recipe's id passed as belongingToRecipe.
 */
fun Recipe.asRecipeEntity(): RecipeEntity {
    return RecipeEntity(this.id, this.title, this.bookReference, this.pageNumber,
            this.websiteReference, this.websiteUrl, this.portions, this.prepTime,
            this.cookTime, this.rating, this.favorite, this.description)
}

/**
 * OTHER keeps its free text in the unit column so that the text survives a round trip, while every
 * other unit stores its enum name. If that free text equals a listed name, such as "GRAM", it
 * reads back as that unit rather than as OTHER.
 */
fun Ingredient.asIngredientEntity(belongingToRecipe: Long): IngredientEntity {
    return if (this.unit == MeasurementUnit.OTHER) {
        IngredientEntity(this.id, this.item, this.quantity, this.unitString, belongingToRecipe)
    } else {
        IngredientEntity(this.id, this.item, this.quantity, this.unit.name, belongingToRecipe)
    }
}

/**
 * belongingToRecipe fills the foreign key column, so it must match an existing recipe_id when the
 * direction is inserted.
 */
fun Direction.asDirectionEntity(belongingToRecipe: Long): DirectionEntity {
    return DirectionEntity(this.id, this.step, this.direction, belongingToRecipe)
}

fun RecipeImage.asRecipeImageEntity(belongingToRecipe: Long): RecipeImageEntity {
    return RecipeImageEntity(this.id, this.filePath, this.displayImage, belongingToRecipe)
}
