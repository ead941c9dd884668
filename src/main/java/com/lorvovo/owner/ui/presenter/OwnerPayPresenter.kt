/*
 * Drives the payment screen: it checks whether the user has bound a bank card, starts a bank or
 * WeChat payment, and confirms a bank payment with an SMS code. Every call POSTs form fields
 * through OkHttp and routes the parsed reply to its own OwnerPayView callback. Only queryBankCard
 * and vaLidity toggle the loading indicator; the two payment calls report failures only by toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.PayBankBean
import com.lorvovo.owner.bean.PayVxBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OwnerPayView
import com.vondear.rxtool.view.RxToast

class OwnerPayPresenter : BasePresenterImpl<OwnerPayView>() {

    /**
     * 银行卡支付
     */
    fun toBankPay(userId:String,ordau:String,feeamount:String,ordway:Int,srl_ptnsrl:String){
        // Bank and WeChat payments share this endpoint. This request carries srl_ptnsrl where
        // toVxPay sends ordwaysec, and its reply is parsed as PayBankBean.
        // ordway goes out as its decimal string, so 2 is sent as "2".
        OkHttp.post(ServiceManager.toZjPay).add("userId",userId).add("ordau",ordau).add("feeamount",feeamount).add("ordway",ordway.toString()).add("srl_ptnsrl",srl_ptnsrl)
            .buildByJson(object : HttpCallBack<PayBankBean>(){
                // A failed payment only raises a toast. No view method is called, so the screen
                // gets no callback for the failure.
                override fun error(err: String?) {
                   RxToast.info(err!!)
                }

                override fun start() {
                }

                override fun end() {
                }

                override fun success(t: PayBankBean) {
                    view!!.bankPaySucess(t)
                }
            })
    }


    /**
     * 微信支付
     */
    fun toVxPay(userId:String,ordau:String,feeamount:String,ordway:Int,ordwaysec:Int){
        // This is the same endpoint as toBankPay. ordwaysec is handed to add as an Int, while
        // ordway is turned into its string first, and the reply is parsed as PayVxBean for
        // vxPaySucess.
        OkHttp.post(ServiceManager.toZjPay).add("userId",userId).add("ordau",ordau).add("feeamount",feeamount).add("ordway",ordway.toString()).add("ordwaysec",ordwaysec)
            .buildByJson(object : HttpCallBack<PayVxBean>(){
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun start() {
                }

                override fun end() {
                }

                override fun success(t: PayVxBean) {
                    view!!.vxPaySucess(t)
                }
            })
    }






    /**
     * 检查用户是否已经绑定银行卡
     */
    fun queryBankCard(userId:String){
        // OwnerWalletPresenter sends the same request and parses the same reply type, but here the
        // card list is delivered to findSucess instead of fincardSuccess.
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
                view!!.findSucess(t)
            }
        })
    }




    /**
     * 有效性检测
     */
    fun vaLidity(smsmsg:String,billinfo_billno:String){
        // Sends the SMS code together with the bill number. The reply reuses PayBankBean, the same
        // type toBankPay receives, and goes to activSucess.
        OkHttp.post(ServiceManager.vaLidity).add("smsmsg",smsmsg).add("billinfo_billno",billinfo_billno).buildByJson(object : HttpCallBack<PayBankBean>(){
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

            override fun success(t: PayBankBean) {
                view!!.hideLoading()
                view!!.activSucess(t)
            }
        })
    }
}
