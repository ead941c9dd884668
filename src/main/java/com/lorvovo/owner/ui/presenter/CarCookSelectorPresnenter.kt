/*
 * Backs a filtered list screen: findSelectorList loads the available filter options as a
 * CarCookSelectorBean, and selectorCarList fetches one page of CarCookBean items that match the
 * chosen filters. Results go to findSucess and selector respectively. Both requests toggle the
 * loading indicator and toast errors.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookBean
import com.lorvovo.owner.bean.CarCookSelectorBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarCookSelectorView
import com.vondear.rxtool.view.RxToast

class CarCookSelectorPresnenter : BasePresenterImpl<CarCookSelectorView>() {
    fun findSelectorList() {
        OkHttp.get(ServiceManager.findSelectorList)
                .buildByJson(object : HttpCallBack<CarCookSelectorBean>() {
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

                    override fun success(t: CarCookSelectorBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }

                })
    }
    /**
     * page and size pick the slice of results, while carType, cargoName and sendPutAddr are posted
     * as form fields exactly as given, with no empty-value checks here.
     */
    fun selectorCarList(page:Int,size:Int,carType:String,cargoName:String,sendPutAddr:String){
        OkHttp.post(ServiceManager.findSelectorCarCookList)
                .add("page",page)
                .add("size",size)
                .add("carType",carType)
                .add("cargoName",cargoName)
                .add("sendPutAddr",sendPutAddr)
                .buildByJson(object : HttpCallBack<List<CarCookBean>>() {
                    // On failure selector is not called, so the view receives no list for this
                    // page and only the toast reports the error.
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
                        view!!.selector(t)
                    }

                })
    }

}
