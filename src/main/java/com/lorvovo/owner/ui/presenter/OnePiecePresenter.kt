package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.FindWayBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OnePieceView
import com.vondear.rxtool.view.RxToast

/**
 * Step 1 of one-click delivery: the common routes to pick from, and the plan save, whose answer
 * is the new plan's serial number.
 */
class OnePiecePresenter : BasePresenterImpl<OnePieceView>() {

    /** The common routes (type 0, as AlwwaysUseWayPresenter asks). */
    fun getFindWay() {
        OkHttp.get(ServiceManager.finWay).add("type", 0).buildByJson(object : HttpCallBack<List<FindWayBean.RecordsBean>>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: List<FindWayBean.RecordsBean>) { view!!.finWaySuccess(t) }
        })
    }

    /** Saves the plan; times in ms, price in cents. */
    fun newSavePlan(params: Map<String, Any?>) {
        OkHttp.post(ServiceManager.newonSavePlan).add(params).buildByJson(object : HttpCallBack<String>() {
            override fun start() { view!!.showLoading() }
            override fun end() { view!!.hideLoading() }
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: String) { view!!.saveSucess(t) }
        })
    }
}
