/*
 * One POST with no fields fetches the pending withdrawal and passes it to querySucess, with the
 * indicator covering the request and a toast on error.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.QueryWithDrawBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.LiquiDationView
import com.vondear.rxtool.view.RxToast

/** 提现中: the state of the pending withdrawal. */
class LiquiDationPresenter : BasePresenterImpl<LiquiDationView>() {

    fun queryWithDrad() {
        // No user id is sent here, unlike the requests in LiquiPresenter.
        OkHttp.post(ServiceManager.queryWithDrad)
            .buildByJson(object : HttpCallBack<QueryWithDrawBean>() {
                override fun start() { view!!.showLoading() }
                override fun end() { view!!.hideLoading() }
                override fun error(err: String?) { RxToast.info(err!!) }
                override fun success(t: QueryWithDrawBean) { view!!.querySucess(t) }
            })
    }
}
