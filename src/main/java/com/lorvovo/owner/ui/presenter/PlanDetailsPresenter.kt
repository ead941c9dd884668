/*
 * Loads one plan's details and closes a plan, both keyed by the plan serial number. Each request
 * shows the loading indicator on start and hides it on error, end and success. On success it calls
 * the matching PlanDetailsView method.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.PlanDetailsView
import com.vondear.rxtool.view.RxToast

class PlanDetailsPresenter : BasePresenterImpl<PlanDetailsView>() {

    /***
     * 查询计划详情
     */
    fun planDetails(planNum:String){
        // planNum goes out as the planSerialNum query parameter, and the reply is parsed as
        // CarCookPlanBean.
        OkHttp.get(ServiceManager.planDetails).add("planSerialNum", planNum).buildByJson(object : HttpCallBack<CarCookPlanBean>(){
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

            override fun success(t: CarCookPlanBean) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }
        })
    }




    /**
     * 关闭计划
     */
    fun closePlan(planId:String){
        // The planId argument is sent as planSerialNum, the same key planDetails uses. The raw
        // String reply is passed to closeSucess.
        OkHttp.post(ServiceManager.closePlan).add("planSerialNum", planId).buildByJson(object : HttpCallBack<String>(){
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
                view!!.closeSucess(t)
            }

        })
    }


}
