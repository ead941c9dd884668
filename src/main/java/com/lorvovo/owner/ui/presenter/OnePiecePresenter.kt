package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarChooseBean
import com.lorvovo.owner.bean.FindGoodsBean
import com.lorvovo.owner.bean.FindGoodsNameBean
import com.lorvovo.owner.bean.FindPlanBean
import com.lorvovo.owner.bean.FindWayBean
import com.lorvovo.owner.bean.NewNexGoBean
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
        OkHttp.post(ServiceManager.newonSavePlan).add(params).buildByJson(object : HttpCallBack<NewNexGoBean>() {
            override fun start() { view!!.showLoading() }
            override fun end() { view!!.hideLoading() }
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: NewNexGoBean) { view!!.newsaveSucess(t) }
        })
    }

    /** Goods types (FindGoods is the data dictionary). */
    fun findGoodsType() {
        OkHttp.get(ServiceManager.FindGoods).buildByJson(object : HttpCallBack<List<FindGoodsBean>>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: List<FindGoodsBean>) { view!!.findGoodsTypeSuccess(t) }
        })
    }

    /** Goods of one type ("" for all). */
    fun findGoods(goodsTypeId: String) {
        OkHttp.get(ServiceManager.FindTypesGoods).add("goodsTypeId", goodsTypeId).buildByJson(object : HttpCallBack<List<FindGoodsNameBean>>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: List<FindGoodsNameBean>) { view!!.findGoodsSuccess(t) }
        })
    }

    fun carType() {
        OkHttp.get(ServiceManager.carTypeChoose).buildByJson(object : HttpCallBack<List<CarChooseBean>>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: List<CarChooseBean>) { view!!.catTypeSucess(t) }
        })
    }

    fun carSize() {
        OkHttp.get(ServiceManager.catSizeChoose).buildByJson(object : HttpCallBack<List<CarChooseBean>>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: List<CarChooseBean>) { view!!.catSizeSucess(t) }
        })
    }

    /** The last plan, to start from its goods and car. */
    fun findPlan() {
        OkHttp.get(ServiceManager.newFindPlan).buildByJson(object : HttpCallBack<FindPlanBean>() {
            override fun error(err: String?) { RxToast.info(err!!) }
            override fun success(t: FindPlanBean) { view!!.finSucess(t) }
        })
    }
}
