/*
 * Fetches a list of strings from the waybillQueryConditions endpoint for ChooseWayBillView,
 * narrowed either by carrier and plan or by type alone. Both overloads hit the same endpoint and
 * report to the same findSuccess, so when both are in flight the view cannot tell which reply it
 * received.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ChooseWayBillView
import com.vondear.rxtool.view.RxToast

class ChooseWayBillPresenter : BasePresenterImpl<ChooseWayBillView>() {

    /**
     * Adds carrierId and orderPlanId alongside type; the reply list is passed unchanged to
     * findSuccess.
     */
    fun waybillQueryConditions(type: Int, carrierId: Int, orderPlanId: Int) {
        OkHttp.get(ServiceManager.waybillQueryConditions).add("type", type)
                .add("carrierId", carrierId)
                .add("orderPlanId", orderPlanId)
                .buildByJson(object : HttpCallBack<List<String>>() {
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

                    override fun success(t: List<String>) {
                        view!!.hideLoading()
                        view!!.findSuccess(t)
                    }
                })
    }

    /**
     * Sends only type and leaves carrierId and orderPlanId out of the query entirely rather than
     * sending placeholder values.
     */
    fun waybillQueryConditions(type: Int) {
        OkHttp.get(ServiceManager.waybillQueryConditions).add("type", type)
                .buildByJson(object : HttpCallBack<List<String>>() {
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

                    override fun success(t: List<String>) {
                        view!!.hideLoading()
                        view!!.findSuccess(t)
                    }
                })
    }
}
