/*
 * Four separate POST requests for the corporate account screen. Each success goes to its own view
 * callback, and each error shows its text as a toast. Only bindCard and active show and hide the
 * loading indicator. queryTransfer and findCard run without it. Every callback reaches the view
 * through !!, so the view must still be attached when an answer arrives.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.BindOwnerCardBean
import com.lorvovo.owner.bean.ComPanyBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ComPanyAddBankView
import com.vondear.rxtool.view.RxToast

/**
 * 对公账户：查询 (queryCompanyBindCard)、识别银行 (findCard)、绑定 (withBindCard, 短信发到注册手机)、激活 (active)
 */
class ComPanyAddBankPresenter : BasePresenterImpl<ComPanyAddBankView>() {

    /**
     * Sends no fields and passes the parsed ComPanyBean to getSucess.
     */
    fun queryTransfer() {
        OkHttp.post(ServiceManager.queryCompanyBindCard).buildByJson(object : HttpCallBack<ComPanyBean>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: ComPanyBean) { view!!.getSucess(t) }
        })
    }

    /**
     * Sends only the account number and passes the plain string answer to finSucess unparsed.
     */
    fun findCard(bkacc_accno: String) {
        OkHttp.post(ServiceManager.findCard).add("bkacc_accno", bkacc_accno).buildByJson(object : HttpCallBack<String>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: String) { view!!.finSucess(t) }
        })
    }

    fun bindCard(bkacc_accnm: String, bkacc_accno: String, bankName: String) {
        // bkacc_accno is sent under the same key that findCard uses, together with bkacc_accnm and
        // bankName; the loading indicator covers the whole request.
        OkHttp.post(ServiceManager.withBindCard).add("bkacc_accnm", bkacc_accnm).add("bkacc_accno", bkacc_accno)
            .add("bankName", bankName)
            .buildByJson(object : HttpCallBack<BindOwnerCardBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: BindOwnerCardBean) { view!!.bindSucess(t) }
            })
    }

    fun active(code: String) {
        // code is sent unchanged, and the string answer goes to activeSucess.
        OkHttp.post(ServiceManager.active).add("code", code).buildByJson(object : HttpCallBack<String>() {
            override fun start() { view!!.showLoading() }
            override fun end() { view!!.hideLoading() }
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: String) { view!!.activeSucess(t) }
        })
    }
}
