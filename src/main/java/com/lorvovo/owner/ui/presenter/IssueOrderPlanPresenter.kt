/*
 * Requests for the plan tabs. findPlanType GETs one page of plans of a given type and passes the
 * PlanBean to findPlanSucess. setTop POSTs a plan id to pin that plan and passes the answer to
 * setTopSucess. Both wrap the request in showLoading and hideLoading and toast the error text.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.IssueOrderPlanView
import com.vondear.rxtool.view.RxToast

class IssueOrderPlanPresenter : BasePresenterImpl<IssueOrderPlanView>() {

    /** Plans of one tab: type 1 待审核, 2 待发布, 3 进行中, 4 已关闭. */
    fun findPlanType(type: Int, page: Int, size: Int) {
        // page and size are sent as given. Nothing here decides whether pages start at 0 or 1;
        // HomeFragment passes 0 to its own presenter.
        OkHttp.get(ServiceManager.findPlanType)
            .add("type", type)
            .add("page", page)
            .add("size", size)
            .buildByJson(object : HttpCallBack<PlanBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: PlanBean) { view!!.findPlanSucess(t) }
            })
    }

    /** 置顶计划 */
    fun setTop(orderPlanId: Int) {
        // This takes the numeric orderPlanId, not planSerialNum; the plan records carry both.
        OkHttp.post(ServiceManager.setTop)
            .add("orderPlanId", orderPlanId)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                // Only the answer is reported; the list is not reloaded here.
                override fun success(t: String) { view!!.setTopSucess(t) }
            })
    }
}
