/*
 * Shared dialog-button handler that only dismisses the dialog; the batch sign-off prompt uses it
 * as its cancel action.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
