/*
 * Wraps the login screen's server calls: requesting a verification code for a phone number,
 * logging in with phone and code, one-click login with two tokens, and reloading the user profile.
 * Each method builds a request with OkHttp, sends it with buildByJson, and hands the parsed result
 * to the attached LoginView through an anonymous HttpCallBack, so nothing is returned to the
 * caller. Error messages are shown as a toast. Both login paths clear the shared
 * AppConstant.canOneLogin flag on success.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.LoginView
import com.vondear.rxtool.view.RxToast

class LoginPresenter : BasePresenterImpl<LoginView>() {


    //获取验证码
    fun getVertify(phone: String) {
        // The reply body is ignored: success only tells the view to start its countdown, and an
        // error shows the toast without touching the view.
        OkHttp.post(ServiceManager.GetCodeUrl).add("username", phone).buildByJson(object : HttpCallBack<String>() {

            override fun start() {

            }

            override fun end() {

            }

            override fun error(err: String?) {
                // err!! and view!! throw if the message is null or no view is attached, so these
                // callbacks assume an attached view and a non-null error text.
                RxToast.info(err!!)
            }

            override fun success(t: String?) {
                view!!.countDown()
            }

        })
    }

    fun login(phone: String, code: String) {
        OkHttp.post(ServiceManager.LoginUrl).add("username", phone).add("verificationCode", code)
                .buildByJson(object : HttpCallBack<LoginBean>() {

                    override fun start() {
                        // Loading is hidden in end and again in error or success, so the view's
                        // hideLoading must tolerate being called twice.
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun success(t: LoginBean) {
                        view!!.hideLoading()
                        // The flag is cleared before the view is told about the login, so any code
                        // that view.login runs already sees it as false.
                        AppConstant.canOneLogin=false
                        view!!.login(t)
                    }

                })
    }

    fun getUserInFo() {
        OkHttp.post(ServiceManager.UserProFile)
                .buildByJson(object : HttpCallBack<LoginBean>() {

                    override fun start() {
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                    }

                    override fun success(t: LoginBean) {
                        view!!.hideLoading()
                        view!!.login(t)
                    }

                })
    }



    //一键登录
    fun dunOneClickLogin(accessToken:String,token:String){
        var map=HashMap<String,String>()
        map.put("accessToken",accessToken)
        map.put("token",token)
        // The two tokens go in as one map rather than two add calls. This callback has no start or
        // end, so it never shows loading itself, yet error hides loading and also tells the view
        // through errorOneLogin.
        OkHttp.post(ServiceManager.dunOneClickLogin).add(map)
                .buildByJson(object :HttpCallBack<LoginBean>(){
                    override fun success(loginVo: LoginBean) {
                        AppConstant.canOneLogin=false
                        view!!.login(loginVo)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                        view!!.errorOneLogin()
                        view!!.hideLoading()
                    }
                })
    }
}
