/*
 * Room table of recipe steps, with each row linked to a recipe through belongingToRecipeId, which
 * is indexed for lookups by recipe. Deleting a recipe, or changing its recipe_id, cascades to its
 * directions.
 */
package com.obrinia.appetized.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
        tableName = "direction_table",
        foreignKeys = [ForeignKey(
                entity = RecipeEntity::class,
                parentColumns = arrayOf("recipe_id"),
                childColumns = arrayOf("belongingToRecipeId"),
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE
        )],
        indices = [Index(
                value = ["belongingToRecipeId"]
        )]
)
/**
 * A directionId of 0 lets Room generate the key on insert.
 */
data class DirectionEntity(
        @PrimaryKey(autoGenerate = true)
        val directionId: Long = 0L,
        @ColumnInfo
        var step: Int,
        @ColumnInfo
        var direction: String,
        @ColumnInfo
        val belongingToRecipeId: Long = 0L
)
