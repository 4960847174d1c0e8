/*
 * Enables the dialog's positive button only while the watched text is non-blank, so input made
 * only of whitespace keeps the button disabled.
 */
package com.obrinia.appetized.recipe.create

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AlertDialog

class TitleTextWatcher(private val dialog: AlertDialog) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            // This line needs the dialog to be shown already, because getButton returns null until
            // then.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = !it.isBlank()
        }
    }
}
