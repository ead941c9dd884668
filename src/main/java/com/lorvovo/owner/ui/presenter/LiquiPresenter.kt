/*
 * Three requests for the withdrawal screen, each keyed by user id. The bound cards go to
 * findSucess, the customer's wallet bean to findMoneySucess, and the withdrawal answer to
 * saveSucess. Only the withdrawal shows the loading indicator, and all three toast the error text.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.LiquiView
import com.vondear.rxtool.view.RxToast

/**
 * 提现: the bound cards, the available balance, and the withdrawal itself (amount in cents).
 */
class LiquiPresenter : BasePresenterImpl<LiquiView>() {

    /**
     * The card list is passed on as received; an empty list still reaches findSucess.
     */
    fun queryBankCard(userId: String) {
        OkHttp.post(ServiceManager.queryBankCard)
            .add("userId", userId)
            .buildByJson(object : HttpCallBack<List<CardListBean>>() {
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: List<CardListBean>) { view!!.findSucess(t) }
            })
    }

    fun getCustomer(userId: String) {
        // The answer is the same OwnerWalletBean that HomeFragment shows after dividing its
        // amounts by 100.0.
        OkHttp.get(ServiceManager.findCustomerByUserId)
            .add("userId", userId)
            .buildByJson(object : HttpCallBack<OwnerWalletBean>() {
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: OwnerWalletBean) { view!!.findMoneySucess(t) }
            })
    }

    /**
     * Because amount is an Int in hundredths, 1500 yuan is sent as 150000, and the largest amount
     * it can hold is 2147483647, about 21.47 million yuan.
     */
    fun dePosit(userId: String, amount: Int, qpyAccno: String) {
        OkHttp.post(ServiceManager.dePosit)
            .add("userId", userId)
            .add("amount", amount)
            .add("qpyAccno", qpyAccno)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: String) { view!!.saveSucess(t) }
            })
    }
}
