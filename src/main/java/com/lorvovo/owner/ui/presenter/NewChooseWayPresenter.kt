/*
 * Loads and edits the owner's saved addresses for the route chooser: getFindWay lists them,
 * upDateWay changes one address's status, and deleteWay removes one. Each builds an OkHttp request
 * to a ServiceManager endpoint, converts numeric arguments to strings before add, and reports
 * through the attached ChooseWayView. start shows the loading indicator, end, error and success
 * hide it, and error toasts the message.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.FindAddrBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ChooseWayView
import com.vondear.rxtool.view.RxToast

class NewChooseWayPresenter : BasePresenterImpl<ChooseWayView>() {
    /**
     * Sends type as a string and passes the returned list of FindAddrBean.RecordsBean to
     * finWaySuccess unchanged.
     */
    fun getFindWay(page: Int, size: Int, type: Int) {
        OkHttp.get(ServiceManager.findAddr)
                .add("type", type.toString())
                .buildByJson(object : HttpCallBack<List<FindAddrBean.RecordsBean>>() {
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

            override fun success(t: List<FindAddrBean.RecordsBean>) {
                view!!.hideLoading()
                view!!.finWaySuccess(t)
            }

        })
    }

/**
 * Posts the address id and the new status as addrId and addrStatus; the reply goes to
 * updateSucess.
 */
fun upDateWay(id: Int, status: Int) {
    OkHttp.post(ServiceManager.updataStatus)
            .add("addrId", id.toString())
            .add("addrStatus",status.toString() )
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
            view!!.updateSucess(t)
        }

    })

}
    /**
     * Deleting also reports through updateSucess, so the view handles status changes and deletions
     * with one callback.
     */
    fun deleteWay(id: Int) {
        OkHttp.post(ServiceManager.deleteStatus)
                .add("addrId", id.toString())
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
                        view!!.updateSucess(t)
                    }

                })

    }



}
