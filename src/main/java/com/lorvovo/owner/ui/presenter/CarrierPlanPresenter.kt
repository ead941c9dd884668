/*
 * Fetches a page of carrier plans and sends the take-back request from the plan list screen,
 * routing results to CarrierPlanView. Both methods follow the same pattern: they build a GET with
 * OkHttp, show loading in start, hide it in success, error and end, and toast the error text.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarrierPlanView
import com.vondear.rxtool.view.RxToast

class CarrierPlanPresenter : BasePresenterImpl<CarrierPlanView>() {

    /**
     * type, page, size and carrierId are passed straight through as query values with no range
     * checks, so paging bounds are left to the caller and the server.
     */
    fun findPlanType(type: Int , page: Int , size: Int , carrierId: Int ) {
        OkHttp.get(ServiceManager.findPlanType).add("type", type)
                .add("page", page)
                .add("size", size)
                .add("carrierId",carrierId)
                .buildByJson(object : HttpCallBack<PlanBean>() {
                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    override fun success(t: PlanBean) {
                        view!!.hideLoading()
                        view!!.findPlanSucess(t)
                    }
                })
    }


    /**
     * Sends the same request as CarrierPlanDetailsPresenter.consignorTakeBackPlan, with status
     * fixed at "4"; the raw String reply goes to conSuccess.
     */
    fun consignorTakeBackPlan(orderPlanId: Int) {
        OkHttp.get(ServiceManager.consignorTakeBackPlan).add("status", "4")
                .add("orderPlanId", orderPlanId)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun start() {
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    override fun success(t: String) {
                        view!!.hideLoading()
                        view!!.conSuccess(t)
                    }
                })
    }

}
