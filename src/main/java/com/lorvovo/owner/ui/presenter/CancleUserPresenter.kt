/*
 * Calls the same userLogout endpoint as CancleCodePresenter but sends no code, and passes the
 * LogOutBean result to the view's findSucess. The loading indicator is shown in start and hidden
 * in error, success and end, and an error message is toasted. view!! throws if no view is attached
 * when a callback runs.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.LogOutBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CanclUserView
import com.vondear.rxtool.view.RxToast

class CancleUserPresenter:BasePresenterImpl<CanclUserView>(){
    fun userLogout(){
        OkHttp.get(ServiceManager.userLogout)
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
