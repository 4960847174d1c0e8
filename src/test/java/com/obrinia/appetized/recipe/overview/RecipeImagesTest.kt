/*
 * Tests the recipe screen's Overview image strip: adding images from the gallery or camera,
 * opening one in a viewer, long-press actions, and storage permission handling. Each test stores a
 * recipe through AppHarness, launches the app and opens that recipe from the list, then waits
 * until the strip holds one tile per image after the "Add image" tile at position 0. Other apps
 * are played by taking the next started activity from the shadow activity and answering it with
 * receiveResult. Checks cover the stored RecipeImage rows, the files in the app's external
 * pictures folder, and which file Glide loaded into each thumbnail and the header, read from
 * Robolectric's bitmap description and the Glide request.
 */
package com.obrinia.appetized.recipe.overview

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.SingleRequest
import com.obrinia.appetized.AppHarness
import com.obrinia.appetized.AppHarness.find
import com.obrinia.appetized.AppHarness.texts
import com.obrinia.appetized.AppHarness.waitFor
import com.obrinia.appetized.R
import com.obrinia.appetized.recipe.Recipe
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Overview tab's image strip. The camera, the gallery and the image viewer are other apps:
 * they answer through Robolectric's activity results, with image files this test writes.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeImagesTest {

    @Before
    fun setUp() {
        AppHarness.resetDatabase()
        // FileProvider keeps its roots for the whole class loader, and each test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() = AppHarness.resetDatabase()

    /**
     * Read on every use, since Robolectric gives each test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The folder where the app's own images are expected to live.
     */
    private val pictures get() = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
    private lateinit var activity: Activity
    private val root get() = activity.window.decorView

    /** A small PNG of one colour, as another app or an earlier session of the app left it. */
    private fun png(file: File, color: Int): File {
        file.parentFile!!.mkdirs()
        // An 8 by 8 bitmap filled with one colour, so each file's bytes differ by colour.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Stores the recipe, starts the app and opens the recipe from the list on its Overview tab. */
    private fun openRecipe(title: String, images: List<RecipeImage> = emptyList()): Long {
        // The id from store is what AppHarness.load reads back later.
        val id = AppHarness.store(Recipe(title = title, portions = 2, prepTime = 5, cookTime = 20, images = images))
        activity = AppHarness.launch().get()
        waitFor("the recipe row") { title in texts(root) }
        val list = find<RecyclerView>(root, R.id.recipe_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
            .findViewById<View>(R.id.recipe_item_card).performClick()
        // One more tile than images, for the "Add image" tile at position 0.
        waitFor("the image strip") { strip().childCount == images.size + 1 }
        return id
    }

    private fun strip() = find<RecyclerView>(root, R.id.recipe_overview_image_recycler_view)

    /** The files the strip's thumbnails were made from, after the "Add image" tile. */
    private fun stripFiles(): List<String> = (1 until strip().childCount).map {
        val thumbnail = (find<ImageView>(strip().getChildAt(it), R.id.recipe_image_image).drawable as BitmapDrawable).bitmap
        // Robolectric describes a bitmap decoded from a file as "Bitmap for file:<path> at (...)",
        // so the path is cut out between those two markers.
        shadowOf(thumbnail).description.substringAfter("Bitmap for file:").substringBefore(" at (")
    }

    /** The file the recipe screen's header image has finished loading, or null. */
    private fun headerFile(): String? {
        val header = find<ImageView>(root, R.id.recipe_toolbar_image_recipe_fragment)
        // Glide keeps its request as a tag on the view it loads into.
        val request = header.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?
        if (header.drawable == null || request == null || !request.isComplete) return null
        // The request's private model field holds what was loaded, here the image's file path.
        return SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(request).toString()
    }

    private fun tapAddImage() {
        // Child 0 of the strip is always the "Add image" tile.
        find<View>(strip().getChildAt(0), R.id.image_item_card).performClick()
        AppHarness.settle()
    }

    /**
     * Thumbnail indices start at 0 after the "Add image" tile.
     */
    private fun thumbnail(index: Int) = find<ImageView>(strip().getChildAt(index + 1), R.id.recipe_image_image)

    /** Checks the shown dialog's title and items, then taps the item with the given text. */
    private fun choose(title: String, items: List<String>, item: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(title in texts(dialog.window!!.decorView))
        val list = dialog.listView
        // The items must match exactly, order included.
        assertEquals(items, (0 until list.count).map { list.adapter.getItem(it).toString() })
        val index = items.indexOf(item)
        // The item's position serves as its id.
        list.performItemClick(list.getChildAt(index), index, index.toLong())
        AppHarness.settle()
    }

    /** A camera app that answers ACTION_IMAGE_CAPTURE, so that the app finds one. */
    private fun installCamera() {
        val camera = ComponentName("org.example.camera", "org.example.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // The filter with the default category lets a query for ACTION_IMAGE_CAPTURE match the
        // component added here.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    private val addOptions = listOf("Take a picture", "Choose from gallery", "Cancel")
    private val imageOptions = listOf("Make display image", "Delete image", "Cancel")
    /**
     * Extra keys of the permission request intent: the names asked for and, in the answer, the
     * result for each.
     */
    private val permissionNames = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private val permissionResults = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

    @Test
    fun addImageFromGalleryThenFromCamera() {
        // With the permission already granted, adding an image goes straight to the add dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        installCamera()
        val id = openRecipe("Soup")

        // Gallery: the picked image is copied into the app's own pictures.
        tapAddImage()
        choose("Add an image", addOptions, "Choose from gallery")
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = png(File(app.cacheDir, "gallery/red.png"), Color.RED)
        // The gallery's answer is a file Uri of the picked image.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor("the gallery image stored") { AppHarness.load(id)!!.images.size == 1 }
        val first = AppHarness.load(id)!!.images[0]
        // The first image of a recipe becomes its display image.
        assertTrue(first.displayImage)
        assertEquals(pictures, File(first.filePath).parentFile)
        // The picked image is copied byte for byte into the pictures folder, and the source file
        // stays where it was.
        assertArrayEquals(picked.readBytes(), File(first.filePath).readBytes())
        assertTrue(picked.exists())
        waitFor("the strip and the header show it") { stripFiles() == listOf(first.filePath) && headerFile() == first.filePath }

        // Camera: it writes into the app's file through the FileProvider URI, and that file is kept.
        tapAddImage()
        choose("Add an image", addOptions, "Take a picture")
        val take = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.action)
        // The camera is given a FileProvider content Uri to write the photo to.
        val output = take.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.obrinia.recipemanager.fileprovider", output.authority)
        val photo = png(File(app.cacheDir, "camera/blue.png"), Color.BLUE).readBytes()
        // Writing through the content resolver stands in for the camera; the empty result intent
        // works because the photo is already in the file.
        app.contentResolver.openOutputStream(output)!!.use { it.write(photo) }
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, Intent())
        waitFor("the camera image stored") { AppHarness.load(id)!!.images.size == 2 }
        // Images come back in the order they were added.
        val (stillFirst, second) = AppHarness.load(id)!!.images
        assertTrue(stillFirst.displayImage)
        assertFalse(second.displayImage)
        assertEquals(pictures, File(second.filePath).parentFile)
        assertArrayEquals(photo, File(second.filePath).readBytes())
        waitFor("the strip shows both") { stripFiles() == listOf(first.filePath, second.filePath) }
        // The header stays on the first image, since the display flag did not move.
        assertEquals(first.filePath, headerFile())
    }

    @Test
    fun tappingAnImageOpensItInAViewerThroughTheFileProvider() {
        val file = png(File(pictures, "JPEG_stored.jpg"), Color.GREEN)
        openRecipe("Salad", listOf(RecipeImage(0L, file.path, true)))
        waitFor("the thumbnail") { stripFiles() == listOf(file.path) }

        // A tap on a thumbnail starts a viewer rather than a dialog.
        thumbnail(0).performClick()
        AppHarness.settle()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
        assertEquals("content", view.data!!.scheme)
        assertEquals("com.obrinia.recipemanager.fileprovider", view.data!!.authority)
        // The read grant lets the viewer open the content Uri.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The viewer reads the image through the URI.
        assertArrayEquals(file.readBytes(), app.contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() })
    }

    @Test
    fun longPressMakesTheDisplayImageThenDeletesIt() {
        val a = png(File(pictures, "JPEG_a.jpg"), Color.RED)
        val b = png(File(pictures, "JPEG_b.jpg"), Color.BLUE)
        val id = openRecipe("Stew", listOf(RecipeImage(0L, a.path, true), RecipeImage(0L, b.path, false)))
        waitFor("the strip and the header") { stripFiles() == listOf(a.path, b.path) && headerFile() == a.path }

        // Make b the display image: the flag moves and the header follows.
        assertTrue(thumbnail(1).performLongClick())
        choose("Image", imageOptions, "Make display image")
        // Exactly one image holds the display flag after the move.
        waitFor("b is the display image") { AppHarness.load(id)!!.images.map { it.displayImage } == listOf(false, true) }
        waitFor("the header shows b") { headerFile() == b.path }

        // Delete b: it leaves the recipe and the device, and a takes the flag and the header.
        assertTrue(thumbnail(1).performLongClick())
        choose("Image", imageOptions, "Delete image")
        // After deleting b, a is the only image and holds the display flag again.
        waitFor("b deleted") { AppHarness.load(id)!!.images.map { it.filePath to it.displayImage } == listOf(a.path to true) }
        assertFalse(b.exists())
        assertTrue(a.exists())
        waitFor("the strip and the header show a") { stripFiles() == listOf(a.path) && headerFile() == a.path }
    }

    @Test
    fun deniedStoragePermissionShowsWhyAndAddsNoImage() {
        // Denied, so tapping the tile asks for the permission instead of opening the add dialog.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val id = openRecipe("Bread")

        // The system's permission screen answers like any other app, through an activity result.
        fun answerPermission(answer: Int) {
            tapAddImage()
            val ask = shadowOf(activity).nextStartedActivityForResult
            // The request names exactly one permission, WRITE_EXTERNAL_STORAGE.
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), ask.intent.getStringArrayExtra(permissionNames)!!.toList())
            shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
                .putExtra(permissionNames, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .putExtra(permissionResults, intArrayOf(answer)))
            AppHarness.settle()
        }
        fun denyAndExpect(rationale: Boolean, title: String, message: String) {
            // The rationale flag decides which dialog follows a denial: true gives the
            // explanation, false the "No storage permission" notice.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale)
            answerPermission(PackageManager.PERMISSION_DENIED)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            // The dialog holds exactly its title, its message and an OK button.
            assertEquals(listOf(title, message, "OK"), texts(dialog.window!!.decorView))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppHarness.settle()
            assertFalse(dialog.isShowing)
        }
        denyAndExpect(true, "Storage permission", "The permission to write to storage is needed to keep pictures of your recipes.")
        denyAndExpect(false, "No storage permission", "Images can't be added without permission to store them.")
        // After both denials, neither camera nor gallery was started and no image or tile was
        // added.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(AppHarness.load(id)!!.images.isEmpty())
        assertEquals(1, strip().childCount)

        // Granted when asked, the add-image dialog opens.
        answerPermission(PackageManager.PERMISSION_GRANTED)
        choose("Add an image", addOptions, "Cancel")
    }

    @Test
    fun cancellingAddsNoImageAndLeavesNoFile() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        installCamera()
        val id = openRecipe("Tea")

        tapAddImage()
        choose("Add an image", addOptions, "Cancel")
        // Cancel starts no other app.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        tapAddImage()
        choose("Add an image", addOptions, "Take a picture")
        val take = shadowOf(activity).nextStartedActivityForResult
        // The app made the file for the camera to write into; cancelled, it is deleted again.
        assertEquals(1, pictures.listFiles()!!.size)
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_CANCELED, null)
        AppHarness.settle()
        // A cancelled camera result deletes that file.
        assertEquals(0, pictures.listFiles()!!.size)

        tapAddImage()
        choose("Add an image", addOptions, "Choose from gallery")
        // A cancelled gallery result carries no data, and nothing is stored.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        AppHarness.settle()
        assertTrue(AppHarness.load(id)!!.images.isEmpty())
        assertEquals(1, strip().childCount)
    }
}
