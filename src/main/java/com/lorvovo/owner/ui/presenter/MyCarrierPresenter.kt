/*
 * Manages the carriers linked to the current user: it lists them, switches one between enabled and
 * disabled, and deletes one. Each call shows loading on the MyCarrierView in start and hides it in
 * end and again in error or success. Both changing calls report through updateSuccess with the
 * server's raw string, so the view cannot tell an update from a delete by the callback alone.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.MyCarrierBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.MyCarrierView
import com.vondear.rxtool.view.RxToast

class MyCarrierPresenter : BasePresenterImpl<MyCarrierView>(){

    //我的客户
    fun findShipperAddsCarrier(){
        // POST with no parameters. The reply is parsed as a list of MyCarrierBean and passed whole
        // to findSucess.
        OkHttp.post(ServiceManager.findShipperAddsCarrier).buildByJson(object : HttpCallBack<List<MyCarrierBean>>() {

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

            override fun success(t: List<MyCarrierBean>) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }

        })

    }


    //用户更改开启停用状态
    fun updateCustCarriersConsignor(carriersConsignorId:Int,startStopState:Int){
        // Both ids are sent as ints exactly as given, and this presenter does not check the range
        // of startStopState.
        OkHttp.post(ServiceManager.updateCustCarriersConsignor)
                .add("carriersConsignorId",carriersConsignorId)
                .add("startStopState",startStopState)
                .buildByJson(object :HttpCallBack<String>(){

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
                        view!!.updateSuccess(t)
                    }

                })

    }

    fun deleteCarrierAddsShipper(carriersConsignorId:Int){
        // Unlike the update, this request goes out as GET, with carriersConsignorId added as a
        // parameter.
        OkHttp.get(ServiceManager.deleteCarrierAddsShipper)
                .add("carriersConsignorId",carriersConsignorId)
                .buildByJson(object :HttpCallBack<String>(){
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
                        view!!.updateSuccess(t)
                    }

                })
    }

}
