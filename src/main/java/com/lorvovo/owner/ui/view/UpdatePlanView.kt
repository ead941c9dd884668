/*
 * Callbacks for sending, looking up and closing a plan; lookups return CarCookPlanBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookPlanBean

interface UpdatePlanView : BaseView {
    fun sendSuccess(data: String);
    fun findSucess(data: CarCookPlanBean);
    fun closeSucess(data: String);
}
