package com.obrinia.appetized.recipeimport

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.bumptech.glide.Glide
import com.obrinia.appetized.recipe.overview.RecipeImage
import com.obrinia.appetized.utils.createAppImageFile
import com.obrinia.appetized.utils.createPublicImageFile
import com.obrinia.appetized.utils.createPublicImageUri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ImageRepository {

  /**
   * Downloads a list of images, keeps the largest one and saves it to app and public storage
   *
   * Returns the saved RecipeImage object or null
   */
  suspend fun downloadImage(context: Context, images: List<RecipeImage>): RecipeImage? = withContext(Dispatchers.IO) {
    // Keeps the bitmap with the largest byteCount, and on a tie the earlier image stays. An empty
    // list or all failed loads leave this null, so null is returned.
    var chosenBitmap: Bitmap? = null

    images.forEach { image ->

      val futureTarget = Glide.with(context)
          .asBitmap()
          .load(image.filePath)
          .submit()

      var imageBitmap: Bitmap? = null

      try {
        // Blocks this IO thread until Glide finishes. Any load failure is only logged and leaves
        // imageBitmap null, so that image is skipped instead of aborting the rest.
        imageBitmap = futureTarget.get()
      } catch (e: CancellationException) {
        Timber.d("EXCEPTION = $e")
      } catch (e: ExecutionException) {
        Timber.d("EXCEPTION = $e")
      } catch (e: InterruptedException) {
        Timber.d("EXCEPTION = $e")
      }

      // Skip images that failed to load
      imageBitmap?.let { bitmap ->

        // Keep the bitmap with the largest byte count
        chosenBitmap = chosenBitmap?.let { chosen ->
          // Compare the sizes and select the bigger map
          (if (bitmap.byteCount > chosen.byteCount) bitmap else chosen)
        } ?: bitmap
      }
    }

    // If there is a bitmap then store it
    chosenBitmap?.let { bitmap ->
      return@withContext saveImage(context, bitmap)
    }
  }

  suspend fun downloadImage(context: Context, url: String): RecipeImage? = withContext(Dispatchers.IO) {

    val futureTarget = Glide.with(context)
        .asBitmap()
        .load(url)
        .submit()

    var imageBitmap: Bitmap? = null

    try {
      imageBitmap = futureTarget.get()
    } catch (e: CancellationException) {
      Timber.d("EXCEPTION = $e")
    } catch (e: ExecutionException) {
      Timber.d("EXCEPTION = $e")
    } catch (e: InterruptedException) {
      Timber.d("EXCEPTION = $e")
    }

    // Only save if the image loaded
    imageBitmap?.let { bitmap ->
      return@withContext saveImage(context, bitmap)
    }
  }

  /**
   * Every failure returns null instead of throwing. The returned image points at the app-storage
   * copy, and the public copy is only written after that file is known to be non-empty.
   */
  private suspend fun saveImage(context: Context, img: Bitmap): RecipeImage? = withContext(Dispatchers.IO) {

    // Save image to app directory first
    var appOutputStream: OutputStream
    val file: File

    try {
      // Create the file in app storage
      file = createAppImageFile(context)
    } catch (e: IOException) {
      Timber.d("IOException creating app image file")
      return@withContext null
    }

    // Create file output stream
    try {
      appOutputStream = FileOutputStream(file)
    } catch (e: FileNotFoundException) {
      return@withContext null
    }

    // Writes a JPEG at quality 100. The stream is closed before the length check below, so the
    // size on disk is final.
    var isCompressed = img.compress(Bitmap.CompressFormat.JPEG, 100, appOutputStream)

    // Close stream
    appOutputStream.close()

    // If success save a record of the file output location
    if (isCompressed && file.exists() && file.length() > 0) {

      // if the file is successful then copy to the public location
      var uri: Uri? = null
      var fos: OutputStream
      var publicFile: File? = null

      // From Q onward the public copy goes through a content resolver URI. Older versions write to
      // a public File directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

        // Get a public image uri for versions 29 and above
        try {
          uri = createPublicImageUri(context)
        } catch (e: IOException) {
          Timber.d("IOException creating public image URI (Q or >)")
          return@withContext null
        }

        // Cancel save if we dont have a perist uri
        if (uri == null) return@withContext null

        try {
          // openOutputStream may return null, which is treated the same as a failed open.
          fos = context.contentResolver.openOutputStream(uri) ?: return@withContext null
        } catch (fnf: FileNotFoundException) {
          return@withContext null
        }
      } else {
        // Method for less than version 29
        try {
          publicFile = createPublicImageFile(context)
        } catch (e: IOException) {
          Timber.d("IOException creating public image file (Less than Q)")
          return@withContext null
        }

        // Open the public file for writing
        try {
          fos = FileOutputStream(publicFile)
        } catch (e: FileNotFoundException) {
          return@withContext null
        }
      }

      isCompressed = img.compress(Bitmap.CompressFormat.JPEG, 100, fos)

      // If the public write fails, only that partial copy is removed.
      fos.close()

      // Cancel save if invalid file
      if (!isCompressed) {
        // Get rid of our file we don't need it
        if (uri != null) {
          context.contentResolver.delete(uri, null, null)
        } else if (publicFile != null) {
          publicFile.delete()
        }

        return@withContext null
      }

      return@withContext RecipeImage(0L, file.path, true)
    } else {
      // Removes the empty or partial app file so nothing half-written is left behind.
      file.delete()
      return@withContext null
    }
  }
}
