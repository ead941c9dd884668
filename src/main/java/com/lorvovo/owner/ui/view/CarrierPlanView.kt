/*
 * Extends BaseView with callbacks taking a PlanBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.PlanBean

interface CarrierPlanView: BaseView {
    fun findPlanSucess(data: PlanBean)
    fun conSuccess(data: String)
}
