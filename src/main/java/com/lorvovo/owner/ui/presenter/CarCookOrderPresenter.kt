package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookOrderBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarCookCOrderView
import com.vondear.rxtool.view.RxToast

class CarCookOrderPresenter : BasePresenterImpl<CarCookCOrderView>() {
    /**
     * Loads the orders for one ripeCarId.
     */
    fun findRipeOrder(ripeCarId: String) {
        OkHttp.get(ServiceManager.finRipeOrder)
                .add("ripeCarId", ripeCarId)
                .buildByJson(object : HttpCallBack<List<CarCookOrderBean>>() {
                    // err!! throws if error arrives without a message, and then the empty list is
                    // never delivered.
                    override fun error(err: String?) {
                        view!!.hideLoading()
                        RxToast.info(err!!)
                        // on failure the view still gets an empty list
                        // finSucess is reached from both error and success, so it must handle an
                        // empty list as well as real results.
                        view!!.finSucess(ArrayList<CarCookOrderBean>())
                    }

                    override fun start() {
                        view!!.showLoading()
                    }

                    override fun end() {
                        view!!.hideLoading()
                    }

                    override fun success(t: List<CarCookOrderBean>) {
                        view!!.hideLoading()
                        view!!.finSucess(t)
                    }

                })
    }
}
