/*
 * Shows a header card followed by recipe image thumbnails in a RecyclerView, using
 * RecipeDiffCallback to diff updates. A caller passes images to addHeaderAndSubmitList, which puts
 * the header first on a background coroutine and then submits the list on the main thread.
 * getItemViewType maps each DataItem to a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder sends every click to the one listener as a ClickType.
 */
package com.obrinia.appetized.recipe.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrinia.appetized.databinding.RecipeImageHeaderItemBinding
import com.obrinia.appetized.databinding.RecipeImageItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These codes must match between getItemViewType and onCreateViewHolder.
 */
private const val ITEM_VIEW_TYPE_HEADER = 0
private const val ITEM_VIEW_TYPE_ITEM = 1

class RecipeImageAdapter(private val itemClickListener: (ClickType) -> Unit) : ListAdapter<DataItem, RecyclerView.ViewHolder>(RecipeDiffCallback()) {

    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun addHeaderAndSubmitList(list: List<RecipeImage>?) {
        // Build the item list in the background, then submit it on the main thread
        adapterScope.launch {
            val items = when (list) {
                // A null list still yields a header, so null gives [Header] and two images give
                // [Header, Item, Item].
                null -> listOf(DataItem.Header)
                else -> listOf(DataItem.Header) + list.map { DataItem.RecipeImageItem(it) }
            }
            // ListAdapter.submitList is called from the main thread, so the diff result is applied
            // on the UI thread.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> HeaderViewHolder.from(parent)
            ITEM_VIEW_TYPE_ITEM -> ImageViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ImageViewHolder) {
            // The cast holds because getItemViewType reported an image item at this position.
            val item = getItem(position) as DataItem.RecipeImageItem
            holder.bind(itemClickListener, item)
        }
        else if (holder is HeaderViewHolder) {
            holder.bind(itemClickListener)
        }
    }

    /**
     * The when has no else, so adding a DataItem subtype forces this mapping to be updated.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DataItem.Header -> ITEM_VIEW_TYPE_HEADER
        is DataItem.RecipeImageItem -> ITEM_VIEW_TYPE_ITEM
    }

    /**
     * The constructor is private, so holders are only built through from().
     */
    class HeaderViewHolder private constructor(private val binding: RecipeImageHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(itemClickListener: (ClickType) -> Unit) {
            binding.imageItemCard.setOnClickListener {
                itemClickListener(ClickType.HeaderClick)
            }
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): HeaderViewHolder {
                val binding = RecipeImageHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }
        }
    }

    class ImageViewHolder private constructor(private val binding: RecipeImageItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(itemClickListener: (ClickType) -> Unit, item: DataItem.RecipeImageItem) {
            binding.recipeImageImage.setOnClickListener {
                itemClickListener(ClickType.ImageClick(item.recipeImage.id))
            }
            binding.recipeImageImage.setOnLongClickListener {
                itemClickListener(ClickType.ImageLongClick(item.recipeImage.id))
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                true
            }
            binding.recipeImageImage.setImageBitmap(item.recipeImage.thumbnail)
            // Applies the binding's pending changes at once, so the row is complete before it is
            // laid out.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ImageViewHolder {
                val binding = RecipeImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ImageViewHolder(binding)
            }
        }
    }
}
