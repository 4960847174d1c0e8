/*
 * Holds the id, title and optional image path of a matched recipe.
 */
package com.obrinia.appetized.search

data class RecipeSearchResult(
    val id: Long = 0,
    val title: String,
    val displayImageFilePath: String?
)
