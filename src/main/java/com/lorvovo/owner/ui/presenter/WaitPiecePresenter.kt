/*
 * Serves a WaitPieceView with three requests about the offers drivers have made on one order plan.
 * A GET fetches a page of offers, and two POSTs accept or refuse a single offer by its vieOrderId.
 * Each success passes the server's reply to its own view method, and each error message becomes a
 * toast. Only the list request shows and hides the loading indicator. Accepting and refusing run
 * without it, so the view shows no busy state while they are in flight.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.WaitPieceBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.WaitPieceView
import com.vondear.rxtool.view.RxToast

/** Drivers' offers on a plan: list, accept (sendOrder), refuse (cancelVieOrder). */
class WaitPiecePresenter : BasePresenterImpl<WaitPieceView>() {

    fun findOfferOrder(orderPlanId: String, page: Int) {
        OkHttp.get(ServiceManager.findOfferOrder).add("orderPlanId", orderPlanId).add("page", page).add("size", 100)
            .buildByJson(object : HttpCallBack<WaitPieceBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: WaitPieceBean) { view!!.findSucess(t) }
            })
    }

    fun sendOrder(vieOrderId: Int) {
        OkHttp.post(ServiceManager.sendOrder).add("vieOrderId", vieOrderId).buildByJson(object : HttpCallBack<String>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: String) { view!!.sendSucess(t) }
        })
    }

    fun cancelVieOrder(vieOrderId: Int) {
        OkHttp.post(ServiceManager.cancelVieOrder).add("vieOrderId", vieOrderId).buildByJson(object : HttpCallBack<String>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: String) { view!!.pleaseSucess(t) }
        })
    }
}
