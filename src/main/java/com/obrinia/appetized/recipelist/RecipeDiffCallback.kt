/*
 * DiffUtil treats previews with equal ids as the same row, and rebinds a row only when equals
 * reports a change.
 */
package com.obrinia.appetized.recipelist

import androidx.recyclerview.widget.DiffUtil

class RecipeDiffCallback : DiffUtil.ItemCallback<RecipePreview>() {

    override fun areItemsTheSame(oldItem: RecipePreview, newItem: RecipePreview): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RecipePreview, newItem: RecipePreview): Boolean {
        return oldItem == newItem
    }
}
