/*
 * Handles the batch sign-off button. With no waybills selected in the owning activity, it shows a
 * toast. Otherwise it asks for confirmation and hands the sign-off to ConfirmSignClickListener.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.lorvovo.owner.R
import com.vondear.rxtool.view.RxToast

class BatchSignClickListener(val owner: MyWayBillSelectorActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty selection stops here, so the confirm handler never receives an empty list.
        if (owner.clickNum.size == 0) {
            RxToast.info("请选择运单")
            return
        }
        // Cancel sits on the dialog's positive button and confirm on its negative one, so the
        // buttons are placed accordingly.
        AlertDialog.Builder(owner)
            .setIcon(R.mipmap.ic_launcher)
            .setMessage("是否确定批量签收")
            .setPositiveButton("取消", CancelClickListener)
            .setNegativeButton("确认", ConfirmSignClickListener(this))
            .show()
    }
}
