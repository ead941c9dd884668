/*
 * Extends BaseView with callbacks taking a CarCookPlanBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookPlanBean

interface IssOrderView: BaseView {
    fun findSucess(data: CarCookPlanBean)
    fun sendSucess(data: String)
}
