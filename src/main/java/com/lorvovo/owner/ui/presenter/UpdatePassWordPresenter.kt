/*
 * Submits a password change for an UpdatePassWordView. upDatePassWord posts the new and old values
 * under the keys psaaword and oldpsaaword. The callback shows loading on start, hides it on end,
 * error or success, and toasts failures.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.UpdatePassWordView
import com.vondear.rxtool.view.RxToast

class UpdatePassWordPresenter : BasePresenterImpl<UpdatePassWordView>() {

    /**
     * The new password is the first parameter and the old one the second, and they are sent in
     * that same order.
     */
    fun upDatePassWord(psaaword: String,
                oldpsaaword: String) {

        OkHttp.post(ServiceManager.upDatePassWord)
                .add("psaaword", psaaword)
                .add("oldpsaaword", oldpsaaword)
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

                    // The response text is discarded, and upDateSucess is called with no argument.
                    override fun success(t: String) {

                        view!!.hideLoading()
                        view!!.upDateSucess()
                    }

                })
    }
}
