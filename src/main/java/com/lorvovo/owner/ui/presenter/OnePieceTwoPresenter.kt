/*
 * Runs the network calls for the second step of a one-click delivery and reports the results to an
 * OnePieceTwoView. Two GET requests load the goods' fee rules and the fee codes. A POST sends the
 * chosen freight, fee rule and measurement type against the plan serial number. Each request is
 * built with OkHttp, and its JSON answer is parsed into the callback's type. On success the parsed
 * value goes to the matching view method, and on error the message is shown as a toast. The view
 * is read with !! inside every callback, so it must be attached when an answer arrives.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.FeeFindCodeBean
import com.lorvovo.owner.bean.PieceTwoBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OnePieceTwoView
import com.vondear.rxtool.view.RxToast

/**
 * Step 2 of one-click delivery: the goods' fee rules, the measurement options, and the save that
 * puts the freight on the plan saved in step 1.
 */
class OnePieceTwoPresenter : BasePresenterImpl<OnePieceTwoView>() {

    fun findFeeRules(goodsId: String?) {
        OkHttp.get(ServiceManager.findFeeRules)
            .add("goodsId", goodsId)
            .buildByJson(object : HttpCallBack<PieceTwoBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: PieceTwoBean) { view!!.findSucess(t) }
            })
    }

    /**
     * This call overrides neither start nor end, unlike the other two, so no loading indicator is
     * shown while the fee codes load.
     */
    fun getFindFeeCode() {
        OkHttp.get(ServiceManager.findFeeCode)
            .buildByJson(object : HttpCallBack<FeeFindCodeBean>() {
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: FeeFindCodeBean) { view!!.findCodeSuccess(t) }
            })
    }

    /** freightCents: freight per unit in cents. */
    fun newNextGo(freightCents: String, planSerialNum: String?, feeRuleId: String, measurementType: String) {
        OkHttp.post(ServiceManager.onSavePlan)
            .add("freightMoney", freightCents)
            .add("planSerialNum", planSerialNum)
            .add("feeRuleId", feeRuleId)
            .add("measurementType", measurementType)
            .buildByJson(object : HttpCallBack<String>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: String) { view!!.saveSucess(t) }
            })
    }
}
