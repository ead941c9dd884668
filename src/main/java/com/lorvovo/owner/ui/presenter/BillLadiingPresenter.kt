/*
 * Looks up an order's amounts by waybill number, and updates the accepted amount and pick-up count
 * for that waybill. checkOrderAnount feeds its result bean to findSucess, while
 * updateOrderWayBillNum only signals updateSucess. Both calls post form values and use the same
 * loading and toast handling in their callbacks.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.BillLadingBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BillLadingView
import com.vondear.rxtool.view.RxToast

class BillLadiingPresenter : BasePresenterImpl<BillLadingView>() {

    /**
     * 根据运单号查询订单金额信息
     *
     * */
    fun checkOrderAnount(waybillNum: String) {

        val httpCallBack = object : HttpCallBack<BillLadingBean>() {

            override fun success(t: BillLadingBean) {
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

        OkHttp.post(ServiceManager.checkOrderAnount)
                .add("waybillNum", waybillNum)
                .buildByJson(httpCallBack)
    }

    /**
     * 更新受理金额
     * */
    fun updateOrderWayBillNum(waybillNum: String, receiptAmount: String, pickGoodsNum: String) {

        val httpCallBack = object : HttpCallBack<String>() {

            // The String response is discarded and the view gets only the success signal, so fresh
            // amounts would need another checkOrderAnount call.
            override fun success(t: String) {
                view!!.hideLoading()
                view!!.updateSucess()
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

        // receiptAmount and pickGoodsNum arrive as Strings and are sent as given, with no numeric
        // check in this method.
        OkHttp.post(ServiceManager.updateOrderWayBillNum)
                .add("waybillNum", waybillNum)
                .add("pickGoodsNum", pickGoodsNum)
                .add("receiptAmount", receiptAmount)
                .buildByJson(httpCallBack)
    }

}
