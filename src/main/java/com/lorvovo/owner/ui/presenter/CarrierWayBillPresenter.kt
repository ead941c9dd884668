/*
 * Queries waybills for a carrier and looks up a waybill's vehicle position, route points and
 * pickup address, delivering each result to its own CarrierWayBilView method. Each call builds an
 * OkHttp request and parses the JSON reply into a typed bean through an anonymous HttpCallBack.
 * start shows the loading indicator, and success, error and end each hide it. If end follows
 * success or error, hideLoading runs twice for one request, so the view must tolerate repeated
 * calls. The four lookups share one loading indicator, so a request that finishes early hides it
 * while others may still be running.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.CarLoationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarrierWayBilView
import com.vondear.rxtool.view.RxToast

class CarrierWayBillPresenter : BasePresenterImpl<CarrierWayBilView>() {

    /**
     * Unlike the lookups below, this is a POST. waybillNum has a default, so callers may omit it,
     * and the key is added to the request either way.
     */
    fun getFindGoods(type: String, page: Int, size: Int, carrierId: Int,orderPlanId: Int, waybillNum: String = "") {
        OkHttp.post(ServiceManager.findWayBill).add("type", type)
                .add("page", page)
                .add("size", size)
                .add("carrierId", carrierId)
                .add("orderPlanId", orderPlanId)
                .add("waybillNum", waybillNum)
                .buildByJson(object : HttpCallBack<WayBillBean>() {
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

                    override fun success(t: WayBillBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }
                })
    }

    fun findCarLocationByWaybillNum(waybillNum: String) {
        // Sends the number under the key waybillNum, whereas findWaybillLocus and findWaybillPickU
        // use waybillNumber, so each key must stay as it is when editing.
        OkHttp.get(ServiceManager.findCarLocationByWaybillNum).add("waybillNum", waybillNum)
                .buildByJson(object : HttpCallBack<CarLoationBean>() {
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

                    override fun success(t: CarLoationBean) {
                        view!!.hideLoading()
                        view!!.findCarSuccess(t)
                    }
                })
    }

    fun findWaybillLocus(waybillNum: String) {
        // The reply is a list of CarAddressBean, handed unchanged to findCarAddressSuccess in
        // whatever order the server returns it.
        OkHttp.get(ServiceManager.findWaybillLocus).add("waybillNumber", waybillNum)
                .buildByJson(object : HttpCallBack<List<CarAddressBean>>() {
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

                    override fun success(t: List<CarAddressBean>) {
                        view!!.hideLoading()
                        view!!.findCarAddressSuccess(t)
                    }
                })

    }

    fun findWaybillPickU(waybillNum: String) {
        // Returns a single NowAddressBean, delivered to findSendSuccess.
        OkHttp.get(ServiceManager.findWaybillPickU).add("waybillNumber", waybillNum)
                .buildByJson(object : HttpCallBack<NowAddressBean>() {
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

                    override fun success(t: NowAddressBean) {
                        view!!.hideLoading()
                        view!!.findSendSuccess(t)
                    }
                })
    }
}
