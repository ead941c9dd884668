/*
 * Confirm handler for batch sign-off: it joins the selected waybill numbers into one
 * comma-separated string and passes it to the activity presenter's batch call.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.content.DialogInterface

class ConfirmSignClickListener(val owner: BatchSignClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val mList = arrayListOf<String>()
        owner.owner.clickNum.forEach {
            mList.add(it.waybillNum)
        }
        // The list's toString gives "[W1, W2]"; stripping brackets and spaces yields "W1,W2", and
        // any space inside a waybill number is removed as well.
        val join = mList.toString().replace("[", "").replace("]", "").replace(" ", "").trim()
        //批量签收
        owner.owner.mPresenter.confirmOrderWaybillBatch(join)
        dialog.dismiss()
    }
}
