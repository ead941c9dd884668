/*
 * Fetches the waybills belonging to one order bill number and passes them to the view as a list. A
 * single POST uses a callback that handles loading, success and error display.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.OpenBillBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BillListView
import com.vondear.rxtool.view.RxToast

class BillListPresenter : BasePresenterImpl<BillListView>() {

    /**
     * 根据订单编号查询运单
     * */
    public fun findWaybillByBatch(orderBillNum: String) {

        val httpCallBack = object : HttpCallBack<MutableList<OpenBillBean.OpenBillDataBean>>() {

            override fun success(t: MutableList<OpenBillBean.OpenBillDataBean>) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }

            override fun start() {
                view!!.showLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                RxToast.info(err!!)
            }

            override fun end() {
                view!!.hideLoading()
            }
        }

        // Only page 1 with a size of 100 is requested and no later page is fetched, so at most one
        // page of waybills reaches findSucess.
        OkHttp.post(ServiceManager.findWaybillByBatch)
                .add("pageNumber", 1)
                .add("pageSize", 100)
                .add("orderBillNum", orderBillNum)
                .buildByJson(httpCallBack)
    }

}
