/*
 * Lists the shipper's carriers and hands one order plan to a chosen carrier, on behalf of a
 * WeiPaiCarrierView. The list is fetched by a POST with no parameters and passed to findSucess.
 * Handing over is a GET to the take-back-plan endpoint with status fixed at "1", the plan id and
 * the carrier id, and its reply goes to conSuccess. Both requests show loading while they run and
 * toast any error message.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.MyCarrierBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.WeiPaiCarrierView
import com.vondear.rxtool.view.RxToast

/**
 * 委托计划给承运商：列出我的承运商，委托即 consignorTakeBackPlan 带 carrierId、status 1（待接受）
 */
class WeiPaiCarrierPresenter : BasePresenterImpl<WeiPaiCarrierView>() {
    fun findShipperAddsCarrier() {
        OkHttp.post(ServiceManager.findShipperAddsCarrier).buildByJson(object : HttpCallBack<List<MyCarrierBean>>() {
            override fun start() { view!!.showLoading() }
            override fun end() { view!!.hideLoading() }
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: List<MyCarrierBean>) { view!!.findSucess(t) }
        })
    }

    fun entrust(orderPlanId: Int, carrierId: Int) {
        OkHttp.get(ServiceManager.consignorTakeBackPlan).add("status", "1").add("orderPlanId", orderPlanId)
            .add("carrierId", carrierId)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: String) { view!!.conSuccess(t) }
            })
    }
}
