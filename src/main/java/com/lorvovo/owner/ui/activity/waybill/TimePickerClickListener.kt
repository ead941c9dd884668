/*
 * Click listener object whose handler does nothing for any clicked view.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.view.View

object TimePickerClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
