/*
 * Fetches the vehicles that one order plan can be dispatched to and hands them to an
 * OrderDriverView. The GET request carries only orderPlanId, and its JSON answer is parsed into a
 * list of OrderDriverBean for findTranSuccess. A loading indicator covers the request, and error
 * and success each hide it themselves as well. An error message is shown as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.OrderDriverBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OrderDriverView
import com.vondear.rxtool.view.RxToast

class OrderDriverPresenter : BasePresenterImpl<OrderDriverView>() {

    /**
     * 可派单的熟车
     */
    fun getCustTranList(orderPlanId: String) {
        OkHttp.get(ServiceManager.getCustTranList).add("orderPlanId", orderPlanId)
                .buildByJson(object : HttpCallBack<List<OrderDriverBean>>() {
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

                    override fun success(t: List<OrderDriverBean>) {
                        view!!.hideLoading()
                        view!!.findTranSuccess(t)
                    }
                })
    }
}
