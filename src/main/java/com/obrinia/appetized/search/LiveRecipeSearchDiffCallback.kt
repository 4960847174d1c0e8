/*
 * Tells DiffUtil two search results are the same row when their ids match, and unchanged only when
 * they compare equal.
 */
package com.obrinia.appetized.search

import androidx.recyclerview.widget.DiffUtil

class LiveRecipeSearchDiffCallback : DiffUtil.ItemCallback<RecipeSearchResult>() {

    override fun areItemsTheSame(oldItem: RecipeSearchResult, newItem: RecipeSearchResult): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RecipeSearchResult, newItem: RecipeSearchResult): Boolean {
        return oldItem == newItem
    }

}
