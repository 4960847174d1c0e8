/*
 * Shows directions in a RecyclerView: ListAdapter diffs each submitted list against the current
 * one with DirectionDiffCallback and updates only changed rows. Each holder owns one inflated
 * direction item binding, rebound with the Direction at its position.
 */
package com.obrinia.appetized.recipe.directions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrinia.appetized.databinding.DirectionItemBinding

class DirectionAdapter : ListAdapter<Direction, DirectionAdapter.ViewHolder>(DirectionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DirectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: DirectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Direction) {
            binding.direction = item
            // Applies the binding now rather than on the next frame, so the row is measured with
            // its new text.
            binding.executePendingBindings()
        }
    }
}

class DirectionDiffCallback : DiffUtil.ItemCallback<Direction>() {

    override fun areItemsTheSame(oldItem: Direction, newItem: Direction): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Direction, newItem: Direction): Boolean {
        // Data class equality, so a change of id, step or text redraws the row.
        return oldItem == newItem
    }
}
