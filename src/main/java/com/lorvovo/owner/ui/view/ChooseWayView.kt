/*
 * Extends BaseView with callbacks for a FindAddrBean.RecordsBean list and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.FindAddrBean

interface ChooseWayView: BaseView {
    fun finWaySuccess(data:List<FindAddrBean.RecordsBean>)
    fun updateSucess(data:String)
}
