/*
 * Two overloads of evLuation back the evaluation screen. The one-argument form GETs the labels for
 * an order and passes them to findContet. The three-argument form POSTs the chosen rating and
 * label ids and passes the answer to sendSucess. Both show the indicator in start and hide it in
 * end, and hide it again in error and success.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.ContentBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ContentView
import com.vondear.rxtool.view.RxToast

class ContentPresenter : BasePresenterImpl<ContentView>() {

    /**
     * 评价标签
     */
    fun evLuation(order: String) {
        // The label list is passed to the view as received, including an empty list.
        OkHttp.get(ServiceManager.evaLuation).add("orderNum", order)
                .buildByJson(object : HttpCallBack<List<ContentBean>>() {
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

                    override fun success(t: List<ContentBean>) {
                        view!!.hideLoading()
                        view!!.findContet(t)
                    }
                })
    }

    /**
     * 提交评价
     */
    fun evLuation(order: String, level: String, labelIds: String) {
        // level is sent as evaluationType and labelIds as evaluationLabelIds. labelIds is a single
        // string, so a caller with several ids must join them first.
        OkHttp.post(ServiceManager.insertEvalutaion).add("orderNum", order)
                .add("evaluationType", level)
                .add("evaluationLabelIds", labelIds)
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

                    // This is the only callback here that takes a nullable answer; a null body
                    // reaches the view as an empty string.
                    override fun success(t: String?) {
                        view!!.hideLoading()
                        view!!.sendSucess(t ?: "")
                    }
                })
    }
}
