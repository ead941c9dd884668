/*
 * Searches for carriers and adds one for the shipper, reporting back to an AddCarrierView. Both
 * methods send one request through OkHttp with an anonymous HttpCallBack. The callback shows
 * loading on start, hides it on error, success and end, and either toasts the error or calls one
 * view method. The view must be attached while a request is pending, since each callback uses
 * view!!.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.AddCarrierBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.AddCarrierView
import com.vondear.rxtool.view.RxToast

class AddCarrierPresenter : BasePresenterImpl<AddCarrierView>() {
    /**
     * Uses get rather than post, with a single search value under consignorPhoneOrName. The parsed
     * AddCarrierBean goes to findSucess.
     */
    fun findCarriersList(consignorPhoneOrName : String) {
        OkHttp.get(ServiceManager.findCarriersList)
                .add("consignorPhoneOrName",consignorPhoneOrName)
                .buildByJson(object : HttpCallBack<AddCarrierBean>() {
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

                    override fun success(t: AddCarrierBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }
                })
    }

    /**
     * Parameter order differs from field order: callers pass the phone before the name. carrierId
     * is sent as decimal text, so 42 becomes "42". carriersLegalName is sent under the key
     * carrierLegalPersonName.
     */
    fun saveShipperAddsCarrier(carrierId: Int, carrierPhone: String ,carrierName : String , carriersLegalName:String) {
        OkHttp.post(ServiceManager.saveShipperAddsCarrier)
                .add("carrierId", carrierId.toString())
                .add("carrierName", carrierName)
                .add("carrierPhone", carrierPhone)
                .add("carrierLegalPersonName", carriersLegalName)
                .buildByJson(object : HttpCallBack<String>() {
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

                    override fun success(t: String) {
                        view!!.hideLoading()
                        view!!.addSuccess(t)
                    }
                })
    }
}
