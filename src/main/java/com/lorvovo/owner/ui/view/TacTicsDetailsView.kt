/*
 * Extends BaseView with one callback receiving a CarCookPlanBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookPlanBean

interface TacTicsDetailsView: BaseView {
    fun findSucess(data: CarCookPlanBean)
}
