/*
 * Extends BaseView with callbacks taking an OpenBillBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.OpenBillBean

interface OpenBillView: BaseView {
    fun findSucess(data: OpenBillBean)
    fun openSucess(data: String)
}
