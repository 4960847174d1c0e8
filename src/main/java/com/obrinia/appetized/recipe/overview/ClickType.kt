/*
 * Header taps, or image taps and long presses carrying the image id.
 */
package com.obrinia.appetized.recipe.overview

sealed class ClickType {
    object HeaderClick : ClickType()
    data class ImageClick(val recipeImageId: Long) : ClickType()
    data class ImageLongClick(val recipeImageId: Long) : ClickType()
}
