/*
 * Extends BaseView; findSucess takes a CarCookPlanBean, while conSuccess and closeSucess each take
 * a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookPlanBean

interface CarrierPlanDetailsView: BaseView {
    fun findSucess(data: CarCookPlanBean)
    fun conSuccess(data: String)
    fun closeSucess(data: String)
}
