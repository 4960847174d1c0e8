/*
 * Defines the Room row for one ingredient in the ingredients table; it is linked to a recipe only
 * by the value held in belonging_to_recipe_id, not by a foreign key.
 */
package com.obrinia.appetized.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ingredients")
data class IngredientEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ingredient_id")
    val ingredientId: Long = 0L,

    @ColumnInfo(name = "item")
    var item: String,

    @ColumnInfo(name = "quantity")
    var quantity: String,

    @ColumnInfo(name = "measurement_unit")
    var unitOfMeasurement: String,

    @ColumnInfo(name = "belonging_to_recipe_id")
    val belongingToRecipeId: Long = 0L
)
