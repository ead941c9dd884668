/*
 * Fetches a list of strings from the settleQueryConditions endpoint and passes it to
 * ChooseOpenBillView.findSuccess, showing errors as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ChooseOpenBillView
import com.vondear.rxtool.view.RxToast

class ChooseOpenBillPresenter : BasePresenterImpl<ChooseOpenBillView>() {

    /**
     * All three values are added to the GET query on every call. Loading is shown in start and
     * hidden in success, error and end, and the List<String> reply goes to findSuccess unchanged.
     */
    fun settleQueryConditions(type: Int ,goodsName : String ,wayName: String) {
        OkHttp.get(ServiceManager.settleQueryConditions).add("type", type)
                .add("goodsName",goodsName)
                .add("wayName",wayName)
                .buildByJson(object : HttpCallBack<List<String>>() {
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

                    override fun success(t: List<String>) {
                        view!!.hideLoading()
                        view!!.findSuccess(t)
                    }
                })
    }

}
