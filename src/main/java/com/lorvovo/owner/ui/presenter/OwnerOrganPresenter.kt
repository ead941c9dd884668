/*
 * Loads the price strategy list and the tissue record for the customer, each through a GET with no
 * parameters added here. Both requests show the view's loading indicator in start and hide it on
 * error, end and success. Each then passes its parsed result to OwnerOrganView.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.TacticsBean
import com.lorvovo.owner.bean.TissUeByBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OwnerOrganView
import com.vondear.rxtool.view.RxToast

class OwnerOrganPresenter : BasePresenterImpl<OwnerOrganView>() {

    /**
     * 价格策略表查询
     */
    fun findPriceStrategy(){

        // The reply is parsed as a list of TacticsBean and handed as a whole to findSucess, so the
        // view gets whatever number of entries the server returns.
        OkHttp.get(ServiceManager.findPriceStrategy).buildByJson(object : HttpCallBack<List<TacticsBean>>(){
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

            override fun success(t: List<TacticsBean>) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }
        })
    }










    /**
     * 按客户ID查询
     */
    fun findTissueByCustId(){
        // Unlike findPriceStrategy, the reply here is a single TissUeByBean object rather than a
        // list.
        OkHttp.get(ServiceManager.findTissueByCustId).buildByJson(object : HttpCallBack<TissUeByBean>(){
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

            override fun success(t: TissUeByBean) {
                view!!.hideLoading()
                view!!.tissSucess(t)
            }
        })
    }

}
