/*
 * Extends BaseView with callbacks for a list of FindWayBean.RecordsBean entries and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.FindWayBean

interface AlwaysUseWayView: BaseView {
    fun finWaySuccess(data:List<FindWayBean.RecordsBean>)
    fun updateSucess(data:String)
}
