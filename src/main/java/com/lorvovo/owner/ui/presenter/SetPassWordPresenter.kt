/*
 * Submits a new password for a SetPassWordView. The request shows the loading indicator while it
 * runs, passes the String reply to setSucess and shows any error message as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.SetPassWordView
import com.vondear.rxtool.view.RxToast

class SetPassWordPresenter : BasePresenterImpl<SetPassWordView>() {

    fun setPassWord(psaaword: String) {
        // The field key is spelled psaaword, exactly as the parameter is, and that spelling is
        // what the server receives.
        OkHttp.post(ServiceManager.setPassWord)
            .add("psaaword", psaaword)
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
                    view!!.setSucess(t)
                }
            })
    }
}
