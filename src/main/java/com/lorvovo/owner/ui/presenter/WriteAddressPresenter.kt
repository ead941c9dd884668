/*
 * Creates or edits an address for a WrireShouHuoAddressView through one shared request builder.
 * saveWay and updateWay differ only in the endpoint and in updateWay adding addrId first. Both
 * then hand the same ten fields to send, which adds them in a fixed order and sends the POST. A
 * loading indicator covers the request. A success tells the view only that the save worked, and
 * the reply text is dropped; errors are shown as toasts.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.WrireShouHuoAddressView
import com.vondear.rxtool.view.RxToast

/**
 * Saves an address (addrAttribution 1 delivery, 2 receipt); updateWay also names the addrId.
 */
class WriteAddressPresenter : BasePresenterImpl<WrireShouHuoAddressView>() {

    fun saveWay(name: String, nameMobile: String, addrAttribution: String, addrName: String, province: String?,
                city: String?, district: String?, detailedAddr: String, longitude: String, latitude: String) {
        send(OkHttp.post(ServiceManager.saveAddr), name, nameMobile, addrAttribution, addrName, province, city,
            district, detailedAddr, longitude, latitude)
    }

    fun updateWay(name: String, nameMobile: String, addrAttribution: String, addrName: String, province: String?,
                  city: String?, district: String?, detailedAddr: String, longitude: String, latitude: String, addrId: String) {
        // addrId is added before the shared fields, so an edit sends the same ten fields as a new
        // address plus the id.
        send(OkHttp.post(ServiceManager.updateAddr).add("addrId", addrId), name, nameMobile, addrAttribution,
            addrName, province, city, district, detailedAddr, longitude, latitude)
    }

    private fun send(http: OkHttp, name: String, nameMobile: String, addrAttribution: String, addrName: String,
                     province: String?, city: String?, district: String?, detailedAddr: String, longitude: String, latitude: String) {
        // province, city and district are the only nullable values here, and they are passed to
        // add as they are.
        http.add("name", name)
            .add("nameMobile", nameMobile)
            .add("addrAttribution", addrAttribution)
            .add("addrName", addrName)
            .add("province", province)
            .add("city", city)
            .add("district", district)
            .add("detailedAddr", detailedAddr)
            .add("longitude", longitude)
            .add("latitude", latitude)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: String) { view!!.saveSucess() }
            })
    }
}
