/*
 * Creates destinations for new JPEG photos in one of three places: a temporary file in the app's
 * own pictures directory, a temporary file in a public Pictures/Appetized folder, or, on Android Q
 * and later, a MediaStore entry under Pictures/Appetized whose Uri is returned. Every name starts
 * with the current time to the second, and createPublicImageFile hands its new file to
 * galleryAddPic straight away so the media scanner registers it.
 */
package com.obrinia.appetized.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random

@Throws(IOException::class)
fun createAppImageFile(context: Context): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    // This can be null, in which case createTempFile falls back to the system temporary directory.
    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // createTempFile adds a unique part between prefix and suffix, so two calls in the same second
    // still give distinct files.
    return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
    )
}

@Throws(IOException::class)
fun createPublicImageFile(context: Context): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val storageDir: File = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES)
    val appDir = File(storageDir.path + File.separator + "Appetized")
    if (!appDir.exists()) appDir.mkdir()
    return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            appDir
    ).apply {
        // The file is still empty at this point.
        galleryAddPic(context, this.absolutePath)
    }
}

@RequiresApi(Build.VERSION_CODES.Q)
fun createPublicImageUri(context: Context): Uri? {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    // The random suffix runs from 1 to 9999, which helps keep two names made in the same second
    // apart, e.g. ending in _appetized_42.
    val name = "JPEG_${timeStamp}" + "_appetized_" + Random.nextInt(1, 10000)
    val contentResolver = context.contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Appetized")
    }
    // Yields the Uri of the new, still empty entry, or null if the row could not be inserted.
    return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
}

fun galleryAddPic(context: Context, path: String) {
    Intent(ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
        val contentUri: Uri = Uri.fromFile(File(path))
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }
}
