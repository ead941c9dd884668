/*
 * Loads the familiar cars for a plan with one GET and passes the list to findSucess; the indicator
 * covers the request and errors show as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.IssCarCookChooseBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.IssCarCookChooseView
import com.vondear.rxtool.view.RxToast

class IssCarCookChoosePresenter : BasePresenterImpl<IssCarCookChooseView>() {

    /** Ripe cars (熟车) that can take the plan. */
    fun clickPlanCar(planSerialNum: String?) {
        // planSerialNum is nullable and is passed to add without a check.
        OkHttp.get(ServiceManager.clickPlanCar)
            .add("planSerialNum", planSerialNum)
            .buildByJson(object : HttpCallBack<List<IssCarCookChooseBean>>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                // The list goes to the view as received, including an empty list.
                override fun success(t: List<IssCarCookChooseBean>) { view!!.findSucess(t) }
            })
    }
}
