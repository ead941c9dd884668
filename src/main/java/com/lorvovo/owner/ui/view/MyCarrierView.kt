/*
 * Extends BaseView with callbacks taking a MyCarrierBean list and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.MyCarrierBean

interface MyCarrierView: BaseView {
    fun findSucess(data: List<MyCarrierBean>)
    fun updateSuccess(data:String)
}
