/*
 * Imports a recipe from a URL the user types. Tapping the extract button first checks
 * write-storage permission, then passes the URL to ExtractorViewModel along with whether storage
 * access was granted. The fragment then reacts to the view model's LiveData: it plays a loading
 * animation, enables or disables the button, shows error dialogs, preloads the display image with
 * Glide, and navigates to the new recipe or back. Every observer is bound to viewLifecycleOwner,
 * so none fires after the view is destroyed.
 */
package com.obrinia.appetized.recipeimport

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obrinia.appetized.R
import com.obrinia.appetized.databinding.FragmentExtractorBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber
import java.io.File

class ExtractorFragment : Fragment() {
    private lateinit var binding: FragmentExtractorBinding
    private lateinit var navController: NavController
    private lateinit var extractorViewModel: ExtractorViewModel

    companion object {
        @JvmStatic
        fun newInstance() = ExtractorFragment()
        /**
         * The same code is passed to requestPermissions and compared in
         * onRequestPermissionsResult, so both places must keep using this constant.
         */
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The status bar stops being translucent while this view exists, and onDestroyView adds
        // the flag back, so these two calls must stay paired.
        requireActivity().window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_extractor, container, false
        )

        navController = findNavController()
        val application = requireActivity().application
        val viewModelFactory = ExtractorViewModelFactory(application)
        // Scoping the provider to this fragment keeps the view model across configuration changes
        // and drops it when the fragment is removed.
        extractorViewModel = ViewModelProvider(this, viewModelFactory)[ExtractorViewModel::class.java]
        binding.extractorViewModel = extractorViewModel

        // Null is ignored, but both true and false hide the keyboard before the animation is
        // started or stopped.
        extractorViewModel.importingRecipe.observe(viewLifecycleOwner, Observer {
            it?.let {
                hideKeyboard()
                if (it) {
                    importStarted()
                } else {
                    importStopped()
                }
            }
        })

        extractorViewModel.errorDialog.observe(viewLifecycleOwner, Observer {
            it?.let {
                if (it) {
                    // errorMessage is read when the event arrives, so the view model must set it
                    // before it sets errorDialog to true.
                    showErrorMessageDialog(extractorViewModel.errorMessage)
                }
            }
        })

        extractorViewModel.importingButtonEnabled.observe(viewLifecycleOwner, Observer {
            it?.let {
                binding.extractFragmentExtractButton.isEnabled = it
            }
        })

        extractorViewModel.navigateToRecipe.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The image path is the current value of another LiveData and may still be null
                // here; navigateToRecipe handles that.
                navigateToRecipe(it, extractorViewModel.recipeToNavigateDisplayImagePath.value)
            }
        })

        // Unlike the other observers there is no null check, so any emission returns to the
        // previous screen.
        extractorViewModel.navigateToRecipeList.observe(viewLifecycleOwner, Observer {
            navController.navigateUp()
        })

        // The image is preloaded as soon as its path is known, so Glide can already be loading it
        // before navigation happens.
        extractorViewModel.recipeToNavigateDisplayImagePath.observe(viewLifecycleOwner, Observer {
            it?.let {
                preloadDisplayImage(it)
            }
        })

        binding.createToolbar.setNavigationOnClickListener {
            // The toolbar does not pop the screen itself; it hands the decision to the view model
            // through onCancel.
            extractorViewModel.onCancel()
        }

        binding.extractFragmentExtractButton.setOnClickListener {
            onImportClick()
        }

        // Without a lifecycle owner, data-bound expressions in the layout would not update from
        // LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun onImportClick() {
        // Every import goes through the permission check first; there is no path that imports
        // without it.
        requestStoragePermissions()
    }

    private fun importStarted() {
        binding.animationView.visibility = View.VISIBLE
        binding.extractorFragmentExtractFromLabel.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    private fun importStopped() {
        binding.animationView.pauseAnimation()
        // INVISIBLE rather than GONE keeps the space reserved, so the surrounding views do not
        // shift when the import stops.
        binding.animationView.visibility = View.INVISIBLE
        binding.extractorFragmentExtractFromLabel.visibility = View.INVISIBLE
    }

    /**
     * Both the OK button and cancelling (back press or an outside tap) call onDismissDialog, so
     * the view model hears about the dismissal either way.
     */
    private fun showErrorMessageDialog(@StringRes stringResourceId: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(requireContext().getString(R.string.extractor_error_dialog_title))
            .setMessage(stringResourceId)
            .setPositiveButton(requireContext().getString(R.string.extractor_error_dialog_ok)) { _, _ ->
                extractorViewModel.onDismissDialog()
            }
            .setOnCancelListener {
                extractorViewModel.onDismissDialog()
            }
            .show()
    }

    /**
     * The navigation argument is a non-null String, so a missing path is passed as an empty string
     * instead of null.
     */
    private fun navigateToRecipe(recipeId: Long, displayImageFilePath: String?) {
        navController.navigate(
            ExtractorFragmentDirections.actionExtractorFragmentToRecipeScreenFragment(
                recipeId,
                displayImageFilePath ?: ""
            )
        )
    }
    /**
     * Files that do not exist are skipped silently. The target size is screen width by toolbar
     * height; for example, a 1080 px wide screen preloads 1080 × the
     * recipe_collapsing_toolbar_height pixels, centre-cropped, and the transformed result is
     * cached.
     */
    private fun preloadDisplayImage(displayImagePath: String) {
        Timber.d("PRELOAD")
        val displayImageFile = File(displayImagePath)
        if (displayImageFile.exists()) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val deviceWidthPixels = displayMetrics.widthPixels
            val collapsingImageHeight = resources.getDimensionPixelSize(R.dimen.recipe_collapsing_toolbar_height)
            Glide.with(this)
                .load(displayImageFile)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .preload(deviceWidthPixels, collapsingImageHeight)
        }
    }

    private fun hideKeyboard() {
        val currentFocusView = requireActivity().currentFocus
        // If no view has focus there is no window token, so nothing is hidden.
        currentFocusView?.let {
            (requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                currentFocusView.windowToken,
                0
            )
        }
    }

    /**
     * When permission is already granted the import starts at once with storage allowed. Otherwise
     * the outcome arrives later in onRequestPermissionsResult.
     */
    private fun requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("Permission denied")
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES
            )
        } else {
            extractorViewModel.onImportRecipe(
                binding.extractorFragmentUrlEditText.text.toString(),
                true
            )
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array starts no import at all. Only index 0 is read because exactly one
        // permission is requested.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant imports only for this request code, while a denial imports for any code.
                // For example, a grant with code 5 does nothing, but a denial with code 5 still
                // imports without storage.
                if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES) {
                    extractorViewModel.onImportRecipe(
                        binding.extractorFragmentUrlEditText.text.toString(),
                        true
                    )
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // True means the user denied before without choosing "don't ask again", so the
                // reason is explained. False here shows the plain no-permission dialog, but only
                // for this request code.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Timber.d("Denied true")
                    showNoPermissionRationaleDialog()
                } else {
                    Timber.d("Denied false")
                    if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PICTURES) {
                        showNoPermissionDialog()
                    }
                }
                // The import still runs without storage access
                extractorViewModel.onImportRecipe(
                    binding.extractorFragmentUrlEditText.text.toString(),
                    false
                )
            }
        }
    }

    private fun showNoPermissionDialog() {
        // This dialog is informational only; its OK button does nothing and the import proceeds
        // regardless.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.no_storage_permission_title))
            .setMessage(getString(R.string.import_no_storage_permission_message))
            .setPositiveButton(R.string.dialog_ok_option) { _, _ -> }
            .show()
    }

    private fun showNoPermissionRationaleDialog() {
        // This dialog is also informational; it does not re-request the permission.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.storage_picture_rational))
            .setMessage(getString(R.string.import_write_permission))
            .setPositiveButton(R.string.dialog_ok_option) { _, _ -> }
            .show()
    }

    override fun onPause() {
        // Hiding the keyboard before pausing stops it from staying open over the next screen.
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        requireActivity().window.run {
            // This puts back the translucent status bar that onCreateView cleared.
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        super.onDestroyView()
    }
}
