/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.app.Dialog
import android.view.View

class AdDialogDismissListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
