/*
 * Reads and saves the customer's invoice header. findInvoiceByCustId sends a GET with no
 * parameters, so nothing in its arguments selects whose header comes back. saveOrUpdateInvoice
 * posts fourteen invoice and mailing fields in one request. Both follow the same pattern: a
 * callback shows and hides the view's loading indicator, forwards the result, and toasts the error
 * text on failure.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.BillHeadBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BillHeadView
import com.vondear.rxtool.view.RxToast

class BillHeadPresenter : BasePresenterImpl<BillHeadView>() {

    /**
     * 查询发票抬头
     *
     * */
    fun findInvoiceByCustId() {

        val httpCallBack = object : HttpCallBack<BillHeadBean>() {

            override fun success(t: BillHeadBean) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }

            override fun start() {
                view!!.showLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                RxToast.info(err!!)
            }

            override fun end() {
                view!!.hideLoading()
            }
        }

        OkHttp.get(ServiceManager.findInvoiceByCustId)
                .buildByJson(httpCallBack)
    }

    /**
     * 修改或添加发票
     *
     * */
    fun saveOrUpdateInvoice(postalCode: String, mailAddrLatitude: String, custPhone: String, openingBank: String, mailAddrProvince: String, mailPeople: String, invoiceType: String, mailAddrDistrict: String, mailAddrCity: String, mailPeoplePhone: String, invoiceId: String, mailAddrLongitude: String, postalDetailedAddr: String, payAccount: String) {

        // Typed as String, so success receives the response as text and hands it to saveSucess as
        // is.
        val httpCallBack = object : HttpCallBack<String>() {

            override fun success(t: String) {
                view!!.hideLoading()
                view!!.saveSucess(t)
            }

            override fun start() {
                view!!.showLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                RxToast.info(err!!)
            }

            override fun end() {
                view!!.hideLoading()
            }
        }

        // Every field is a String, including the coordinates, and each is added under a key
        // matching its parameter name. One call serves both adding and updating, with nothing here
        // choosing between the two. Values are sent as given, with no check for empty input.
        OkHttp.post(ServiceManager.saveOrUpdateInvoice)
                .add("postalCode", postalCode)
                .add("mailAddrLatitude", mailAddrLatitude)
                .add("custPhone", custPhone)
                .add("openingBank", openingBank)
                .add("mailAddrProvince", mailAddrProvince)
                .add("mailPeople", mailPeople)
                .add("invoiceType", invoiceType)
                .add("mailAddrDistrict", mailAddrDistrict)
                .add("mailAddrCity", mailAddrCity)
                .add("mailPeoplePhone", mailPeoplePhone)
                .add("invoiceId", invoiceId)
                .add("mailAddrLongitude", mailAddrLongitude)
                .add("postalDetailedAddr", postalDetailedAddr)
                .add("payAccount", payAccount)
                .buildByJson(httpCallBack)
    }

}
