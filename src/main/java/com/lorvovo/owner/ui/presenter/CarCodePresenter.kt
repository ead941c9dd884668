/*
 * Queries the finCode endpoint, hands the FindCodeBean to the view's sucess, and toasts the error
 * message on failure. The loading indicator is shown in start and hidden again in error, success
 * and end. CarFragmentPresenter calls the same endpoint but reports only success or failure.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.FindCodeBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarCodeView
import com.vondear.rxtool.view.RxToast

class CarCodePresenter : BasePresenterImpl<CarCodeView>() {
    fun findCode() {
        OkHttp.get(ServiceManager.finCode)
                .buildByJson(object : HttpCallBack<FindCodeBean>() {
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

                    override fun success(t: FindCodeBean) {
                        view!!.hideLoading()
                        view!!.sucess(t)
                    }

                })
    }
}
