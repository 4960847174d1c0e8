package com.obrinia.appetized.recipe.create

import android.content.DialogInterface

/**
 * Holds no state, so one shared instance can serve every dialog.
 */
object CreateRecipeDialogManagerReferenceOptionsClickListener :
    DialogInterface.OnClickListener {

    // Any button just closes the dialog.
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
