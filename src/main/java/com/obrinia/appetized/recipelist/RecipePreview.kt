/*
 * Holds the fields shown for one recipe in the list, with an optional image path.
 */
package com.obrinia.appetized.recipelist

data class RecipePreview(
    val id: Long = 0L,
    val title: String,
    val portions: Int,
    val prepTime: Int,
    val cookTime: Int,
    val rating: Int = 0,
    val favorite: Boolean = false,
    val displayImageFilePath: String?
)
