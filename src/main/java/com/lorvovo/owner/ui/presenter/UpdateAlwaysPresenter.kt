/*
 * Saves one delivery-receipt route for an UpdateAlwaysView. saveWay posts the two address ids, the
 * distance, the way text and wayId as strings. The callback toggles the view's loading indicator
 * and toasts any error text.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.UpdateAlwaysView
import com.vondear.rxtool.view.RxToast

class UpdateAlwaysPresenter : BasePresenterImpl<UpdateAlwaysView>() {

    /**
     * All five values are added as given with no checks, so the server receives exactly what the
     * caller passes, empty strings included.
     */
    fun saveWay(deliveryAddrId: String,
                receiptAddrId: String,
                deliveryReceiptDistance: String,
                deliveryReceiptWay: String,
                wayId: String) {

        OkHttp.post(ServiceManager.saveWay)
                .add("deliveryAddrId", deliveryAddrId)
                .add("receiptAddrId", receiptAddrId)
                .add("deliveryReceiptDistance", deliveryReceiptDistance)
                .add("deliveryReceiptWay", deliveryReceiptWay)
                .add("wayId", wayId)
                .buildByJson(object :HttpCallBack<String>(){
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

                    // The String body t is ignored. The view only learns that the save completed,
                    // through saveSucess, which takes no argument.
                    override fun success(t: String) {

                        view!!.hideLoading()
                        view!!.saveSucess()
                    }

                })
    }
}
