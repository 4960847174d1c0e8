/*
 * Row click events: toggling a recipe's favorite state, or opening a recipe with its image path.
 */
package com.obrinia.appetized.recipelist

sealed class ClickType {
    data class Favorite(
        val recipeId: Long,
        val newValue: Boolean
    ): ClickType()
    data class Item(
        val recipeId: Long,
        val displayImageFilePath: String?
    ): ClickType()
}
