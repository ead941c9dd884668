/*
 * Drives a code-confirmed account cancellation: getVertify asks the server to send a code to a
 * phone number, and userLogout submits the code the user typed. The view's countDown runs only
 * after the code request succeeds, and findSucess receives the logout result. Request errors are
 * toasted.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.LogOutBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CancleCodeView
import com.vondear.rxtool.view.RxToast

class CancleCodePresenter:BasePresenterImpl<CancleCodeView>(){
    fun getVertify(phone:String){
        OkHttp.post(ServiceManager.GetCodeUrl)
                .add("username",phone)
                .buildByJson(object : HttpCallBack<String>() {
                    // There is no loading indicator for this request because start and end are
                    // empty, so only the countdown or a toast shows the outcome.
                    override fun start() {}
                    override fun end() {}
                    override fun error(err: String?) {RxToast.info(err!!) }
                    // The response body is ignored, and a successful call alone starts the
                    // countdown.
                    override fun success(t: String?) {
                        view!!.countDown()
                    }
                })
    }
    fun userLogout(code:String){
        OkHttp.get(ServiceManager.userLogout)
                .add("code",code)
                .buildByJson(object : HttpCallBack<LogOutBean>(){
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

                    override fun success(t: LogOutBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }
}
