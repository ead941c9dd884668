/*
 * Lets the user choose how to sign in: one-tap login through the NetEase QuickLogin SDK when the
 * device allows it, or phone entry in LoginActivity. With no stored "Authorization" token, init
 * starts the SDK flow: it prefetches the mobile number, sets the authorization page's UI, then
 * calls onePass. A successful token pair goes to the presenter's dunOneClickLogin. Its result
 * arrives in login(), which stores the token and profile fields and then opens MainActivity. The
 * quickLogin field is shared by all these steps and stays null until init creates it.
 */
package com.lorvovo.owner.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.lorvovo.owner.R
import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.ui.presenter.LoginPresenter
import com.lorvovo.owner.ui.view.LoginView
import com.lorvovo.owner.utils.UiConfigs
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_login_start.*
import org.json.JSONObject

/**
 * 选择登录方式
 */
class LoginStartActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_login_start
    }

    override fun countDown() {
    }

    override fun initEventAndData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        // The SDK is set up only when no token is stored and AppConstant.canOneLogin is true;
        // otherwise quickLogin stays null and every later safe call on it does nothing.
        if (RxDataTool.isEmpty(RxSPTool.getString(context, "Authorization"))) {
            //判断设备是否支持一键登录
            if (AppConstant.canOneLogin) {
                quickLogin = QuickLogin.getInstance(context, AppConstant.onePassId)
                getPreMobileNumber()
            }
        }
        // A stored token is copied into AppConstant.Token before the jump, so the in-memory value
        // matches what is saved in preferences.
        if (!RxDataTool.isEmpty(RxSPTool.getString(context, "Authorization"))) {
            AppConstant.Token = RxSPTool.getString(context, "Authorization")
            RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
        }
        btnPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Phone login is only reachable once the cbUser agreement box is checked; the two
                // agreement links below work either way.
                if (!cbUser.isChecked) {
                    RxToast.info("请同意用户协议及隐私协议")
                } else {
                    RxActivityTool.skipActivity(context, LoginActivity::class.java)
                }
            }
        })
        tv_userText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("url", ServiceManager.USERR)
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        })
        tvPermission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("url", ServiceManager.YINSI)
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        })
    }

    /**
     * 预取手机号
     */
    private fun getPreMobileNumber() {

        // Order matters here: openAuth is called only from the success callback, after
        // setUnifyUiConfig has configured the SDK page. A failed prefetch therefore never opens
        // the one-tap page.
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                Log.d("DunLogin", "[onGetMobileNumberSuccess]callback mobileNumber is:$mobileNumber")
                quickLogin?.setUnifyUiConfig(
                    UiConfigs.getAConfig(context, object : LoginUiHelper.CustomViewListener {
                        override fun onClick(context: Context?, view: View?) {
                            quickLogin?.quitActivity()
                            RxActivityTool.skipActivity(this@LoginStartActivity.context, LoginActivity::class.java)
                        }
                    })
                )

                openAuth()
            }

            // On prefetch failure the SDK page is closed, leaving this screen with the phone-login
            // button as the remaining path.
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                Log.e("DunLogin", "[onGetMobileNumberError]callback error msg is:$msg")
                quickLogin?.quitActivity()
            }

            override fun onExtendMsg(extendMsg: JSONObject): Boolean {
                Log.d("DunLogin", "获取的扩展字段内容为:$extendMsg")
                return super.onExtendMsg(extendMsg)
            }
        })
    }

    //打开授权页面
    fun openAuth() {
        //调用一键登录接口
        quickLogin?.onePass(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                //一键登陆成功
                if (YDToken!=null&&accessCode!=null){
                    mPresenter.dunOneClickLogin(accessCode,YDToken)
                }
            }

            // Token errors and user cancellation both close the SDK page and only log the event,
            // so the user falls back to this screen.
            override fun onGetTokenError(id: String?, error: String?) {
                //一键登陆发生错误
                quickLogin?.quitActivity()
                Log.e("DunLogin", "易盾token$id" + "错误信息" + error)
            }

            override fun onCancelGetToken() {
                //取消登陆
                quickLogin?.quitActivity()
                Log.d("DunLogin", "用户取消登录/包括物理返回")
            }
        })
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRestart() {
        super.onRestart()
    }


    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    /**
     * Shared by init, getPreMobileNumber and openAuth; it is non-null only after init has created
     * the instance.
     */
    private var quickLogin: QuickLogin? = null
    /**
     * Receives the server's login result. The token is saved under "Authorization", the same key
     * init reads, so the next launch skips straight to MainActivity. The profile fields are stored
     * under the AppConstant keys.
     */
    override fun login(data: LoginBean) {
        AppConstant.Token = data.token
        RxSPTool.putString(context,"Authorization",data.token)
        RxSPTool.putString(context,AppConstant.IDCARDSTATUS,data.idCardStatus)
        RxSPTool.putString(context,AppConstant.COMPANYSTATUS,data.companyStatus)
        RxSPTool.putString(context,AppConstant.USERPHONE,data.username)
        RxSPTool.putString(context,AppConstant.USERNAME,data.realName)
        RxSPTool.putString(context,AppConstant.USERID,data.userId)
        RxActivityTool.skipActivityAndFinish(this, MainActivity::class.java)
    }

    override fun errorOneLogin() {
    }


}
