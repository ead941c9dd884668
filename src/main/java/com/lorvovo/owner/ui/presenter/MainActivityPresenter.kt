/*
 * Serves the main screen: it registers the device push token with the server, asks the server
 * about the given app version, and reloads the user profile. Results go to the attached MainView,
 * and errors become toasts.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.MainView
import com.vondear.rxtool.view.RxToast

class MainActivityPresenter : BasePresenterImpl<MainView>(){

    //上传设备号
    fun pushToken(deviceToken:String){
        // Only deviceToken varies, while deviceType and userType are fixed. The reply is
        // discarded, so a failure is visible only as a toast.
        OkHttp.post(ServiceManager.boundDeviceToken)
                .add("deviceToken",deviceToken)//设备号
                .add("deviceType","android")//默认安卓
                .add("userType","1")//客户端类型
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(s: String) {
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }



    fun queryVersionControl(versionNumber:String){
        OkHttp.post(ServiceManager.queryVersionControl)
                .add("appLogo",1)//客户端类型
                .add("terminalId",1)//终端号
                .add("versionNumber",versionNumber)//版本号

                .buildByJson(object :HttpCallBack<VersionBean>(){
                    override fun success(s: VersionBean) {
                        // The parsed VersionBean is passed on unchanged, and deciding what to do
                        // with it is left to the view.
                        view!!.QuerySuccess(s)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })

    }


    fun getUserInFo() {
        // This is the same profile URL that LoginPresenter posts to, but here it is sent as GET.
        // Success hands the bean to view.login, as on the login screen.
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
                        view!!.login(t)
                    }

                })
    }
}
