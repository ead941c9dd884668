/*
 * Fetches the price strategy list with a GET request that has no parameters and passes the List of
 * TacticsBean to the view's findSucess. Loading is shown on start and hidden on error, end and
 * success, and errors are shown as toasts.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.TacticsBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.TacticsView
import com.vondear.rxtool.view.RxToast

class TacticsPresenter : BasePresenterImpl<TacticsView>() {

    fun findPriceStrategy() {
        OkHttp.get(ServiceManager.findPriceStrategy)
            .buildByJson(object : HttpCallBack<List<TacticsBean>>() {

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

                // The list is handed over as received, so an empty list reaches the view
                // unchanged.
                override fun success(t: List<TacticsBean>) {
                    view!!.hideLoading()
                    view!!.findSucess(t)
                }
            })
    }

}
