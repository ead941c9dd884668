/*
 * Extends BaseView with callbacks taking a ReceiptBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.ReceiptBean

interface ReceiptView: BaseView {
    fun findSucess(data: ReceiptBean)
    fun getSucess(data: String)
}
