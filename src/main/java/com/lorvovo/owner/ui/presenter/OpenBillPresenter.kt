/*
 * Loads the waybills that can be invoiced and submits an invoice request, reporting the results to
 * an OpenBillView. The list call posts a page number, a fixed page size and ten filters, then
 * passes the parsed OpenBillBean to findSucess. The apply call posts the already joined waybill
 * numbers and passes the server's reply to openSucess. In both callbacks, hideLoading is called
 * from error and success as well as from end.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.OpenBillBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OpenBillView
import com.vondear.rxtool.view.RxToast

class OpenBillPresenter : BasePresenterImpl<OpenBillView>() {

    /**
     * 可开票运单（筛选、分页）
     */
    fun findWaybillScreeningList(page: Int, waybillStatus: String, waybillNum: String, wayName: String, planSerialNum: String,
                                 driverName: String, driverPhone: String, startTime: String, endTime: String,
                                 plateNum: String, goodsName: String) {
        // All ten filters are added on every call, whatever their values, and pageSize stays at 10
        // for every page requested.
        OkHttp.post(ServiceManager.findWaybillScreeningList)
                .add("pageNumber", page)
                .add("pageSize", 10)
                .add("waybillStatus", waybillStatus)
                .add("waybillNum", waybillNum)
                .add("wayName", wayName)
                .add("planSerialNum", planSerialNum)
                .add("driverName", driverName)
                .add("driverPhone", driverPhone)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("plateNum", plateNum)
                .add("goodsName", goodsName)
                .buildByJson(object : HttpCallBack<OpenBillBean>() {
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

                    override fun success(t: OpenBillBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }
                })
    }

    /**
     * 申请开票，waybillNums 形如 "A, B"
     */
    fun applyForBill(waybillNums: String) {
        OkHttp.post(ServiceManager.applyForBill).add("waybillNums", waybillNums)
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

                    // t is nullable here, unlike the other String callbacks in these presenters,
                    // so a null reply reaches the view as an empty string.
                    override fun success(t: String?) {
                        view!!.hideLoading()
                        view!!.openSucess(t ?: "")
                    }
                })
    }
}
