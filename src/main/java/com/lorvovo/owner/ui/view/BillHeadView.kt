/*
 * Extends BaseView with callbacks taking a BillHeadBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BillHeadBean

interface BillHeadView: BaseView {
    fun findSucess(data:BillHeadBean)
    fun saveSucess(data:String)
}
