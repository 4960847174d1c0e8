/*
 * Mutable image record whose fields all count in data-class equality and hashing.
 */
package com.obrinia.appetized.recipe.overview

import android.graphics.Bitmap

data class RecipeImage(
    val id: Long,
    var filePath: String,
    var displayImage: Boolean,
    var thumbnail: Bitmap? = null
)
