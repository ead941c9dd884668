/*
 * Loads one plan's details by serial number and saves a waybill against that plan. Both requests
 * show the view's loading indicator in start, hide it on error, success and end, and toast any
 * error. planDetails hands the CarCookPlanBean to findSucess, while saveWayBill only reports that
 * saving succeeded.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.CarCodePlanView
import com.vondear.rxtool.view.RxToast

class CarCodePlanPresenter : BasePresenterImpl<CarCodePlanView>() {
    fun planDetails(planNum: String) {
        OkHttp.get(ServiceManager.planDetails)
                .add("planSerialNum", planNum)
                .buildByJson(object : HttpCallBack<CarCookPlanBean>() {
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
     * Posts the plan serial number, the ripeTranIds string and orderPlanId as form fields, with
     * waybillType always set to "3". orderPlanId may be null and is passed to add unchanged.
     */
    fun saveWayBill(planNum: String, ripeTranIds: String, orderPlanId: String?) {
        OkHttp.post(ServiceManager.saveWayBill)
                .add("planSerialNum", planNum)
                .add("waybillType", "3")
                .add("ripeTranIds", ripeTranIds)
                .add("orderPlanId", orderPlanId)
                .buildByJson(object : HttpCallBack<String>(){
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
                    // The String body is not read, and the view is only told through saveSucess
                    // that the save succeeded.
                    override fun success(t: String) {
                        view!!.hideLoading()
                    view!!.saveSucess()
                    }

                })
    }
}
