/*
 * Extends BaseView with five callbacks receiving a PlanBean, WaitPayBean, String, OwnerWalletBean
 * or VersionBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.bean.WaitPayBean

interface HomeFragmentView: BaseView {
    fun findPlanSucess(data: PlanBean)
    fun findWaitPayBean(data: WaitPayBean)
    fun getStatusSuccess(data:String)
    fun findMoneySucess(data: OwnerWalletBean)
    /**
     * The VersionBean parameter is nullable, so an implementation must handle a null argument.
     */
    fun QuerySuccess(version: VersionBean?)
}
