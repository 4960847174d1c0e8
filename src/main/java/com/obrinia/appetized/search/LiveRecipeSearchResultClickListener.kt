/*
 * Wraps a plain callback in a method layouts can call, packing its arguments into
 * ClickType.RecipeItem.
 */
package com.obrinia.appetized.search

class LiveRecipeSearchResultClickListener(
    val clickListener: (ClickType) -> Unit
) {
    fun onRecipeClick(recipeId: Long, displayImageFilePath: String?) {
        clickListener(ClickType.RecipeItem(recipeId, displayImageFilePath))
    }
}
