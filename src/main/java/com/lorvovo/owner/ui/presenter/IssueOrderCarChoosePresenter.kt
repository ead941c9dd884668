/*
 * Loads the drivers and cars for a plan with one GET, keyed by plan serial number and car type,
 * and passes the list to carFindSucess; the indicator covers the request and errors show as a
 * toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.PlanCarChooseBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.IssueOrderCarChooseView
import com.vondear.rxtool.view.RxToast

class IssueOrderCarChoosePresenter : BasePresenterImpl<IssueOrderCarChooseView>() {

    /** Drivers and cars that fit the plan's car type. */
    fun findPlanDriverCar(planSerialNum: String?, carType: String?) {
        // Both values are nullable and are added without checks, so the request is still sent when
        // the car type is null.
        OkHttp.get(ServiceManager.findPlanDriverCar)
            .add("planSerialNum", planSerialNum)
            .add("carType", carType)
            .buildByJson(object : HttpCallBack<List<PlanCarChooseBean>>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                // An empty list is passed on as well, and the view decides what to show.
                override fun success(t: List<PlanCarChooseBean>) { view!!.carFindSucess(t) }
            })
    }
}
