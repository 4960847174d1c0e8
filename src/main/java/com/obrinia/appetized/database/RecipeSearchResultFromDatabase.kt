package com.obrinia.appetized.database

import androidx.room.ColumnInfo

/**
 * Object containing only the fields needed to fill a recipe search item when a search is done
 */
data class RecipeSearchResultFromDatabase(
    @ColumnInfo(name = "recipe_id")
    val recipePreviewId: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "image_file_path")
    val displayImageFilePath: String?
)
