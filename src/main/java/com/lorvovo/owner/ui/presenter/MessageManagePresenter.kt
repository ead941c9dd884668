/*
 * Loads the message history for MessageManageView with a single GET request that has no
 * parameters. The parsed MessageManageBean goes to findSucess, and failures show a toast. Loading
 * is shown in start and hidden in end as well as in error and success.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.MessageManageBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.MessageManageView
import com.vondear.rxtool.view.RxToast

class MessageManagePresenter :BasePresenterImpl<MessageManageView>(){

    fun findMessage(){
        OkHttp.get(ServiceManager.findMessageHistory).buildByJson(object : HttpCallBack<MessageManageBean>() {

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

            override fun success(t: MessageManageBean) {
                view!!.hideLoading()
                view!!.findSucess(t)
            }

        })
    }
}
