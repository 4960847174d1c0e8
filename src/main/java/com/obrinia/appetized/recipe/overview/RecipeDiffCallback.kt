/*
 * Tells DiffUtil that rows match when their ids match, then uses data-class equality to decide
 * whether a matched row's content changed.
 */
package com.obrinia.appetized.recipe.overview

import androidx.recyclerview.widget.DiffUtil

class RecipeDiffCallback : DiffUtil.ItemCallback<DataItem>() {

    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
        return oldItem == newItem
    }
}
