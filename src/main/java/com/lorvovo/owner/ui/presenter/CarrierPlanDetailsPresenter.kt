/*
 * Loads one carrier plan's details and sends two state-changing requests for it through the shared
 * OkHttp builder, reporting each outcome to the attached CarrierPlanDetailsView. Each method
 * builds a request, then hands an anonymous HttpCallBack to buildByJson. In that callback, start
 * shows the loading indicator, and success, error and end each hide it. Each request's result goes
 * to its own view method (findSucess, closeSucess, conSuccess), while errors are shown only as a
 * toast. The view must still be attached whenever a callback fires, since every callback
 * dereferences it with !!.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarrierPlanDetailsView
import com.vondear.rxtool.view.RxToast

class CarrierPlanDetailsPresenter : BasePresenterImpl<CarrierPlanDetailsView>() {

    /**
     * The response is parsed as CarCookPlanBean and passed whole to findSucess.
     */
    fun planDetails(planNum: String) {
        OkHttp.get(ServiceManager.planDetails).add("planSerialNum", planNum)
                .buildByJson(object : HttpCallBack<CarCookPlanBean>() {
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

                    override fun success(t: CarCookPlanBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }
                })
    }

    /**
     * planId is sent under the planSerialNum key, the same key planDetails uses, together with
     * carrierId in a POST rather than a GET.
     */
    fun closePlan(planId: String,carrierId:Int) {
        OkHttp.post(ServiceManager.closePlan).add("planSerialNum", planId).add("carrierId",carrierId)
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
                        view!!.closeSucess(t)
                    }
                })
    }

    fun consignorTakeBackPlan(orderPlanId: Int) {
        // status is always the fixed string "4"; only orderPlanId varies between calls.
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
