/*
 * Loads a user's bank cards for a BankListView with one POST. The callback shows loading on start,
 * hides it on error, success and end, toasts errors, and delivers the parsed list.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BankListView
import com.vondear.rxtool.view.RxToast

class BankListPresenter : BasePresenterImpl<BankListView>() {

    /**
     * The response is parsed as a list of CardListBean and handed whole to findSucess, so an empty
     * list reaches the view unchanged.
     */
    fun queryBankCard(userId: String) {
        OkHttp
            .post(ServiceManager.queryBankCard)
            .add("userId", userId)
            .buildByJson(object : HttpCallBack<List<CardListBean> >() {
                override fun error(err: String?) {
                    view!!.hideLoading()
                    RxToast.info(err!!)
                }

                override fun success(t: List<CardListBean> ) {
                    view!!.hideLoading()
                    view!!.findSucess(t)
                }

                override fun start() {
                    view!!.showLoading()
                }

                override fun end() {
                    view!!.hideLoading()
                }
            })
    }
}
