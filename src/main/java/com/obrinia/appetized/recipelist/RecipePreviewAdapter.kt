/*
 * Shows recipe previews in a RecyclerView list and also acts as Glide's preload model provider for
 * that list. ListAdapter diffs submitted lists with RecipeDiffCallback, and each row is inflated
 * through the RecipeItemBinding data-binding layout. The shared requestBuilder and target size are
 * handed to each row on bind. Favorite-button and card taps are turned into ClickType values and
 * passed to the single itemClickListener.
 */
package com.obrinia.appetized.recipelist

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.obrinia.appetized.databinding.RecipeItemBinding
import java.io.File
import timber.log.Timber

class RecipePreviewAdapter(
    private val requestBuilder: RequestBuilder<Bitmap>,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val itemClickListener: (ClickType) -> Unit
) : ListAdapter<RecipePreview, RecipePreviewAdapter.ViewHolder>(
    RecipeDiffCallback()
), ListPreloader.PreloadModelProvider<RecipePreview> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, requestBuilder, imageWidth, imageHeight, itemClickListener)
    }

    /**
     * Returns a one-item list when the row has an image path and an empty list otherwise, so the
     * preloader skips rows without images.
     */
    override fun getPreloadItems(position: Int): MutableList<RecipePreview> {
        val item = currentList[position]
        return if (item.displayImageFilePath == null) {
            mutableListOf()
        } else {
            mutableListOf(item)
        }
    }

    /**
     * Reuses the shared requestBuilder to load the image file; null tells the preloader there is
     * nothing to fetch for this item.
     */
    override fun getPreloadRequestBuilder(item: RecipePreview): RequestBuilder<*>? {
        if (item.displayImageFilePath != null) {
            return requestBuilder.load(
                File(item.displayImageFilePath)
            )
        }
        return null
    }

    class ViewHolder private constructor(private val binding: RecipeItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: RecipePreview,
            requestBuilder: RequestBuilder<Bitmap>,
            imageWidth: Int,
            imageHeight: Int,
            itemClickListener: (ClickType) -> Unit
        ) {
            // Each bind starts a preload of the row's image at the adapter's fixed width and
            // height.
            item.displayImageFilePath?.let {
                Timber.d(it)
                requestBuilder
                    .load(File(it))
                    .preload(imageWidth, imageHeight)
            }
            binding.recipe = item
            // Sends the opposite of the current favorite flag; for example, an item with favorite
            // true produces Favorite(id, false).
            binding.recipeItemFavoriteButton.setOnClickListener {
                itemClickListener.invoke(
                    ClickType.Favorite(item.id, !item.favorite)
                )
            }
            binding.recipeItemCard.setOnClickListener {
                itemClickListener.invoke(
                    ClickType.Item(item.id, item.displayImageFilePath)
                )
            }
            // Applies the binding right away so a recycled row does not briefly show the previous
            // item's data.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * attachToRoot is false because the RecyclerView attaches the row view itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    RecipeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ))
            }
        }

    }
}
