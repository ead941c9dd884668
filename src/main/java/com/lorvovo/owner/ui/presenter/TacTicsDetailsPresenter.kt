/*
 * Loads one price strategy by id with a GET request and hands the CarCookPlanBean reply to the
 * view's findSucess. It shows the loading indicator while the request runs and shows any error as
 * a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.TacTicsDetailsView
import com.vondear.rxtool.view.RxToast

class TacTicsDetailsPresenter : BasePresenterImpl<TacTicsDetailsView>() {

    fun findPriceStrategyById(id: String) {
        OkHttp.get(ServiceManager.findPriceStrategyById)
            .add("id",id)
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

                // Hides the indicator before delivering the bean; view is read with !!, so it has
                // to be attached when the reply comes back.
                override fun success(t: CarCookPlanBean) {
                    view!!.hideLoading()
                    view!!.findSucess(t)
                }
            })
    }

}
