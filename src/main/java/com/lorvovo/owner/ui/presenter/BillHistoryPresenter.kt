/*
 * Lists the customer's invoicing history page by page and confirms receipt of an invoice.
 * findApplyForBillhistory posts a page number with a fixed page size. updateStatus sends a GET
 * carrying the bill id and a fixed status. Each result is forwarded to the view, and errors are
 * shown as toasts.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.BillHistoryBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BillHistoryView
import com.vondear.rxtool.view.RxToast

class BillHistoryPresenter : BasePresenterImpl<BillHistoryView>() {

    /**
     * 获取开票记录
     *
     * */
    fun findApplyForBillhistory(page: Int) {

        val httpCallBack = object : HttpCallBack<BillHistoryBean>() {

            override fun success(t: BillHistoryBean) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }

            override fun start() {
                view!!.showLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                RxToast.info(err!!)
            }

            override fun end() {
                view!!.hideLoading()
            }
        }

        // The page size is fixed at 10, so callers only choose which page to load.
        OkHttp.post(ServiceManager.findApplyForBillhistory)
                .add("pageNumber", page)
                .add("pageSize", 10)
                .buildByJson(httpCallBack)
    }

    /**
     * 确认收到发票
     *
     * */
    fun updateStatus(orderBillId: Int) {

        val httpCallBack = object : HttpCallBack<String>() {

            // The response text is ignored and getSucess takes no arguments, so the view learns
            // only that the update succeeded.
            override fun success(t: String) {
                view!!.hideLoading()
                view!!.getSucess()
            }

            override fun start() {
                view!!.showLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                RxToast.info(err!!)
            }

            override fun end() {
                view!!.hideLoading()
            }
        }

        // The status is a constant 5, so this call can set no other status, whatever the caller
        // passes.
        OkHttp.get(ServiceManager.updateStatus)
                .add("orderBillId", orderBillId)
                .add("status", 5)
                .buildByJson(httpCallBack)
    }

}
