/*
 * Logs in with an SMS code for the phone number passed in the intent. init requests a code at once
 * and again on each resend tap, and countDown locks the resend button for 60 s. Login with the
 * typed code ends in login, which stores the session and opens MainActivity. onDestroy cancels the
 * timer so it stops updating the button once the page is gone.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.ui.presenter.LoginPresenter
import com.lorvovo.owner.ui.view.LoginView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_verification.*

/**
 * 输入短信验证码登录
 */
class VerificationActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView {

    var phone = ""
    private var timer: CountDownTimer? = null

    override fun getLayout(): Int = R.layout.activity_verification

    override fun initPresenter(): LoginPresenter = LoginPresenter()

    override fun init(savedInstanceState: Bundle?) {
        phone = intent.getStringExtra("phone") ?: ""
        tvPhone.text = "验证码已发送至 $phone"
        // The first code is requested on entering the page, without a tap.
        mPresenter.getVertify(phone)
        btnSendCode.setOnClickListener { mPresenter.getVertify(phone) }
        btnLogin.setOnClickListener {
            // Only blank input is refused here; any other code is sent to the server.
            if (etCode.text.toString().trim() == "") {
                RxToast.info("请输入验证码")
            } else {
                mPresenter.login(phone, etCode.text.toString().trim())
            }
        }
    }

    override fun countDown() {
        btnSendCode.isEnabled = false
        // Ticks every 1000 ms over 60000 ms, and the label shows whole seconds left, so 42500 ms
        // remaining shows 42s.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnSendCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                btnSendCode.isEnabled = true
                btnSendCode.text = "重新获取"
            }
        }.start()
    }

    // Keeps the token both in memory (AppConstant.Token) and in preferences under Authorization,
    // along with the status and profile fields. It then finishes this page, so back does not
    // return to it.
    override fun login(data: LoginBean) {
        AppConstant.Token = data.token
        RxSPTool.putString(context, "Authorization", data.token)
        RxSPTool.putString(context, AppConstant.IDCARDSTATUS, data.idCardStatus)
        RxSPTool.putString(context, AppConstant.COMPANYSTATUS, data.companyStatus)
        RxSPTool.putString(context, AppConstant.USERPHONE, data.username)
        RxSPTool.putString(context, AppConstant.USERNAME, data.realName)
        RxSPTool.putString(context, AppConstant.USERID, data.userId)
        RxActivityTool.skipActivityAndFinish(this, MainActivity::class.java)
    }

    override fun errorOneLogin() {
    }

    override fun onDestroy() {
        // Stops ticks that would otherwise touch the button after the activity ends.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "验证码登录"
}
