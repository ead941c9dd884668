/*
 * Requests the QR code for one order plan with a GET that carries the plan's id. A loading
 * indicator is shown while the request runs. The parsed WayBillCodeBean goes to the view's
 * orderSucess, and any error message is shown as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.WayBillCodeBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.WayBillCodeVeiw
import com.vondear.rxtool.view.RxToast

class WayBillCodePresenter : BasePresenterImpl<WayBillCodeVeiw>() {

    /** The plan's QR code (orderPlanId is the plan's int id). */
    fun creatQrOrder(orderPlanId: Int) {
        OkHttp.get(ServiceManager.creatQrOrder)
            .add("orderPlanId", orderPlanId)
            .buildByJson(object : HttpCallBack<WayBillCodeBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: WayBillCodeBean) { view!!.orderSucess(t) }
            })
    }
}
