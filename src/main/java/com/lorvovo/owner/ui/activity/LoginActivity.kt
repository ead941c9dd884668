/*
 * Collects a phone number, checks its format, and passes it to VerificationActivity in a Bundle
 * under "phone". Two text links open WebActivity with a "url" extra. On start it jumps to
 * MainActivity when a non-empty "Authorization" value is stored, and it lays the content out
 * behind a transparent status bar. The LoginView callbacks and the paging hooks are left empty
 * here.
 */
package com.lorvovo.owner.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.lorvovo.owner.R
import com.lorvovo.owner.api.ServiceManager
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.ui.presenter.LoginPresenter
import com.lorvovo.owner.ui.view.LoginView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxRegTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录页面
 */
class LoginActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView, View.OnClickListener {
    override fun login(data: LoginBean) {

    }

    override fun errorOneLogin() {
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun getLayout(): Int {
        return R.layout.activity_login
    }

    override fun countDown() {
    }

    override fun initEventAndData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // Any non-empty stored "Authorization" value counts as signed in, so this screen is
        // finished and MainActivity is opened without checking the value further.
        if (RxSPTool.getString(context,"Authorization")!="") {
            RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
        }
        btn_get_code.setOnClickListener(this)
        tv_userText.setOnClickListener(this)
        tvPermission.setOnClickListener(this)
        // From API 21 up, these flags let the layout draw under the status bar while keeping
        // insets stable; the transparent color then shows the layout in that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option: Int =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    // Back from the title bar runs the base handling first and then closes this screen.
    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_get_code -> {
                // Both the check and the Bundle value use the trimmed text, so surrounding spaces
                // never reach VerificationActivity.
                if (RxRegTool.isMobile(et_login_phone.text.toString().trim())) {
                    val bun = Bundle()
                    bun.putString("phone",et_login_phone.text.toString().trim())
                    RxActivityTool.skipActivity(this, VerificationActivity::class.java,bun)
                }else{
                    // This test uses the untrimmed text, so input made only of spaces fails the
                    // mobile check and gets the "incorrect" toast rather than the "empty" one.
                    if(et_login_phone.text.toString()==""){
                        RxToast.info("手机号不能为空")
                    }else{
                        RxToast.info("手机号不正确")
                    }

                }
            }
            R.id.tv_userText ->{
                val bundle: Bundle = Bundle()
                // The address is passed under the "url" key; this link and the tvPermission one
                // differ only in which ServiceManager constant they send.
                bundle.putString("url", ServiceManager.USERR)
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
            R.id.tvPermission ->{
                val bundle: Bundle = Bundle()
                bundle.putString("url", ServiceManager.YINSI)
                RxActivityTool.skipActivity(context, WebActivity::class.java, bundle)
            }
        }
    }
}
