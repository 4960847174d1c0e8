/*
 * Holds one row of the recipe preview queries, each field bound by column name to a selected
 * recipe or display-image column.
 */
package com.obrinia.appetized.database

import androidx.room.ColumnInfo

/**
 * displayImageFilePath is null when the left join finds no image of the recipe with display_image
 * = 1.
 */
data class RecipePreviewFromDatabase(
    @ColumnInfo(name = "recipe_id")
    val recipePreviewId: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "portions")
    val portions: Int,
    @ColumnInfo(name = "prep_time_minutes")
    val prepTime: Int,
    @ColumnInfo(name = "cook_time_minutes")
    val cookTime: Int,
    @ColumnInfo(name = "rating")
    val rating: Int,
    @ColumnInfo(name = "favorite")
    val favorite: Boolean,
    @ColumnInfo(name = "image_file_path")
    val displayImageFilePath: String?
)
