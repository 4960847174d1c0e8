/*
 * Search click events; RecipeItem carries the tapped recipe's id and optional image path.
 */
package com.obrinia.appetized.search

sealed class ClickType {
    data class RecipeItem(
        val recipeId: Long,
        val displayImageFilePath: String?
    ) : ClickType()
}
