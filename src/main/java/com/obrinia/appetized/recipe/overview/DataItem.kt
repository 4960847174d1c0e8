package com.obrinia.appetized.recipe.overview

sealed class DataItem {
    abstract val id: Long

    object Header : DataItem() {
        // Fixed sentinel id for the single header row
        override val id = Long.MIN_VALUE
    }

    data class RecipeImageItem(val recipeImage: RecipeImage) : DataItem() {
        /**
         * Image ids must be unique and never Long.MIN_VALUE, which is the header's id.
         */
        override val id = recipeImage.id
    }
}
