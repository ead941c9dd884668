/*
 * Submits a delivery under a chosen price strategy: strategyDeliverGoods posts the plan number,
 * strategy id, delivery time and asofTime to ServiceManager.strategyDeliverGoods and hands the
 * string reply to NewTacTicsView.sendSucess.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.NewTacTicsView
import com.vondear.rxtool.view.RxToast

class NewTacTicsPresenter:BasePresenterImpl<NewTacTicsView>(){

    fun strategyDeliverGoods(planNum: String, priceStrategyId: String, deliveryTime: String, asofTime: String){
        OkHttp.post(ServiceManager.strategyDeliverGoods)
                .add("planNum", planNum)
                .add("priceStrategyId", priceStrategyId)
                .add("deliveryTime", deliveryTime)
                .add("asofTime", asofTime)
                .buildByJson(object : HttpCallBack<String>() {
                    // Unlike the other presenters here, no loading indicator is shown or hidden:
                    // start and end do nothing, and error only toasts the message, which must be
                    // non-null because of the !!.
                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }

                    override fun start() {

                    }

                    override fun end() {

                    }

                    override fun success(t: String) {
                        view!!.sendSucess(t)
                    }

                })
    }
}
