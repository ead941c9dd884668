/*
 * Reads invoicing status messages page by page and marks them as read. Both requests post the same
 * fixed type of 2. findMessageDetails takes its paging from the caller, while dealMessageDetail
 * takes no arguments. Results and errors flow to the view through a callback built for each call.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.MessageBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BillStatusView
import com.vondear.rxtool.view.RxToast

class BillStatusPresenter : BasePresenterImpl<BillStatusView>() {

    /**
     * 开票状态查询
     * */
    fun findMessageDetails(pageSize: Int, pageNumber: Int) {

        val httpCallBack = object : HttpCallBack<MessageBean>() {

            override fun success(t: MessageBean) {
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

        // pageSize comes before pageNumber in the signature and both are Int, so swapping them at
        // a call site still compiles but requests the wrong page.
        OkHttp.post(ServiceManager.findMessageDeatils)
                .add("type", 2)
                .add("pageSize", pageSize)
                .add("pageNumber", pageNumber)
                .buildByJson(httpCallBack)
    }

    /**
     * 标记已读
     * */
    fun dealMessageDetail() {

        val httpCallBack = object : HttpCallBack<String>() {

            override fun success(t: String) {
                view!!.hideLoading()
                view!!.readSucess(t)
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

        // Only the type is sent and no message id, so the request names no single message;
        // readSucess receives the response text.
        OkHttp.post(ServiceManager.dealMessageDetail)
                .add("type", 2)
                .buildByJson(httpCallBack)
    }

}
