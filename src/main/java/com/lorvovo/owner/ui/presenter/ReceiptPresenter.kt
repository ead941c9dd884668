/*
 * Sends receipt requests for one waybill and routes the replies back to the attached ReceiptView.
 * Both methods post waybillNum, pickGoodsNum and receiptAmount as JSON, each to its own
 * ServiceManager endpoint. getFindGoods expects a ReceiptBean and passes it to findSucess, while
 * confirGet expects a String and passes it to getSucess. Each callback shows the loading indicator
 * on start and hides it on error, end and success, and failures appear as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.ReceiptBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ReceiptView
import com.vondear.rxtool.view.RxToast

class ReceiptPresenter : BasePresenterImpl<ReceiptView>() {

    /**
     * pickGoodsNum and receiptAmount may be null here, while confirGet requires all three values.
     */
    fun getFindGoods(
        waybillNum: String,
        pickGoodsNum: String?,
        receiptAmount: String?
    ) {
        OkHttp.post(ServiceManager.findSingOrderDetails)
            .add("waybillNum", waybillNum)
            .add("pickGoodsNum", pickGoodsNum)
            .add("receiptAmount", receiptAmount)
            .buildByJson(object : HttpCallBack<ReceiptBean>() {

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

                // Hides the indicator before handing the bean over; view is read with !!, so it
                // must still be attached when the reply arrives.
                override fun success(t: ReceiptBean) {
                    view!!.hideLoading()
                    view!!.findSucess(t)
                }
            })
    }


    /**
     * Has the same request shape as getFindGoods but targets confirGetBill and takes a plain
     * String reply.
     */
    fun confirGet(
        waybillNum: String,
        pickGoodsNum: String,
        receiptAmount: String
    ) {
        OkHttp.post(ServiceManager.confirGetBill)
            .add("waybillNum", waybillNum)
            .add("pickGoodsNum", pickGoodsNum)
            .add("receiptAmount", receiptAmount)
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
                    view!!.getSucess(t)
                }
            })
    }

}
