/*
 * Drives a trade-alert screen. Each public method sends one request through the OkHttp helper and
 * passes the outcome to the attached TradeAlertView. Its anonymous HttpCallBack shows the loading
 * indicator in start and hides it in end, error and success. On failure it toasts the error text;
 * on success it hands the decoded result to a view method. No state is kept between calls, so the
 * three requests can be issued in any order.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.MessageBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.TradeAlertView
import com.vondear.rxtool.view.RxToast

class TradeAlertPresenter : BasePresenterImpl<TradeAlertView>() {

    /**
     * Fetches one page of messages. type is fixed at 1, and pageSize and pageNumber are sent
     * unchanged under those keys. The reply is decoded as a MessageBean before findSucess receives
     * it.
     */
    fun findMessageDetails(pageSize: Int, pageNumber: Int) {

        OkHttp.post(ServiceManager.findMessageDeatils)
                .add("type", 1)
                .add("pageSize", pageSize)
                .add("pageNumber", pageNumber)
                .buildByJson(object : HttpCallBack<MessageBean>() {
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

                    // Both this method and end call hideLoading, so the indicator is dismissed
                    // before findSucess hands the data to the view.
                    override fun success(t: MessageBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }

    /**
     * Sends only type 1 with no message id, and passes the raw String reply to readSucess.
     * dealMessageHistoryDetail, by contrast, targets a single record.
     */
    fun dealMessageDetail() {

        OkHttp.post(ServiceManager.dealMessageDetail)
                .add("type", 1)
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
                        view!!.readSucess(t)
                    }

                })
    }

    /**
     * Uses GET rather than POST and identifies one history entry by pushMessageHistoryId. The raw
     * String reply goes to readOneSuccess.
     */
    fun dealMessageHistoryDetail(pushMessageHistoryId: Int) {

        OkHttp.get(ServiceManager.dealMessageHistoryDetail)
                .add("pushMessageHistoryId", pushMessageHistoryId)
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
                        view!!.readOneSuccess(t)
                    }

                })
    }

}
