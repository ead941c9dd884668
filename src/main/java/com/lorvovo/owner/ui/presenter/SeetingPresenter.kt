/*
 * Fetches data for a SeetingView. queryPassWord posts with no fields, passes the QueryPasswrodBean
 * reply to querySucess, and shows the loading indicator while the call runs. queryVersionControl
 * sends the current version number, hands the VersionBean to querySuccess and shows any error as a
 * toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.QueryPasswrodBean
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.SeetingView
import com.vondear.rxtool.view.RxToast

class SeetingPresenter : BasePresenterImpl<SeetingView>() {

    fun queryPassWord() {
        OkHttp.post(ServiceManager.queryPassWord)
            .buildByJson(object : HttpCallBack<QueryPasswrodBean>() {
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

                override fun success(t: QueryPasswrodBean) {
                    view!!.hideLoading()
                    view!!.querySucess(t)
                }
            })
    }

    /**
     * appLogo and terminalId are both sent as the fixed value 1; only versionNumber comes from the
     * caller.
     */
    fun queryVersionControl(versionNumber:String) {
        OkHttp.post(ServiceManager.queryVersionControl)
            .add("appLogo", 1)
            .add("terminalId", 1)
            .add("versionNumber", versionNumber)
            .buildByJson(object : HttpCallBack<VersionBean>() {
                // There is no start or end override, so this request neither shows nor hides the
                // loading indicator.
                override fun success(s: VersionBean) {
                    view!!.querySuccess(s)
                }
                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }
}
