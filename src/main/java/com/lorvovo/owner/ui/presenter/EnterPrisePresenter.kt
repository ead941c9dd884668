/*
 * Drives the enterprise verification screen: each method sends one OkHttp request and answers
 * through an anonymous HttpCallBack that calls back into the attached EnterPriseView. Most
 * callbacks show the loading indicator in start and hide it in error, end and success, so
 * hideLoading may be called more than once per request. Results reach the view only through
 * success, and failures appear as a toast of the error text. Every callback dereferences view with
 * !!, which throws if the view is null, so a view must still be attached when a response arrives.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.EnterPriseBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.EnterPriseView
import com.vondear.rxtool.view.RxToast

class EnterPrisePresenter : BasePresenterImpl<EnterPriseView>() {
    /**
     * 获取身份证信息-企业
     */
    fun findIdCcar() {
        // Plain GET with no parameters; the parsed EnterPriseBean is handed to findSuccess.
        OkHttp.get(ServiceManager.ebterPriseAttesFinds)
            .buildByJson(object : HttpCallBack<EnterPriseBean>() {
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

                override fun success(t: EnterPriseBean) {
                    view!!.hideLoading()
                    view!!.findSuccess(t)

                }

            })
    }

    /**
     * 发送邮箱
     */
    fun sendCode(email: String) {
        // Only the email address is sent; on success the returned string is discarded, and no view
        // method is called beyond hideLoading.
        OkHttp.get(ServiceManager.sendCodeEmail)
            .add("email", email)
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

                }

            })

    }
  /**
     * 上传身份证信息-个人
     */
    fun uploadIdCard(bas64: String, side: String, type: String) {
        // Wraps the raw Base64 text in a JPEG data-URI prefix, so bas64 "abc" is sent as
        // "data:image/jpeg;base64,abc". Callers must therefore pass Base64 without a prefix of
        // their own; type and side are passed through unchanged.
        OkHttp.post(ServiceManager.ownerIdCard)
            .add("type",type)
            .add("side",side)
            .add("base64", "data:image/jpeg;base64,${bas64}")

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
                    view!!.upLoadIdCard()

                }

            })

    }
    /**
     * 上传营业执照-企业
     */
    fun companyAuth(bas64: String, side: String, type: String) {
        // Same request shape as uploadIdCard but posted to comPanyAuth, and success reports
        // through the same upLoadIdCard callback, so the view cannot tell the two uploads apart by
        // callback alone.
        OkHttp.post(ServiceManager.comPanyAuth)
            .add("type",type)
            .add("side",side)
            .add("base64", "data:image/jpeg;base64,${bas64}")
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
                    view!!.upLoadIdCard()

                }

            })

    }
    fun emailAuth(companyId: String, email: String, code: String) {
        // Sends code, companyId and email in one post. In this method hideLoading is called only
        // from error: end is empty, and success goes straight to upLoadEmailSucess.
        OkHttp.post(ServiceManager.emailAuth)
            .add("code",code)
            .add("companyId",companyId)
            .add("email",email)
            .buildByJson(object : HttpCallBack<String>() {
                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }

                override fun start() {
                    view!!.showLoading()
                }

                override fun end() {

                }

                override fun success(t: String) {
                    view!!.upLoadEmailSucess()

                }

            })

    }
}
