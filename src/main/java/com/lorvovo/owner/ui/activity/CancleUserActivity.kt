/*
 * Closes the account after a code check: init shows the saved phone number, the send button asks
 * the presenter for a code, and the confirm button submits the trimmed code. countDown locks the
 * send button for 60 seconds. findSucess clears the token in memory and in preferences, then opens
 * LoginStartActivity through skipActivityAndFinishAll.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.LogOutBean
import com.lorvovo.owner.ui.presenter.CancleCodePresenter
import com.lorvovo.owner.ui.view.CancleCodeView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_cancle_user.*

/**
 * 注销账户：短信验证码确认
 */
class CancleUserActivity : BaseActivity<CancleCodeView, CancleCodePresenter>(), CancleCodeView {

    // Held so onDestroy can cancel it; otherwise a running timer would keep updating the button
    // after the activity is gone.
    private var timer: CountDownTimer? = null

    override fun getLayout(): Int = R.layout.activity_cancle_user

    override fun initPresenter(): CancleCodePresenter = CancleCodePresenter()

    override fun init(savedInstanceState: Bundle?) {
        val phone = RxSPTool.getString(context, AppConstant.USERPHONE)
        tvPhone.text = "当前账号：$phone"
        btnSendCode.setOnClickListener { mPresenter.getVertify(phone) }
        btnCancle.setOnClickListener {
            // Whitespace-only input counts as empty, so it only shows a toast and sends nothing.
            if (etCode.text.toString().trim() == "") {
                RxToast.info("请输入验证码")
            } else {
                mPresenter.userLogout(etCode.text.toString().trim())
            }
        }
    }

    override fun countDown() {
        btnSendCode.isEnabled = false
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 45500 ms left shows "45s".
                btnSendCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                btnSendCode.isEnabled = true
                btnSendCode.text = "重新获取"
            }
        }.start()
    }

    override fun findSucess(data: LogOutBean) {
        RxToast.info("账户已注销")
        // Both copies of the token are cleared: the one in memory and the one under the
        // "Authorization" key in preferences.
        AppConstant.Token = ""
        RxSPTool.putString(context, "Authorization", "")
        RxActivityTool.skipActivityAndFinishAll(context, LoginStartActivity::class.java)
    }

    override fun onDestroy() {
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

    override fun getTitleStr(): String = "注销账户"
}
