/*
 * Backs the profile tab: it checks wallet permissions for a phone number and reloads the user
 * profile, reporting both to MyFragmentView. Both are GET requests that show loading in start,
 * hide it in end and again in error or success, and toast the error text.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.MyFragmentView
import com.vondear.rxtool.view.RxToast

class MyFragmentPresenter : BasePresenterImpl<MyFragmentView>() {

    fun getWalletPermissionsByPhone(phone:String){
        // The reply stays an unparsed String and is passed straight to getStatusSuccess, so
        // reading the status is up to the view.
        OkHttp.get(ServiceManager.getWalletPermissionsByPhone).add("phone",phone).buildByJson(object :HttpCallBack<String>(){
            override fun success(t: String) {
                view!!.hideLoading()
                view!!.getStatusSuccess(t)
            }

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
        })
    }

    fun getUserInFo() {
        OkHttp.get(ServiceManager.UserProFile)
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
                        // The login and main presenters call view.login at this point, but here
                        // the bean goes to getUserInfo, so a profile received here does not go
                        // through a login path.
                        view!!.getUserInfo(t)
                    }

                })
    }
}
