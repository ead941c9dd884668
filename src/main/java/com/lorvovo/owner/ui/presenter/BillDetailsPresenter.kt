/*
 * Loads a monthly bill for the view in two requests: findMonthDetail fetches the summary for a
 * year and month, and queryPayDetails fetches one page of detail records filtered by type. Each
 * method builds its own HttpCallBack, then posts its parameters through the OkHttp builder and
 * hands the callback to buildByJson. The callbacks share only the view from BasePresenterImpl.
 * They dereference it with !!, so the view must still be attached whenever a callback runs.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.FindMonthBean
import com.lorvovo.owner.bean.FindPayDetailsBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.BillDetailsView
import com.vondear.rxtool.view.RxToast

class BillDetailsPresenter : BasePresenterImpl<BillDetailsView>() {

    /**
     * 查询月账单-汇总
     * */
    fun findMonthDetail(year: String, month: String) {

        // Success, error and end all hide the loading indicator, so it is cleared on any outcome;
        // hideLoading may run more than once if both success and end are delivered.
        val httpCallBack = object : HttpCallBack<FindMonthBean>() {

            override fun success(t: FindMonthBean) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }

            override fun start() {
                view!!.showLoading()
            }

            override fun error(err: String?) {
                view!!.hideLoading()
                // err!! requires the error text to be non-null; a null message would throw instead
                // of showing the toast.
                RxToast.info(err!!)
            }

            override fun end() {
                view!!.hideLoading()
            }
        }

        OkHttp.post(ServiceManager.findMonthDetail)
                .add("year", year)
                .add("month", month)
                .buildByJson(httpCallBack)
    }

    /**
     * 查询月账单-详情
     * */
    fun queryPayDetails(year: String, month: String, pageNumber: Int, pageSize: Int, type: String) {

        // The response is typed as a mutable list of records rather than a wrapper bean, and that
        // list is passed to detailsSucess as is.
        val httpCallBack = object : HttpCallBack<MutableList<FindPayDetailsBean.RecordsBean>>() {

            override fun success(t: MutableList<FindPayDetailsBean.RecordsBean>) {
                view!!.hideLoading()
                view!!.detailsSucess(t)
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

        OkHttp.post(ServiceManager.queryPayDetails)
                .add("year", year)
                .add("month", month)
                .add("pageNumber", pageNumber)
                .add("type", type)
                .add("pageSize", pageSize)
                .buildByJson(httpCallBack)
    }

}
