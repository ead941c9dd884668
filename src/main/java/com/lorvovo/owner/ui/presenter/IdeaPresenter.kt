/*
 * Submits user feedback. saveImg uploads one picture per call, and saveOpinion posts the opinion
 * text together with three image fields. Both post through OkHttp, show loading in start, hide it
 * in error, end and success, and toast the error text on failure.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.IdeaView
import com.vondear.rxtool.view.RxToast

class IdeaPresenter : BasePresenterImpl<IdeaView>() {
    /**
     *  提交意见
     *   opinionTag      意见标签
     *   opinionContent   意见内容
     */
    fun saveOpinion(userType: String, opinionType: String, opinionObject: String,
                    waybillNum:String,opinionTag: String, opinionContent: String, imgOne: String,imgTwo:String,imgThree:String) {
        // All nine values are sent as given except opinionTag, which is trimmed of leading and
        // trailing whitespace, so " late " becomes "late". The trailing toString() on the already
        // trimmed String leaves it unchanged.
        OkHttp.post(ServiceManager.saveOpinion)
            .add("userType",userType)
            .add("opinionType",opinionType)
            .add("opinionObject",opinionObject)
            .add("waybillNum",waybillNum)
            .add("opinionTag",opinionTag.trim().toString())
            .add("opinionContent",opinionContent)
            .add("imgOne",imgOne)
            .add("imgTwo",imgTwo)
            .add("imgThree",imgThree)
            .buildByJson(object : HttpCallBack<String>() {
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
                    view!!.sendSucess(t)

                }

            })
    }
    /**
     * 图片保存方法
     */
    fun saveImg (side: String,bas64: String) {
        // The image is wrapped as a JPEG data URI, so "abc" becomes "data:image/jpeg;base64,abc".
        // The server's string reply is handed to saveImgSucess.
        OkHttp.post(ServiceManager.saveImg)
            .add("side",side)
            .add("base64", "data:image/jpeg;base64,${bas64}")
            .buildByJson(object : HttpCallBack<String>() {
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
                    view!!.saveImgSucess(t)

                }

            })
    }

}
