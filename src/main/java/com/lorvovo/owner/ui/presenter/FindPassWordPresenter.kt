/*
 * Handles password reset in two calls: upDateSendCode asks for a verification code, then
 * findPassWord submits a code with the new password. Both post through OkHttp, show loading in
 * start, hide it in error, end and success, and toast the error text. Each hands the server's
 * string reply, unparsed, to a FindPassWordView method.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.FindPassWordView
import com.vondear.rxtool.view.RxToast

class FindPassWordPresenter : BasePresenterImpl<FindPassWordView>() {
    /**
     * 重置密码，发送验证码
     */
    fun upDateSendCode() {
        // Posts with no parameters; the returned string goes to sendSucess as is.
        OkHttp.post(ServiceManager.upDateSendCode).buildByJson(object : HttpCallBack<String>() {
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
                view!!.sendSucess(t)

            }

        })
    }

    /**
     * 忘记密码
     */
    fun findPassWord(code: String, psaaword: String) {
        // The password is sent under the key psaaword exactly as spelled, so the server field name
        // must match that spelling.
        OkHttp.post(ServiceManager.findPassWord)
            .add("code", code)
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
                    view!!.findSucess(t)


                }

            })
    }
}
