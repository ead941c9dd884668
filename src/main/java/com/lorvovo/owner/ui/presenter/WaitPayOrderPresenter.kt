/*
 * Queries paged order lists for a WaitPayOrderView and posts actions for single waybills. Both
 * list methods decode a WaitPayOrderBean and deliver it through the same findSucess method, so the
 * view has to know which query it issued. Likewise, customerCheckList and customerCheckPay both
 * end in custSuccess with the raw String reply. Each request gets its own HttpCallBack that shows
 * loading on start, hides it on end, error and success, and toasts the error text. No state is
 * held, so overlapping requests report in whatever order their callbacks run.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.WaitPayOrderBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.WaitPayOrderView
import com.vondear.rxtool.view.RxToast

class WaitPayOrderPresenter : BasePresenterImpl<WaitPayOrderView>(){

    /**
     * Argument order is page, then size, the reverse of TradeAlertPresenter.findMessageDetails.
     * They are sent as pageNumber and pageSize.
     */
    fun custFindFreezeList(page:Int,size:Int  ) {

        OkHttp.post(ServiceManager.custFindFreezeList)
                .add("pageNumber", page)
                .add("pageSize", size)
                .buildByJson(object : HttpCallBack<WaitPayOrderBean>() {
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

                    // hideLoading runs before findSucess, so the indicator is dismissed before the
                    // view receives the page.
                    override fun success(t: WaitPayOrderBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }

    /**
     * Sends paging plus six filters. Every filter is added unconditionally, whatever its value.
     * page and size go out as pageNumber and pageSize, the same mapping custFindFreezeList uses.
     */
    fun findOrderSettleListCustomer(page:Int,
                                    size:Int,
                                    driverName:String,
                                    driverPhone:String,
                                    goodsName:String,
                                    sortType:Int,
                                    plateNum:String,
                                    checkTime:String) {

        OkHttp.post(ServiceManager.findOrderSettleListCustomer)
                .add("pageNumber", page)
                .add("pageSize", size)
                .add("checkTime", checkTime)
                .add("driverName", driverName)
                .add("driverPhone", driverPhone)
                .add("goodsName", goodsName)
                .add("sortType", sortType)
                .add("plateNum", plateNum)
                .buildByJson(object : HttpCallBack<WaitPayOrderBean>() {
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

                    // The result reaches the same findSucess as custFindFreezeList, with the same
                    // WaitPayOrderBean type.
                    override fun success(t: WaitPayOrderBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }


    /**
     * Posts a single waybillNum. The reply goes to custSuccess, the same view method
     * customerCheckPay uses.
     */
    fun customerCheckList(waybillNum:String){

        OkHttp.post(ServiceManager.customerCheckList)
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
                        view!!.custSuccess(t)


                    }

                })
    }

    /**
     * Has the same request shape as customerCheckList but calls a different endpoint. A view
     * handling custSuccess must track which of the two it triggered before it reads t.
     */
    fun customerCheckPay(waybillNum:String){

        OkHttp.post(ServiceManager.customerCheckPay)
                .add("waybillNum",waybillNum)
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
                        view!!.custSuccess(t)
                    }

                })
    }

}
