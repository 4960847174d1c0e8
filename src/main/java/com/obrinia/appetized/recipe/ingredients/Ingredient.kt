package com.obrinia.appetized.recipe.ingredients

/**
 * unitString is what is shown: "" for NONE, the user's own text for OTHER, and unit.unit otherwise.
 */
data class Ingredient(
    val id: Long = 0L,
    val item: String,
    val quantity: String,
    val unit: MeasurementUnit,
    val unitString: String
)
