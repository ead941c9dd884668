/*
 * Loads a paged car list for the view and separately checks the code endpoint shared with
 * CarCodePresenter. findCarList passes the CarCookBean list to findSucess, and findCode reduces
 * its outcome to saveSucess or saveFaile. Each request shows the loading indicator in start and
 * hides it in error, success and end.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookBean
import com.lorvovo.owner.bean.FindCodeBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarFragmentView
import com.vondear.rxtool.view.RxToast

class CarFragmentPresenter : BasePresenterImpl<CarFragmentView>() {
    /**
     * page and size are sent as query parameters. This presenter keeps no page state, so the
     * caller has to track which page to request next.
     */
    fun findCarList(page: Int, size: Int) {
        OkHttp.get(ServiceManager.carList)
                .add("page", page)
                .add("size", size)
                .buildByJson(object : HttpCallBack<List<CarCookBean>>() {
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

                    override fun success(t: List<CarCookBean>) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }
    fun findCode() {
        OkHttp.get(ServiceManager.finCode)
                .buildByJson(object : HttpCallBack<FindCodeBean>() {
                    // Unlike findCarList above, the error message is not toasted, and saveFaile
                    // receives no text.
                    override fun error(err: String?) {
                        view!!.hideLoading()
                        view!!.saveFaile()
                    }

                    override fun start() {
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    // The FindCodeBean is not read, and only the fact of success reaches the view.
                    override fun success(t: FindCodeBean) {
                        view!!.hideLoading()
                        view!!.saveSucess()
                    }

                })
    }

}
