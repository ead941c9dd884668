package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BusinessPayBean

/**
 * Its single callback delivers the BusinessPayBean as the presenter got it, possibly null.
 */
interface BusinessPayView: BaseView {
    fun getSuccess(data:BusinessPayBean?)
}
