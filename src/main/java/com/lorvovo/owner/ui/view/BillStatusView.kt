/*
 * Extends BaseView with callbacks taking a MessageBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.MessageBean

interface BillStatusView: BaseView {
    fun findSucess(data:MessageBean)
    fun readSucess(data:String)
}
