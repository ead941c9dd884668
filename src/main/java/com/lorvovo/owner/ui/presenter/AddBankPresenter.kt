/*
 * Sends bank card requests to the server and passes each outcome back to an AddBankView. Each of
 * the four methods builds one POST to a ServiceManager endpoint and adds its arguments as named
 * fields. Each passes an anonymous HttpCallBack that shows loading on start, hides it on error,
 * success and end, and either toasts the error text or hands the result to one view method. The
 * view held by BasePresenterImpl must be attached while a request runs, because every callback
 * dereferences it with !!.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.ComPanyBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.AddBankView
import com.vondear.rxtool.view.RxToast

class AddBankPresenter : BasePresenterImpl<AddBankView>() {

    /**
     * Field keys are sent exactly as written here, and the arguments are passed through with no
     * checks, so empty strings reach the server as given. On success the raw response string goes
     * to bindSucess.
     */
    fun bindOwnerCard(userId: String, cltaccCltnm: String, qpyMobno: String, qpyAccno: String, qpyAccnm: String, qpyCdno: String, bankName: String) {
        OkHttp
            .post(ServiceManager.bindCard)
            .add("userId", userId)
            .add("cltaccCltnm", cltaccCltnm)
            .add("qpyMobno", qpyMobno)
            .add("qpyAccno", qpyAccno)
            .add("qpyAccnm", qpyAccnm)
            .add("qpyCdno", qpyCdno)
            .add("bankName", bankName)
            .buildByJson(object : HttpCallBack<String>() {
                override fun error(err: String?) {
                    // hideLoading is called from error, success and end, so the view's
                    // implementation must accept repeated calls.
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }

                override fun success(t: String) {
                    view!!.hideLoading()
                    view!!.bindSucess(t)
                }

                override fun start() {
                    view!!.showLoading()
                }

                override fun end() {
                    view!!.hideLoading()
                }
            })

    }
    /**
     * Sends the two arguments as srl_ptnsrl and code, and passes the raw result string to
     * saveSucess rather than to a method named after the check.
     */
    fun bindCheck(srl_ptnsrl: String, code: String) {
        OkHttp
            .post(ServiceManager.bindCheck)
            .add("srl_ptnsrl", srl_ptnsrl)
            .add("code", code)
            .buildByJson(object : HttpCallBack<String>() {
                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }

                override fun success(t: String) {
                    view!!.hideLoading()
                    view!!.saveSucess(t)
                }

                override fun start() {
                    view!!.showLoading()
                }

                override fun end() {
                    view!!.hideLoading()
                }
            })

    }
    /**
     * Looks up a single account by bkacc_accno and passes the unparsed response string to
     * finSucess.
     */
    fun findCard(bkacc_accno: String) {
        OkHttp
            .post(ServiceManager.findCard)
            .add("bkacc_accno", bkacc_accno)
            .buildByJson(object : HttpCallBack<String>() {
                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }
                override fun success(t: String) {
                    view!!.hideLoading()
                    view!!.finSucess(t)
                }

                override fun start() {
                    view!!.showLoading()
                }

                override fun end() {
                    view!!.hideLoading()
                }
            })

    }

    /**
     * Unlike the other methods, this adds no fields. Its callback is typed ComPanyBean, so
     * getSucess receives a parsed bean rather than a string.
     */
    fun queryTransfer() {
        OkHttp
            .post(ServiceManager.queryCompanyBindCard)
            .buildByJson(object : HttpCallBack<ComPanyBean>() {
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

                override fun success(t: ComPanyBean) {
                    view!!.hideLoading()
                    view!!.getSucess(t)
                }
            })

    }
}
