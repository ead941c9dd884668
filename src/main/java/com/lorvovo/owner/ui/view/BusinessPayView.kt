package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BusinessPayBean

/**
 * Its single callback delivers a non-null BusinessPayBean.
 */
interface BusinessPayView: BaseView {
    fun getSuccess(data:BusinessPayBean)
}
