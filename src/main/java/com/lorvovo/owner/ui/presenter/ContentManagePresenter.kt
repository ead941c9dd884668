/*
 * Fetches one page of evaluations with a GET that carries pageNumber and pageSize, and passes the
 * bean to findSucess. The indicator is shown in start and hidden in end. error and success hide it
 * as well, so it is dismissed on either outcome.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.ContentManageBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.ContentManageView
import com.vondear.rxtool.view.RxToast

class ContentManagePresenter : BasePresenterImpl<ContentManageView>() {

    /**
     * 我的评价
     */
    fun manageEvaLuation(pageNumber: Int, pageSize: Int) {
        // Page numbers are sent exactly as the caller passes them; nothing here checks or shifts
        // them.
        OkHttp.get(ServiceManager.manageEvaLuation).add("pageNumber", pageNumber).add("pageSize", pageSize)
                .buildByJson(object : HttpCallBack<ContentManageBean>() {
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

                    override fun success(t: ContentManageBean) {
                        view!!.hideLoading()
                        view!!.findSucess(t)
                    }
                })
    }
}
