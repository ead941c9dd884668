/*
 * Gathers the data shown in the owner's wallet: the customer record, the count of pending
 * payments, the withdrawable balance, the bound bank cards and whether a password is set. Each
 * method fires one independent request and passes the parsed bean to its own OwnerWalletView
 * callback, so the calls can be made in any order. Only queryBankCard and queryPassWord show and
 * hide the loading indicator; the other three report failures only by toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.QueryPasswrodBean
import com.lorvovo.owner.bean.QueryWithDrawBean
import com.lorvovo.owner.bean.WaitPayBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OwnerWalletView
import com.vondear.rxtool.view.RxToast

class OwnerWalletPresenter : BasePresenterImpl<OwnerWalletView>() {



    /**
     * This is the only request here sent as a GET, with userId in the query. The reply becomes an
     * OwnerWalletBean for findMoneySucess.
     */
    fun getCustomer(userId:String){
        OkHttp.get(ServiceManager.findCustomerByUserId).add("userId",userId).buildByJson(object : HttpCallBack<OwnerWalletBean>(){
            override fun error(err: String?) {
                RxToast.info(err!!)
            }

            override fun start() {
            }

            override fun end() {
            }

            override fun success(t: OwnerWalletBean) {
                view!!.findMoneySucess(t)
            }
        })
    }




    /***
     *
     * 查询待支付数量
     */
    fun custFindcount(){
        // No parameters are added, and the count comes back wrapped in WaitPayBean.
        OkHttp.post(ServiceManager.custFindcount).buildByJson(object : HttpCallBack<WaitPayBean>(){
            override fun error(err: String?) {
                RxToast.info(err!!)
            }

            override fun start() {
            }

            override fun end() {
            }

            override fun success(t: WaitPayBean) {
                view!!.findWaitPayBean(t)
            }

        })
    }


    /**
     * 查询可提现余额
     */
    fun queryWithDrad(){
        // This request also takes no parameters; the balance arrives as QueryWithDrawBean for
        // querySucess.
        OkHttp.post(ServiceManager.queryWithDrad).buildByJson(object : HttpCallBack<QueryWithDrawBean>(){
            override fun error(err: String?) {
                RxToast.info(err!!)
            }

            override fun start() {
            }

            override fun end() {
            }

            override fun success(t: QueryWithDrawBean) {
                view!!.querySucess(t)
            }

        })
    }




    /**
     * 查询银行卡
     */
    fun queryBankCard(userId:String){
        // It sends the same request and reply type as OwnerPayPresenter.queryBankCard, but the
        // list is delivered to fincardSuccess.
        OkHttp.post(ServiceManager.queryBankCard).add("userId",userId).buildByJson(object : HttpCallBack<List<CardListBean>>(){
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

            override fun success(t: List<CardListBean>) {
                view!!.hideLoading()
                view!!.fincardSuccess(t)
            }
        })

    }



    // 查询是否设置密码
    fun queryPassWord(){
        // Unlike queryBankCard, this sends no userId, and the result goes to queryPassWordSucess.
        OkHttp.post(ServiceManager.queryPassWord).buildByJson(object : HttpCallBack<QueryPasswrodBean>(){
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

            override fun success(t: QueryPasswrodBean) {
                view!!.hideLoading()
                view!!.queryPassWordSucess(t)
            }
        })

    }



}
