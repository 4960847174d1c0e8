/*
 * Formats recipe text from string resources and loads photos as upright thumbnails. createBitmap
 * decodes and crops the image off the main thread and then reads its EXIF orientation tag. It
 * passes the thumbnail to rotate or flip, each of which returns a new bitmap built from a
 * transform matrix.
 */
package com.obrinia.appetized.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.obrinia.appetized.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun formatRecipeTimeToString(time: Int, res: Resources): String =
        res.getString(R.string.time_in_minutes, time)

fun formatWebsiteReference(name: String, url: String, res: Resources): Spanned {
    // The resource string takes the url first and the name second.
    val html = res.getString(R.string.reference_link, url, name)
    return when {
        // The fromHtml overload with flags exists only from N, so older devices go through
        // HtmlCompat.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        }
        else -> HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

suspend fun createBitmap(imagePath: String, width: Int, height: Int): Bitmap = withContext(Dispatchers.Default) {
    // extractThumbnail scales and centre-crops the decoded image to exactly width by height.
    val originalBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(imagePath), width, height)
    val ei = ExifInterface(imagePath)
    // A missing tag defaults to the normal orientation and leaves the bitmap unchanged.
    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    // The transpose and transverse orientations fall to else and come back untransformed, and a 90
    // or 270 degree turn swaps the thumbnail's width and height.
    when(orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flip(originalBitmap, horizontal = true, vertical = false)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotate(originalBitmap, 180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> flip(originalBitmap, horizontal = false, vertical = true)
        ExifInterface.ORIENTATION_ROTATE_90 -> rotate(originalBitmap, 90f)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotate(originalBitmap, 270f)
        else -> originalBitmap
    }
}

fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    // The full source area is transformed, and true turns on filtering for smoother output.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
    val matrix = Matrix()
    // A scale of -1 mirrors along that axis. For example, horizontal=true and vertical=false gives
    // (-1, 1), a left-right mirror.
    matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
