/*
 * Loads and updates system notices for a SystemNoticeView. findMessageDetails requests one page of
 * messages and passes the MessageBean to findSucess. dealMessageDetail posts only the type and
 * reports its String reply through readSucess. dealMessageHistoryDetail acts on a single entry by
 * id and reports through readOneSuccess. Each of the three requests shows the loading indicator on
 * start, hides it on error, end and success, and shows errors as toasts.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.MessageBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.SystemNoticeView
import com.vondear.rxtool.view.RxToast

class SystemNoticePresenter : BasePresenterImpl<SystemNoticeView>() {

    fun findMessageDetails(
        pageSize: Int,
        pageNumber: Int
    ) {
        // type is fixed at 3 here and in dealMessageDetail, so both requests address the same type
        // value; pageSize and pageNumber are passed through unchanged.
        OkHttp.post(ServiceManager.findMessageDeatils)
            .add("type", 3)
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

                override fun success(t: MessageBean) {
                    view!!.hideLoading()
                    view!!.findSucess(t)
                }
            })

    }


    fun dealMessageDetail() {
        OkHttp.post(ServiceManager.dealMessageDetail)
            .add("type", 3)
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

    fun dealMessageHistoryDetail(pushMessageHistoryId: Int) {
        // Unlike the other two requests, this one goes out as a GET and carries only
        // pushMessageHistoryId, with no type field.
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
