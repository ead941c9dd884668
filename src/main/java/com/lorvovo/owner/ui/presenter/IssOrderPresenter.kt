/*
 * Two requests for the publish screen. findPlan GETs the plan by serial number and passes it to
 * findSucess. sendBill POSTs thirteen fields and passes the answer string to sendSucess. Both show
 * the indicator from start to end and toast the error text. Every sendBill value except
 * orderPlanId is a String, so the caller formats prices, times and counts itself.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.IssOrderView
import com.vondear.rxtool.view.RxToast

/**
 * 发布抢单: loads the plan by its serial number and publishes waybills for it. Prices are in
 * cents, times in seconds, car lists are comma-joined tranIds.
 */
class IssOrderPresenter : BasePresenterImpl<IssOrderView>() {

    fun findPlan(planNum: String) {
        OkHttp.get(ServiceManager.planDetails)
            .add("planSerialNum", planNum)
            .buildByJson(object : HttpCallBack<CarCookPlanBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: CarCookPlanBean) { view!!.findSucess(t) }
            })
    }

    /**
     * offerHigh is the last parameter, but its field is sent right after offerLow. Callers must
     * pass arguments in parameter order, not in the order the fields are sent.
     */
    fun sendBill(goodsSourceStatus: String, offerLow: String, orderPlanId: Int, waybillType: String, timeLong: String,
                 ripeTranIds: String, note: String, planSerialNum: String?, startTime: String, endTime: String,
                 tranIds: String, waybillCount: String, offerHigh: String) {
        // Each field name equals its parameter name, so a new field needs a new parameter and a
        // new add call here.
        OkHttp.post(ServiceManager.saveSendBill)
            .add("goodsSourceStatus", goodsSourceStatus)
            .add("offerLow", offerLow)
            .add("offerHigh", offerHigh)
            .add("orderPlanId", orderPlanId)
            .add("waybillType", waybillType)
            .add("timeLong", timeLong)
            .add("ripeTranIds", ripeTranIds)
            .add("note", note)
            .add("planSerialNum", planSerialNum)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("tranIds", tranIds)
            .add("waybillCount", waybillCount)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: String) { view!!.sendSucess(t) }
            })
    }
}
