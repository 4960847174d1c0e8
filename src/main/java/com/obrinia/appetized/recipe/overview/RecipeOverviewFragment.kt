/*
 * Displays one recipe's overview page (reference, description and a horizontal image list) inside
 * a parent fragment that must implement FabBehavior, sharing one RecipeViewModel with that parent
 * through the parent's ViewModelStore. User clicks are forwarded to the view model, and the
 * fragment reacts to its LiveData: addImageDialogState starts a storage permission check, then an
 * add-image dialog, and navigateToCamera or navigateToGallery launch a camera or picker activity.
 * Results come back through onActivityResult, where the image bytes are copied on the IO
 * dispatcher before onImageAdded is called on the main thread. The field imageFileToCopy carries
 * the camera's target file from dispatchTakePictureIntent to onActivityResult, so the launch must
 * come before the result is handled.
 */
package com.obrinia.appetized.recipe.overview

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.FragmentRecipeOverviewBinding
import com.obrinia.appetized.recipe.RecipeViewModel
import com.obrinia.appetized.recipe.RecipeViewModelFactory
import com.obrinia.appetized.utils.FabBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * This is the recipe overview screen. It displays the basic recipe information such as image,
 * description, and reference URL (optional). This fragment is part of the main
 * recipe screen ViewPager2.
 *
 * DEVELOPER USEFUL METHODS:
 *
 * onActivityResult() - Called after choosing or taking a new photo
 *
 * onRequestPermissionsResult() - This is called from the OS after the user responds to the
 *  permissions dialog.
 *
 * TODO migrate functions that initialize dialogs into their own class
 *
 */
class RecipeOverviewFragment : Fragment() {
    /**
     * Assigned at the start of onCreateView; any access before that throws, since lateinit has no
     * default.
     */
    private lateinit var binding: FragmentRecipeOverviewBinding
    /**
     * Obtained from the parent fragment's ViewModelStore, so it is the same instance the parent
     * and any sibling page built with the same store receive.
     */
    lateinit var recipeViewModel: RecipeViewModel
    private var imageUriToCopy: Uri? = null
    /**
     * Set by dispatchTakePictureIntent to the app-private file the camera writes into;
     * onActivityResult copies it to shared storage on success, or deletes it when the capture is
     * cancelled.
     */
    private var imageFileToCopy: File? = null

    /**
     * Builds the view, wires every LiveData observer to viewLifecycleOwner so they stop when the
     * view is destroyed, and sets up the image list and its click routing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")

        // Inflate view and obtain an instance of the binding class.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recipe_overview,
            container,
            false
        )

        // Get args and create view model
        val application = requireNotNull(this.activity).application
        // Arguments may be null when the fragment is created without newInstance; the safe call
        // below then falls through to 0L.
        val bundle = arguments

        // The key must match the one written in newInstance; if it is missing or differs, the
        // recipe id is 0L.
        val recipeId = bundle?.getLong("com.obrinia.recipemanager.recipe.RecipeScreenFragment.RECIPE_ID") ?: 0L

        // Create recipe view model object to share with main fragment
        val factory = RecipeViewModelFactory(application, recipeId)
        // ViewModelProvider only calls the factory when the store has no RecipeViewModel yet, so
        // the recipeId passed here is used only by whichever page creates it first.
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        recipeViewModel = ViewModelProvider(requireParentFragment().viewModelStore, factory)
            .get(RecipeViewModel::class.java)


        // Add observers
        recipeViewModel.recipeReference.observe(viewLifecycleOwner, Observer { reference ->
            reference?.apply {
                // An empty reference hides the label, text and divider together, so no empty
                // "from" row is shown; a null value leaves them unchanged.
                if (reference.isEmpty()) {
                    binding.recipeOverviewFromLabel.visibility = View.GONE
                    binding.recipeOverviewReferenceText.visibility = View.GONE
                    binding.recipeOverviewReferenceDivider.visibility = View.GONE
                } else {
                    binding.recipeOverviewFromLabel.visibility = View.VISIBLE
                    binding.recipeOverviewReferenceText.visibility = View.VISIBLE
                    binding.recipeOverviewReferenceDivider.visibility = View.VISIBLE
                    binding.recipeOverviewReferenceText.text = reference
                }
            }
        })

        // Same pattern as the reference: null is ignored, an empty string hides the description
        // and its divider, and any other text shows both.
        recipeViewModel.recipeDescription.observe(viewLifecycleOwner, Observer {
            it?.apply {
                if (it.isEmpty()) {
                    binding.recipeOverviewDescriptionText.visibility = View.GONE
                    binding.recipeOverviewDescriptionDivider.visibility = View.GONE
                } else {
                    binding.recipeOverviewDescriptionText.visibility = View.VISIBLE
                    binding.recipeOverviewDescriptionText.text = it
                    binding.recipeOverviewDescriptionDivider.visibility = View.VISIBLE
                }
            }
        })

        // Only true starts the flow; false or null, used after the dialog is closed, do nothing.
        recipeViewModel.addImageDialogState.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // Checks the storage permission first; the add-image dialog opens here when it is
                // already granted, or later from onRequestPermissionsResult.
                requestStoragePermissions()
            }
        })

        // Only a true value opens the camera, so resetting the flag elsewhere keeps the intent
        // from being fired again on re-observation.
        recipeViewModel.navigateToCamera.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                dispatchTakePictureIntent()
            }
        })

        recipeViewModel.navigateToGallery.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                choosePictureFromGallery()
            }
        })

        // Passes the scroll delta, not the absolute position, to the parent; scrolling from 300 to
        // 340 reports a dy of 40. The cast throws ClassCastException if the parent does not
        // implement FabBehavior.
        binding.overviewScreenScrollview.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            (parentFragment as FabBehavior).onScrolled(scrollX - oldScrollX, scrollY - oldScrollY)
        }

        // Makes links inside the reference text respond to taps instead of being plain text.
        binding.recipeOverviewReferenceText.movementMethod = LinkMovementMethod.getInstance()

        // RecyclerView stuff
        val clickListener = { clickType: ClickType ->
            when (clickType) {
                is ClickType.HeaderClick -> {
                    // The header item is the add-image entry; the view model decides when
                    // addImageDialogState becomes true.
                    recipeViewModel.onAddImage()
                }
                is ClickType.ImageClick -> {
                    // A plain tap asks the view model to open the image; the result arrives
                    // through navigateToFullImage.
                    recipeViewModel.onOpenImage(clickType.recipeImageId)
                }
                is ClickType.ImageLongClick -> {
                    // A long press asks for the options dialog; the chosen id comes back through
                    // imageOptionsDialogState.
                    recipeViewModel.onOpenImageOptions(clickType.recipeImageId)
                }
            }
        }

        // The adapter receives one lambda that dispatches on the ClickType subtype, so new click
        // kinds need a branch here.
        val adapter = RecipeImageAdapter(clickListener)
        // Touch listener added so horizontal swipes on the image list scroll the list instead of
        // the surrounding pager.
        binding.recipeOverviewImageRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Keep the parent pager from taking swipes made on the image list
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // Asking the parent chain not to intercept on ACTION_DOWN covers the whole
                    // gesture that starts on the list.
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves the event with the RecyclerView itself, so its own
                // scrolling and item clicks still work.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.recipeOverviewImageRecyclerView.adapter = adapter
        // Called with null so the adapter is set up before imageList first emits; each later
        // non-null list replaces it.
        adapter.addHeaderAndSubmitList(null)

        recipeViewModel.imageList.observe(viewLifecycleOwner, Observer { images ->
            images?.let {
                adapter.addHeaderAndSubmitList(it)
            }
        })

        // Null values are skipped, so only a selected RecipeImage opens the viewer.
        recipeViewModel.navigateToFullImage.observe(viewLifecycleOwner, Observer { selectedImage ->
            selectedImage?.apply {
                openImage(selectedImage)
            }
        })

        // Ids of 0 or below are treated as no selection and never open the dialog.
        recipeViewModel.imageOptionsDialogState.observe(viewLifecycleOwner, Observer { selectedId ->
            selectedId?.apply {
                if (selectedId > 0) {
                    showImageOptionsDialog(selectedId)
                }
            }
        })

        // The view model emits the path of an image file to remove; the boolean result of the
        // delete is not used here.
        recipeViewModel.deleteImageFromDevice.observe(viewLifecycleOwner, Observer { path ->
            path?.apply {
                deleteImageFromDevice(path)
            }
        })

        // Exposes the view model to expressions in the layout.
        binding.recipeViewModel = recipeViewModel
        binding.lifecycleOwner = viewLifecycleOwner // allows data binding to observe live data

        // The binding root is returned as the fragment's view; the observers above stay tied to
        // this view's lifecycle.
        return binding.root
    }

    // Dialog options for adding images
    private fun showAddImageOptionsDialog() {
        // Option indexes below follow the order of the add_image_options string array, so the
        // array must list camera, gallery and cancel in that order.
        val options = resources.getStringArray(R.array.add_image_options)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.add_image_dialog_title))
            .setItems(options) { _, option ->
                when (option) {
                    // The view model then sets navigateToCamera, which is observed above and
                    // launches the camera.
                    0 -> { // Take a picture
                        recipeViewModel.onOpenCamera()
                    }
                    1 -> { // Add photo from gallery
                        recipeViewModel.onOpenGallery()
                    }
                    2 -> { // Cancel
                        // Choosing cancel and dismissing the dialog both end in onCancelAddImage,
                        // so the add-image state is reset either way.
                        recipeViewModel.onCancelAddImage()
                    }
                }
            }
            .setOnCancelListener {
                recipeViewModel.onCancelAddImage()
            }
            .show()
    }

    /**
     * Shows actions for one existing image; imageId is captured by the click lambda so every
     * option acts on the long-pressed image.
     */
    private fun showImageOptionsDialog(imageId: Long) {
        // As with the add dialog, indexes 0 to 2 rely on the order of the image_options array.
        val options = resources.getStringArray(R.array.image_options)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.image_options_dialog_title))
            .setItems(options) { _, option ->
                when (option) {
                    0 -> { // Make into recipe header image
                        recipeViewModel.onMakeDisplayImage(imageId)
                    }
                    1 -> { // Delete image
                        recipeViewModel.onDeleteImage(imageId)
                    }
                    2 -> { // Cancel
                        recipeViewModel.onCancelImageOptions()
                    }
                }
            }
            .setOnCancelListener {
                // A dismissal by back press or outside tap resets the options state just like the
                // cancel item.
                recipeViewModel.onCancelImageOptions()
            }
            .show()
    }

    /**
     * Opens a picker over the shared image collection; the chosen content URI arrives in
     * onActivityResult under the gallery request code.
     */
    private fun choosePictureFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        startActivityForResult(intent, REQUEST_CODE_CHOOSE_PICTURE_FROM_GALLERY)
    }

    /**
     * Launches the camera so it writes a full-size photo into a new app-private file rather than
     * returning a thumbnail.
     */
    private fun dispatchTakePictureIntent() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Ensure that there's a camera activity to handle the intent
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    // An IOException here yields a null file and the camera is never launched.
                    createAppImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    Timber.d("IOException - creating file")
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The camera app cannot write to a plain file path in this app's storage, so
                    // the file is exposed through a FileProvider URI; the authority string must
                    // match the provider declared for the app.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "com.obrinia.recipemanager.fileprovider", it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // The result returns to onActivityResult with request code 0.
                    startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE_CAMERA)

                    // Remembered so onActivityResult, which receives no file in the camera result,
                    // knows which file to copy or delete.
                    imageFileToCopy = it

                }
            }
        }
    }

    /**
     * Handles both the camera and the gallery results; each branch copies bytes to a second
     * location and then reports the image to the view model with onImageAdded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK copies and RESULT_CANCELED deletes; any other result code leaves the
            // app-private file untouched.
            REQUEST_CODE_TAKE_PICTURE_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Copy the image from the private app directory to the shared location in
                    // the Pictures/Appetized directory
                    var imageUri: Uri?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Copied to a local val so the value cannot change while the branches
                        // below use it.
                        val imageFile = imageFileToCopy
                        if (imageFile != null) {
                            // Get a new image URI
                            imageUri = try {
                                // On Android 10 and above the shared copy is a MediaStore entry
                                // written through the content resolver instead of a direct file
                                // path; insert can also return null, which skips the copy.
                                createPublicImageUri()
                            } catch (ex: IOException) {
                                Timber.d("IOException creating copy")
                                null
                            }
                            imageUri?.also { newUri ->
                                var fis: FileInputStream?
                                var fos: OutputStream?
                                try {
                                    // Both streams are opened on the main thread; a missing source
                                    // or destination makes that stream null.
                                    fis = FileInputStream(imageFile)
                                } catch (e: FileNotFoundException) {
                                    fis = null
                                }
                                try {
                                    fos = requireActivity().contentResolver.openOutputStream(newUri)
                                } catch (e: FileNotFoundException) {
                                    fos = null
                                }
                                // TODO find a better way to do this with streams
                                if (fis != null && fos != null) {
                                    // Worked example of the loop below: a 2500-byte photo is read
                                    // as 1024, 1024 and 452 bytes, then read returns -1 and the
                                    // loop ends after three writes.
                                    val buffer = ByteArray(1024)
                                    var bytesRead = 0
                                    // lifecycleScope cancels this copy if the fragment is
                                    // destroyed; buffer and bytesRead are declared outside and
                                    // captured by the coroutine.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        // Copy the app image into the shared image entry. Both
                                        // streams are closed even if the copy fails, and a failed
                                        // copy adds no image.
                                        try {
                                            bytesRead = fis.read(buffer)
                                            while (bytesRead != -1) {
                                                fos.write(buffer, 0, bytesRead)
                                                bytesRead = fis.read(buffer)
                                            }
                                        } catch (e: IOException) {
                                            Timber.d("IOException copying image")
                                            // Returning from the catch still runs the finally
                                            // block first, then skips the onImageAdded call below.
                                            return@launch
                                        } finally {
                                            fis.close()
                                            fos.close()
                                        }
                                        // Back on the main thread before touching the view model,
                                        // so the LiveData update happens on the UI thread.
                                        withContext(Dispatchers.Main) {
                                            Timber.d("Image copied to $newUri")
                                            // On this branch the app-private file's path is
                                            // stored, not the shared MediaStore copy.
                                            recipeViewModel.onImageAdded(RecipeImage(0L, imageFile.path, false))
                                        }
                                    }
                                } else {
                                    // Whichever stream did open is closed again.
                                    fis?.close()
                                    // Either stream may be null here; the safe calls close only
                                    // the one that opened.
                                    fos?.close()
                                }
                            }
                        }
                    } else {
                        // If it is an older version of Android, make a copy of the image (using
                        // copyTo(destination File) method
                        val newImageFile = try {
                            // Below Android 10 the shared copy is a real file in the public
                            // Pictures folder, which needs the storage permission requested
                            // earlier.
                            createPublicImageFile()
                        } catch (ex: IOException) {
                            Timber.d("IOException creating copy")
                            null
                        }
                        if (newImageFile != null) {
                            // Overwrite is true because createTempFile has already created the
                            // empty target file; copyTo would otherwise fail on the existing file.
                            // A null imageFileToCopy skips the copy entirely.
                            val imageFile = imageFileToCopy?.copyTo(newImageFile, true)
                            imageFile?.also {
                                val imageFilePath = imageFile.path
                                val recipeImage = RecipeImage(0L, imageFilePath, false)
                                // On this branch the public copy's path is stored, unlike the
                                // Android 10 and above branch.
                                recipeViewModel.onImageAdded(recipeImage)
                            }
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // If the user cancels saving the photo, delete the file in the app directory
                    imageFileToCopy?.delete()
                }
            }

            // The picked image is copied into app-private storage so the stored path does not
            // depend on the picker's content URI.
            REQUEST_CODE_CHOOSE_PICTURE_FROM_GALLERY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // User chose the file
                    data?.also {
                        // TODO check that file is a .jpg

                        val newFileUri = it.data
                        // A result with no URI adds nothing.
                        newFileUri?.also { selectedImageUri ->
                            val newFile = try {
                                // Same helper as the camera uses, so gallery copies land in the
                                // same private Pictures directory.
                                createAppImageFile()
                            } catch (ex: IOException) {
                                Timber.d("IOException creating copy")
                                null
                            }

                            // If file creation failed the whole copy is skipped and no image is
                            // reported.
                            newFile?.also { copyFile ->
                                // Open the uri and the file as a stream and copy its contents
                                // TODO make sure this works when removing the uri from the intent

                                var inputStream: InputStream?
                                var outputStream: OutputStream?
                                try {
                                    // The content URI can only be read through the content
                                    // resolver; a missing document becomes a null stream.
                                    inputStream = requireActivity().contentResolver.openInputStream(selectedImageUri)
                                } catch (e: FileNotFoundException) {
                                    Timber.d("URI file not found")
                                    inputStream = null
                                }
                                try {
                                    outputStream = FileOutputStream(copyFile)
                                } catch (e: FileNotFoundException) {
                                    outputStream = null
                                }

                                // The copy below works like the camera copy: 1024-byte chunks
                                // until read returns -1, then onImageAdded on the main thread.
                                if (inputStream != null && outputStream != null) {
                                    val buffer = ByteArray(1024)
                                    var bytesRead = 0
                                    // Runs off the main thread so large images do not block the
                                    // UI; cancellation follows the fragment's lifecycle.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        // Copy the chosen image into the app directory. Both
                                        // streams are closed even if the copy fails, and a failed
                                        // copy adds no image.
                                        try {
                                            bytesRead = inputStream.read(buffer)
                                            while (bytesRead != -1) {
                                                outputStream.write(buffer, 0, bytesRead)
                                                bytesRead = inputStream.read(buffer)
                                            }
                                        } catch (e: IOException) {
                                            Timber.d("IOException copying image")
                                            // Skips onImageAdded after the finally block has
                                            // closed both streams.
                                            return@launch
                                        } finally {
                                            inputStream.close()
                                            outputStream.close()
                                        }
                                        withContext(Dispatchers.Main) {
                                            Timber.d("Image copied from $selectedImageUri")
                                            // The stored path is the new app-private copy, not the
                                            // picked URI.
                                            recipeViewModel.onImageAdded(RecipeImage(0L, copyFile.path, false))
                                        }
                                    }
                                } else {
                                    // Whichever stream did open is closed again.
                                    inputStream?.close()
                                    // Closes whichever of the two streams did open before giving
                                    // up.
                                    outputStream?.close()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Create a file in the app's external private storage directory to hold an image taken with
    // the camera or copied from the gallery
    @Throws(IOException::class)
    private fun createAppImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null; File.createTempFile then uses the system temporary
        // directory instead.
        val storageDir: File? = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile appends random characters between prefix and suffix, so two calls in the
        // same second still give distinct names, of the shape JPEG_ plus eight date digits, an
        // underscore and six time digits, then an underscore, the random part and .jpg.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Declares IOException so callers can catch a failed createTempFile; both callers turn it into
     * a null result.
     */
    @Throws(IOException::class)
    private fun createPublicImageFile(): File {
        // Create the file in the Pictures/Appetized directory so that a reference is added
        // to the Media.Images data
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // A shared folder outside app storage; its files stay after the app is removed.
        val publicDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dirPath = publicDir.path + File.separator + "Appetized"
        val storageDir = File(dirPath)
        if (!storageDir.exists()) {
            // mkdir creates only the last path level, so this relies on the public Pictures
            // directory already existing; its boolean result is not checked.
            storageDir.mkdir()
        }
        val image = File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
        val imagePath = image.absolutePath
        // Broadcasts a media scan for the new path so gallery apps can list the file.
        galleryAddPic(imagePath)
        return image
    }

    /**
     * RELATIVE_PATH only exists from Android 10, hence the API requirement; the caller checks
     * SDK_INT before calling.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createPublicImageUri(): Uri? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Random.nextInt(1, 10000) gives 1 to 9999, so two entries created in the same second
        // usually differ in display name.
        val fileName = "JPEG_${timeStamp}_appetized_${Random.nextInt(1, 10000)}"
        val resolver = requireContext().contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // Places the entry in a subfolder of the shared Pictures collection without needing a
            // file path.
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Appetized")

        }
        // Returns the new entry's content URI, or null if the resolver refuses the insert; the
        // bytes are written later through this URI.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    }

    /**
     * Asks the media scanner to index one file path so it appears in the shared image collection
     * on older Android versions.
     */
    private fun galleryAddPic(imagePath: String) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val f = File(imagePath)
            mediaScanIntent.data = Uri.fromFile(f)
            requireActivity().sendBroadcast(mediaScanIntent)
        }
    }

    /**
     * Opens the image in another app; the file path must lie under a directory the FileProvider
     * exposes, or getUriForFile throws IllegalArgumentException.
     */
    private fun openImage(recipeImage: RecipeImage) {
        val file = File(recipeImage.filePath)
        val contentUri = FileProvider.getUriForFile(
            requireContext(), "com.obrinia.recipemanager.fileprovider", file
        )
        val i = Intent()
        i.action = Intent.ACTION_VIEW
        i.setDataAndType(contentUri, "image/*")
        // The grant lets the receiving viewer read this one URI without any storage permission of
        // its own.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(i)
    }

    /**
     * Returns false when the file is missing or cannot be removed.
     */
    private fun deleteImageFromDevice(path: String) : Boolean {
        val imageFile = File(path)
        return imageFile.delete()
    }

    // TODO implement observers for the view model that list the most recent changes to the recipe,
    //  saving changes, updating name and servings quantities

    // Permissions code for Android 6.0+ devices
    private fun requestStoragePermissions() {
        // Checking first avoids a system prompt when permission is already held, in which case the
        // dialog opens directly.
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) {
            // The request result returns to onRequestPermissionsResult with request code 2.
            Timber.d("Permission denied")
            // TODO get user feedback to read/write storage

            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES
            )
        } else {
            // Permission is accepted
            showAddImageOptionsDialog()
        }
    }

    /**
     * Only one permission is requested, so only grantResults[0] is inspected.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result, such as when the request is interrupted, does nothing and leaves the
        // add flow waiting.
        if (grantResults.isNotEmpty()) {
            // On grant the add-image dialog opens, resuming the flow that
            // requestStoragePermissions started.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If permission granted, perform desired action
                when (requestCode) {
                    REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES -> {
                        showAddImageOptionsDialog()
                    }
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Permission is denied
                // If "Don't ask again" is checked, it will always be false
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // True after a plain denial, so the user sees why the permission is asked for;
                    // the request is not repeated here.
                    Timber.d("Denied true")
                    showNoPermissionRationaleDialog()
                } else {
                    // False after "Don't ask again", when the system no longer shows its prompt.
                    Timber.d("Denied false")
                    // Denied with "Don't ask again" checked
                    when (requestCode) {
                        REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES -> {
                            // Informs the user only; the permission has to be granted from the
                            // system settings after this.
                            showNoPermissionDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * A dialog with one OK button that only dismisses itself; no flow continues from it.
     */
    private fun showNoPermissionDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.no_storage_permission_title))
            .setMessage(getString(R.string.no_storage_permission_message))
            .setPositiveButton(R.string.dialog_ok_option) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Same one-button layout as showNoPermissionDialog with the rationale texts, shown after a
     * plain denial.
     */
    private fun showNoPermissionRationaleDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.storage_picture_rational))
            .setMessage(getString(R.string.write_permission_pictures))
            .setPositiveButton(R.string.dialog_ok_option) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The lifecycle overrides below only log, except onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("OnAttach")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("OnActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("OnStart")
    }

    override fun onResume() {
        super.onResume()
        // Each time this page resumes, the parent is told to show its FAB, undoing any hiding
        // caused by scrolling reported through onScrolled.
        Timber.d("OnResume")
        (parentFragment as FabBehavior).showFab()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("OnPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("OnStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("OnDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("OnDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("OnDetach")
    }

    /**
     * Request codes must differ from each other so onActivityResult and onRequestPermissionsResult
     * can tell which request answered: 0 for camera, 1 for gallery, 2 for storage permission.
     */
    companion object {
        private const val REQUEST_CODE_TAKE_PICTURE_CAMERA = 0
        private const val REQUEST_CODE_CHOOSE_PICTURE_FROM_GALLERY = 1
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES = 2

        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(recipeId: Long): Fragment {
            return RecipeOverviewFragment().apply {
                arguments = Bundle().apply {
                    // Must use exactly the key read in onCreateView, or the fragment falls back to
                    // recipe id 0L.
                    putLong("com.obrinia.recipemanager.recipe.RecipeScreenFragment.RECIPE_ID", recipeId)
                }
            }
        }
    }
}
