/*
 * Shows live search results in a RecyclerView and supplies Glide's preloader with image requests
 * for rows that have an image path. Lists are diffed by id and equality through
 * LiveRecipeSearchDiffCallback. The raw click callback is wrapped once in a
 * LiveRecipeSearchResultClickListener and handed to every row's layout binding, which calls it
 * with the recipe id and path. Each bind also preloads the row's image at the adapter's fixed
 * size.
 */
package com.obrinia.appetized.search

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.obrinia.appetized.databinding.LiveRecipeSearchResultItemBinding
import java.io.File
import timber.log.Timber

class LiveRecipeSearchResultAdapter(
    private val requestBuilder: RequestBuilder<Bitmap>,
    private val imageWidth: Int,
    private val imageHeight: Int,
    itemClickListener: (ClickType) -> Unit
) : ListAdapter<RecipeSearchResult, LiveRecipeSearchResultAdapter.ViewHolder>(
    LiveRecipeSearchDiffCallback()
), ListPreloader.PreloadModelProvider<RecipeSearchResult> {

    /**
     * Built once per adapter, so every row binds the same listener instance.
     */
    private val resultClickListener = LiveRecipeSearchResultClickListener(itemClickListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, requestBuilder, imageWidth, imageHeight, resultClickListener)
    }

    /**
     * Rows with no image path give an empty list, so the preloader requests nothing for them.
     */
    override fun getPreloadItems(position: Int): MutableList<RecipeSearchResult> {
        val item = currentList[position]
        return if (item.displayImageFilePath == null) {
            mutableListOf()
        } else {
            mutableListOf(item)
        }
    }

    /**
     * Returns a file load on the shared builder, or null when the result has no image.
     */
    override fun getPreloadRequestBuilder(item: RecipeSearchResult): RequestBuilder<*>? {
        if (item.displayImageFilePath != null) {
            return requestBuilder.load(
                File(item.displayImageFilePath)
            )
        }
        return null
    }

    class ViewHolder private constructor(private val binding: LiveRecipeSearchResultItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: RecipeSearchResult,
            requestBuilder: RequestBuilder<Bitmap>,
            imageWidth: Int,
            imageHeight: Int,
            resultClickListener: LiveRecipeSearchResultClickListener
        ) {
            // A row without an image path skips the preload entirely.
            item.displayImageFilePath?.let {
                Timber.d(it)
                requestBuilder
                    .load(File(it))
                    .preload(imageWidth, imageHeight)
            }

            binding.recipe = item
            binding.clickListener = resultClickListener
            // Forces the bound values into the views now, before a recycled row can be drawn with
            // stale data.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    LiveRecipeSearchResultItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    }
}
