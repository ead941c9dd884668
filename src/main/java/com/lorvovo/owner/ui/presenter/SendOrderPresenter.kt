/*
 * Publishes an order plan with a price range, an execution window and an effective order count, in
 * two variants. postGrabOrders gathers its fields into one map, including the ripeTranIds list,
 * and adds them in a single call. publishSourcingCenter adds the same fields except the id list
 * one by one and sends them to a different endpoint. Both report success through
 * postGrabOrdersSuccess and show errors as toasts, with no loading indicator.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.SendOrderView
import com.vondear.rxtool.view.RxToast

class SendOrderPresenter : BasePresenterImpl<SendOrderView>() {

    fun postGrabOrders(
        ripeTranIds: ArrayList<String>,  //熟货id
        offerHigh: String,               //最高报价
        offerLow: String,                //最低报价
        startTime: String,               //开始执行时间
        endTime: String,                 //截至执行时间
        orderPlanId: String,             //计划单id
        orderEffectiveNum: String        //有效单数
    ) {
        // The map's value type is Any so that the ArrayList of ids can sit beside the String
        // fields and go out in one add call.
        var urls = HashMap<String,Any>()
        urls.put("ripeTranIds",ripeTranIds)
        urls.put("offerHigh",offerHigh)
        urls.put("offerLow",offerLow)
        urls.put("startTime",startTime)
        urls.put("endTime",endTime)
        urls.put("orderPlanId",orderPlanId)
        urls.put("orderEffectiveNum",orderEffectiveNum)
        OkHttp.post(ServiceManager.postGrabOrders)
            .add(urls)
            .buildByJson(object : HttpCallBack<String>() {

                override fun success(t: String?) {
                    // view is called with ?., so if no view is attached when the reply arrives,
                    // the success is dropped without effect.
                    view?.postGrabOrdersSuccess()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * Takes the same arguments as postGrabOrders minus ripeTranIds and reports through the same
     * view method, so the view cannot tell which of the two requests finished.
     */
    fun publishSourcingCenter(
        offerHigh: String, //最高报价
        offerLow: String,  //最低报价
        startTime: String, //开始执行时间
        endTime: String,   //截至执行时间
        orderPlanId: String,//计划单id
        orderEffectiveNum: String //有效单数
    ) {
        OkHttp.post(ServiceManager.publishSourcingCenter)
            .add("offerHigh", offerHigh)
            .add("offerLow", offerLow)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("orderPlanId", orderPlanId)
            .add("orderEffectiveNum", orderEffectiveNum)
            .buildByJson(object : HttpCallBack<String>() {

                override fun success(t: String?) {
                    view?.postGrabOrdersSuccess()
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

}
