/*
 * Loads, closes and edits a single plan for an UpdatePlanView. planDetails fetches the plan by
 * serial number as a CarCookPlanBean, and closePlan posts the same key. pendingPlanModification
 * posts a revised freight amount, two time strings and a setting type. Each request builds its own
 * HttpCallBack that shows loading on start, hides it on end, error and success, toasts error text,
 * and forwards the result to its own view method. The presenter holds no state, so callers choose
 * the order.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.UpdatePlanView
import com.vondear.rxtool.view.RxToast

class UpdatePlanPresenter : BasePresenterImpl<UpdatePlanView>() {

    /**
     * Sends planNum under the key planSerialNum in a GET request. findSucess receives the decoded
     * CarCookPlanBean.
     */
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
     * planId is sent under planSerialNum, the key planDetails also uses, so the value passed must
     * match what that key expects. The String reply goes to closeSucess.
     */
    fun closePlan(planId: String) {

        OkHttp.post(ServiceManager.closePlan)
                .add("planSerialNum", planId)
                .buildByJson(object : HttpCallBack<String>() {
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

    /**
     * Math.round on a Double yields a Long and rounds halves upward, so 2.5 becomes 3 and -2.5
     * becomes -2. orderPlanId, deliveryTime, asofTime and settingType are passed through
     * untouched.
     */
    fun pendingPlanModification(orderPlanId: String,
                freightMoney: Double,
                deliveryTime: String,
                asofTime: String,
                settingType: Int) {

        // freightMoney is rounded to the nearest whole number before sending: 1299.75 goes out as 1300.
        OkHttp.post(ServiceManager.pendingPlanModification)
                .add("orderPlanId", orderPlanId)
                .add("freightMoney", Math.round(freightMoney))
                .add("deliveryTime", deliveryTime)
                .add("asofTime",asofTime)
                .add("settingType", settingType)
                .buildByJson(object : HttpCallBack<String>() {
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

                    // The server's String reply goes to sendSuccess unchanged, after the loading
                    // indicator is hidden.
                    override fun success(t: String) {

                        view!!.hideLoading()
                        view!!.sendSuccess(t)
                    }

                })
    }


}
