/*
 * Fetches platform information from the findPlatformInfo endpoint as a BusinessPayBean and passes
 * it to the view's getSuccess. The loading indicator is shown in start and hidden in error,
 * success and end, so hideLoading can run twice for one request.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.BusinessPayBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BusinessPayView
import com.vondear.rxtool.view.RxToast

class BusinessPayPresenter:BasePresenterImpl<BusinessPayView>(){

fun queryTransfer(){
    OkHttp.get(ServiceManager.findPlatformInfo)
            .buildByJson(object : HttpCallBack<BusinessPayBean>(){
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
                override fun success(t: BusinessPayBean?) {
                    view!!.hideLoading()
                    // t is nullable here and is passed on unchecked, so getSuccess must accept
                    // null.
                    view!!.getSuccess(t)
                }

            })
}
}
