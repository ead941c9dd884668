/*
 * Fetches a waybill's details, its vehicle location, its route track and its pickup address from
 * the server, with one GET request per method, each keyed by a waybill number. Every callback
 * shows the view's loading indicator in start and hides it in end, error and success, then passes
 * the parsed JSON result to a matching view method. The callbacks dereference the attached view
 * with !!, so a view must stay attached while any request is pending.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.FindCarLocationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillDetailsBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.MyWayBillDetailsView
import com.vondear.rxtool.view.RxToast

class MyWayBillDetailsPresenter : BasePresenterImpl<MyWayBillDetailsView>() {
    fun findWayBillDetails(waybillNum: String) {
        OkHttp.get(ServiceManager.findWayBillDetails)
                .add("waybillNum", waybillNum)
                .buildByJson(object : HttpCallBack<WayBillDetailsBean>() {
                    // The error text is force-unwrapped for the toast, so this path relies on the
                    // callback always receiving a non-null message.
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

                    // Loading is hidden here as well as in end, so the indicator is cleared before
                    // the view renders the result.
                    override fun success(t: WayBillDetailsBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }
                })

    }

    fun findCarLocationByWaybillNum(waybillNum: String, type: Int) {
        // The type argument is sent as a second query value next to the waybill number and is not
        // interpreted in this class.
        OkHttp.get(ServiceManager.findCarLocation).add("waybillNum", waybillNum).add("type", type).buildByJson(object : HttpCallBack<FindCarLocationBean>() {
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

            override fun success(t: FindCarLocationBean) {
                view!!.hideLoading()
                view!!.findCarSuccess(t)
            }
        })
    }


    fun findWaybillLocus(waybillNum: String) {
        // This request and the pickup request send the number under the key waybillNumber, while
        // the first two use waybillNum. The reply is parsed as a list of points and passed on
        // unchanged.
        OkHttp.get(ServiceManager.findWaybillLocus).add("waybillNumber", waybillNum).buildByJson(object : HttpCallBack<List<CarAddressBean>>() {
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
        // The pickup address arrives as a single object and is delivered through findSendSuccess.
        OkHttp.get(ServiceManager.findWaybillPickU).add("waybillNumber", waybillNum).buildByJson(object : HttpCallBack<NowAddressBean>() {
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
