/*
 * Drives the waybill screens: each public method builds one HTTP request to a ServiceManager
 * endpoint with OkHttp, attaches form values with add, and sends it through buildByJson with an
 * anonymous HttpCallBack typed to the expected result. The callback hooks report to the
 * MyWayBillView inherited from BasePresenterImpl. start shows the loading indicator, and end,
 * error and success all hide it. error shows the message as a toast, and success forwards the
 * decoded result to a view method specific to that request. The view must stay attached while a
 * request runs, since every hook dereferences it with !!.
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
import com.lorvovo.owner.ui.view.MyWayBillView
import com.vondear.rxtool.view.RxToast

/**
 * Holds no fields of its own, so nothing is kept between requests, and results reach the view only
 * through the callbacks.
 */
class MyWayBillPresenter : BasePresenterImpl<MyWayBillView>() {

    /**
     * Requests one page of waybills filtered by type and order plan, passing page and size
     * straight through. An orderPlanId of "0" is sent as an empty string: "0" becomes
     * orderPlanId="", while "57" is sent as "57".
     */
    fun getFindGoods(orderPlanId: String,type: String, page: Int, size: Int) {
        OkHttp.post(ServiceManager.findWayBill)
                .add("type", type)
                .add("page", page)
                .add("size", size)
                .add("orderPlanId", if (orderPlanId =="0")"" else orderPlanId)
                .buildByJson(object : HttpCallBack<WayBillBean>() {
                    // Hides the loading indicator before toasting the message; err is forced with
                    // !!, so a null message throws NullPointerException instead of showing a
                    // toast.
                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }

                    // Paired with end and with the hideLoading calls in error and success, which
                    // turn the indicator off again.
                    override fun start() {
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    // Hides the indicator here as well as in end, so the screen is cleared
                    // whichever of these hooks runs; the WayBillBean goes to the view unchanged.
                    override fun success(t: WayBillBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }

    /**
     * Submits a send-order request for one waybill number and passes the server's string reply to
     * sendSucess.
     */
    fun sendOrder(waybillNum: String) {
        OkHttp.post(ServiceManager.sendOrder)
                .add("waybillNum", waybillNum)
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
                        view!!.sendSucess(t)
                    }

                })
    }

    /**
     * Asks for a waybill to be sent back with the user's note; breakUserType is fixed at "1" for
     * every call from this presenter, and the string reply goes to pleaseSucess.
     */
    fun pleaseBack(waybillNum: String, note: String) {
        OkHttp.post(ServiceManager.pleaseBack)
                .add("breakUserType", "1")
                .add("note", note)
                .add("waybillNum", waybillNum)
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
                        view!!.pleaseSucess(t)
                    }

                })
    }

//    货主取消
fun closeWayBil(waybillId: String, note: String) {
    // Cancels by waybillId rather than by waybill number as the other actions here do, and sends
    // the note under cancelNote. Success reuses pleaseSucess, so the view receives cancel and
    // send-back results through the same method and cannot tell them apart by callback.
    OkHttp.post(ServiceManager.closeWayBill)
            .add("cancelNote", note)
            .add("waybillId", waybillId)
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
                    view!!.pleaseSucess(t)
                }

            })
}


    /**
     * Search overload for filtered lists: status goes out as the type field as an Int, size is
     * fixed at 10 per page, and every filter string is passed to add as given. Unlike the
     * four-argument overload, orderPlanId is not rewritten, so "0" is sent as "0".
     */
    fun getFindGoods(status: Int, page: Int,
                     waybillNum: String,
                     wayName: String,
                     orderPlanId: String,
                     plateNum: String,
                     planSerialNum: String,
                     driverName: String,
                     driverPhone: String,
                     goodsName: String,
                     waybillDate: String,
                     startCreateTime: String,
                     endCreateTime: String,
                     commonCarrierPhone: String,
                     commonCarrierName: String) {
        OkHttp.post(ServiceManager.findWayBill)
                .add("type", status)
                .add("page", page)
                .add("size", 10)
                .add("waybillNum", waybillNum)
                .add("wayName", wayName)
                .add("plateNum", plateNum)
                .add("planSerialNum", planSerialNum)
                .add("driverName", driverName)
                .add("driverPhone", driverPhone)
                .add("waybillDate", waybillDate)
                .add("goodsName", goodsName)
                .add("startCreateTime", startCreateTime)
                .add("endCreateTime", endCreateTime)
                .add("commonCarrierPhone", commonCarrierPhone)
                .add("commonCarrierName", commonCarrierName)
                .add("orderPlanId", orderPlanId)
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

                    // Both overloads end in findSucess, so the view handles plain and filtered
                    // searches with one handler.
                    override fun success(t: WayBillBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }

//  获取小车位置
    fun findCarLocationByWaybillNum(waybillNum: String) {
        // Uses GET rather than POST, with the number keyed as waybillNum; the decoded
        // CarLoationBean is handed to findCarSuccess.
        OkHttp.get(ServiceManager.findCarLocationByWaybillNum)
                .add("waybillNum", waybillNum)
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

    /**
     * Fetches pickup details for a waybill with GET; the query key here is waybillNumber, unlike
     * the waybillNum key the POST actions use.
     */
    fun findWaybillPickU(waybillNum: String) {

        OkHttp.get(ServiceManager.findWaybillPickU)
                .add("waybillNumber", waybillNum)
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

    /**
     * Loads the track of a waybill as a list of CarAddressBean points, also keyed by
     * waybillNumber, and passes the whole list, even an empty one, to findCarAddressSuccess.
     */
    fun findWaybillLocus(waybillNum: String) {

        OkHttp.get(ServiceManager.findWaybillLocus)
                .add("waybillNumber", waybillNum)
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

    //  确认收货
    fun confirmOrderWaybillBatch(waybillNum: String) {

        OkHttp.post(ServiceManager.confirmOrderWaybillBatch)
                .add("waybillNum", waybillNum)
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

                    // The server's string reply is ignored; confirSuccess takes no argument, so
                    // the view only learns that the call succeeded.
                    override fun success(t: String) {
                        view!!.hideLoading()
                        view!!.confirSuccess()
                    }

                })
    }

}
