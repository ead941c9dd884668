/*
 * Extends BaseView; findSucess takes a CarCookPlanBean, while saveSucess takes nothing.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookPlanBean

interface CarCodePlanView: BaseView {
    fun findSucess(data: CarCookPlanBean)
    fun saveSucess()
}
