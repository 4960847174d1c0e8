/*
 * Defines the Room row for one recipe image, holding its file path and a display flag, linked to
 * its recipe by the belonging_to_recipe_id value.
 */
package com.obrinia.appetized.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipe_images")
data class RecipeImageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "image_id")
    val imageId: Long = 0L,

    @ColumnInfo(name = "image_file_path")
    var imageFilePath: String,

    @ColumnInfo(name = "display_image")
    var displayImage: Boolean,

    @ColumnInfo(name = "belonging_to_recipe_id")
    val belongingToRecipeId: Long = 0L
)
