/*
 * Loads the data behind the home screen: plans paged by type, the pending-payment count, the
 * owner's balance, the app version check and the wallet status for a phone number. Each method
 * issues one OkHttp request and, on success, forwards the parsed bean or string to a matching
 * HomeFragmentView method. Only findPlanType and getWalletPermissionsByPhone toggle the loading
 * indicator. The other three run without it and report errors only as a toast.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.bean.WaitPayBean
import com.lorvovo.owner.http.HttpCallBack
import com.lorvovo.owner.http.OkHttp
import com.lorvovo.owner.ui.view.HomeFragmentView
import com.vondear.rxtool.view.RxToast

class HomeFragmentPresenter : BasePresenterImpl<HomeFragmentView>() {
    /**
     * 按类型分页查询计划
     */
    fun findPlanType(
        type: Int,
        page: Int,
        size:Int
    ) {
        // type, page and size go as query parameters exactly as given. No range is checked here,
        // so page numbering follows whatever base the server uses.
        OkHttp.get(ServiceManager.findPlanType)
            .add("type", type)
            .add("page", page)
            .add("size", size)
            .buildByJson(object : HttpCallBack<PlanBean>() {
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

                override fun success(t: PlanBean) {
                    view!!.hideLoading()
                    view!!.findPlanSucess(t)

                }

            })
    }

    /**
     * 查询待付款统计
     */
    fun custFindcount() {
        // Empty start and end mean this request never touches the loading indicator, so it cannot
        // hide a spinner shown by another request running at the same time.
        OkHttp.post(ServiceManager.custFindcount)
            .buildByJson(object : HttpCallBack<WaitPayBean>() {
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun start() {

                }

                override fun end() {

                }

                override fun success(t: WaitPayBean) {
                    view!!.findWaitPayBean(t)

                }
            })
    }
    /**
     * 货主余额
     */
    fun getCustomer(userId: String){
        // userId is the only parameter; the OwnerWalletBean result goes to findMoneySucess with no
        // loading state.
        OkHttp.get(ServiceManager.findCustomerByUserId)
            .add("userId",userId)
            .buildByJson(object : HttpCallBack<OwnerWalletBean>() {
                override fun error(err: String?) {
                    RxToast.info(err!!)
                }

                override fun start() {

                }

                override fun end() {

                }

                override fun success(t: OwnerWalletBean) {
                    view!!.findMoneySucess(t)

                }
            })
    }
    /**
     *  查询版本控制接口
     * versionNumber String  版本号
     * terminalId、appLogo 固定为1
     */
    fun queryVersionControl(versionNumber:String){
        // appLogo and terminalId are fixed at 1, as the doc comment states. Only success and error
        // are overridden, so start and end keep HttpCallBack's own behaviour, and error here takes
        // a non-null String.
        OkHttp.post(ServiceManager.queryVersionControl)
            .add("appLogo",1)
            .add("terminalId",1)
            .add("versionNumber",versionNumber)
            .buildByJson(object :HttpCallBack<VersionBean>(){
                override fun success(s: VersionBean) {
                    view!!.QuerySuccess(s)
                }

                override fun error(err: String) {
                    RxToast.info(err)
                }
            })
    }
    /**
     * 手机号获取钱包状态
     */
    fun  getWalletPermissionsByPhone(phone: String){
        // The wallet status comes back as a raw string and is passed unchanged to
        // getStatusSuccess.
        OkHttp.get(ServiceManager.getWalletPermissionsByPhone)
            .add("phone",phone)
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
                    view!!.getStatusSuccess(t)

                }

            })


    }
}
