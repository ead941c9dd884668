/*
 * Lists, updates, deletes and re-flags routes for an AlwaysUseWayView. Each method sends one
 * request through OkHttp with an anonymous HttpCallBack. The callback shows loading on start,
 * hides it on error, success and end, and either toasts the error text or calls one view method.
 * The three write methods all report success through the same updateSucess. The view must stay
 * attached while a request is in flight, because every callback uses view!!.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.FindWayBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.AlwaysUseWayView
import com.vondear.rxtool.view.RxToast

class AlwwaysUseWayPresenter :BasePresenterImpl<AlwaysUseWayView>(){

    /**
     * Fetches route records with type fixed at 0, passed as an Int rather than as text as in the
     * other methods. The callback is typed as a list of FindWayBean.RecordsBean, which goes whole
     * to finWaySuccess.
     */
    fun getFindWay() {
        OkHttp.get(ServiceManager.finWay)
                .add("type",0)
                .buildByJson( object : HttpCallBack<List<FindWayBean.RecordsBean>>(){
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

                    override fun success(t: List<FindWayBean.RecordsBean>) {
                        view!!.hideLoading()
                        view!!.finWaySuccess(t)
                    }

                })
    }

    /***
     * @param id 常用线路id
     */
    fun upDateWay(id: Int, status: Int) {
        // Both ints are sent as decimal text under wayId and status, so id 7 and status 1 go out
        // as "7" and "1".
        OkHttp.post(ServiceManager.usdateAlways)
                .add("wayId",id.toString())
                .add("status",status.toString())
                .buildByJson( object :HttpCallBack<String>(){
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
                        view!!.updateSucess(t)
                    }

                })
    }

    /**删除常用线路
     */
    fun deleteWay(id: Int) {
        // Success is reported through updateSucess, the same view method used by upDateWay and
        // updateCommonStatus. That callback alone does not tell the view which of the three
        // requests finished.
        OkHttp.post(ServiceManager.deleteWay)
                .add("wayId",id.toString())
                .buildByJson( object :HttpCallBack<String>(){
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
                        view!!.updateSucess(t)
                    }

                })
    }

    fun updateCommonStatus(id : Int, commonRouteStatus: Int,status: Int){
        // Sends wayId, commonRouteStatus and status, all as decimal text. The argument named id is
        // the one sent as wayId.
        OkHttp.post(ServiceManager.updateCommonStatus)
                .add("wayId",id.toString())
                .add("commonRouteStatus",commonRouteStatus.toString())
                .add("status",status.toString())
                .buildByJson( object :HttpCallBack<String>(){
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
                        view!!.updateSucess(t)
                    }

                })
    }
}
