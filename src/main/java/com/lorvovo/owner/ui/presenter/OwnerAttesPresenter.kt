/*
 * Queries and uploads the shipper's ID card data, sending each request through OkHttp's JSON
 * builder and handing parsed replies to the attached OwnerAttesView. Failures show the server
 * message as a toast, and neither request drives a loading indicator.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.OwnerAttesBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.OwnerAttesView
import com.vondear.rxtool.view.RxToast

class OwnerAttesPresenter : BasePresenterImpl<OwnerAttesView>() {


    /**
     * 身份证认证信息查询
     */
    fun findIdCcar(){
        OkHttp.get(ServiceManager.findShipperCardAuthOne).buildByJson(object : HttpCallBack<OwnerAttesBean>(){
            override fun error(err: String?) {
                RxToast.info(err!!)
            }

            override fun start() {
            }

            override fun end() {
            }

            override fun success(t: OwnerAttesBean) {
                view!!.findIdCard(t)
            }
        })
    }



    /**
     * 身份证上传
     */
    fun uploadIdCard(bas64: String,side:String){
        // The caller passes bare base64 data and the data URI prefix is added here, so "abc" goes
        // out as "data:image/jpeg;base64,abc". type is always "1" and side is passed through
        // unchanged.
        OkHttp.post(ServiceManager.ownerIdCard).add("type", "1").add("side",side).add("base64","data:image/jpeg;base64,$bas64") .buildByJson(object : HttpCallBack<String>(){
            override fun error(err: String?) {
                RxToast.info(err!!)
            }

            override fun start() {
            }

            override fun end() {
            }

            override fun success(t: String) {
                view!!.upLoadIdCard()
            }
        })
    }

}
