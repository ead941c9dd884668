package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookPlanBean

/**
 * Callbacks for the plan screen: the send, find and close results.
 */
interface UpdatePlanView : BaseView {
    fun sendSuccess(t: String);
    fun findSucess(t: CarCookPlanBean);
    fun closeSucess(t: String);
}
