/*
 * Shows ingredients in a RecyclerView: ListAdapter diffs each submitted list against the current
 * one with IngredientDiffCallback and updates only changed rows. Each holder owns one inflated
 * ingredient item binding, rebound with the Ingredient at its position.
 */
package com.obrinia.appetized.recipe.ingredients

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrinia.appetized.databinding.IngredientItemBinding

class IngredientAdapter : ListAdapter<Ingredient, IngredientAdapter.ViewHolder>(IngredientDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(IngredientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: IngredientItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Ingredient) {
            binding.ingredient = item
            // Applies the binding now rather than on the next frame, so the row is measured with
            // its new text.
            binding.executePendingBindings()
        }
    }
}

class IngredientDiffCallback : DiffUtil.ItemCallback<Ingredient>() {

    override fun areItemsTheSame(oldItem: Ingredient, newItem: Ingredient): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Ingredient, newItem: Ingredient): Boolean {
        // Data class equality over id, item, quantity, unit and unitString, so a change to any of
        // them redraws the row.
        return oldItem == newItem
    }
}
