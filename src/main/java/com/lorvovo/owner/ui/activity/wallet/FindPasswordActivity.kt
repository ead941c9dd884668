/*
 * Resets the payment password. The send button asks for an SMS code. Save checks the code and both
 * password entries, then sends the code together with the MD5 of the new password. On success it
 * posts ReFrePassBean on RxBus so subscribers can refresh their password state, then closes.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFrePassBean
import com.lorvovo.owner.ui.presenter.FindPassWordPresenter
import com.lorvovo.owner.ui.view.FindPassWordView
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_find_password.*

/**
 * 找回支付密码: an SMS code to the account's phone, then a new password (MD5).
 */
class FindPasswordActivity : BaseActivity<FindPassWordView, FindPassWordPresenter>(), FindPassWordView {

    override fun getLayout(): Int = R.layout.activity_find_password

    override fun initPresenter(): FindPassWordPresenter = FindPassWordPresenter()

    override fun init(savedInstanceState: Bundle?) {
        btnSendCode.setOnClickListener { mPresenter.upDateSendCode() }
        btnSavePassWord.setOnClickListener {
            val code = etCode.text.toString().trim()
            val new = etNewPassWord.text.toString().trim()
            // The checks run in order and stop at the first failure: an empty code, then an empty
            // password, then a mismatch with the confirmation field.
            when {
                code == "" -> RxToast.info("请输入验证码")
                // Both entries are trimmed before they are compared, so leading and trailing
                // spaces never reach the hash.
                new == "" -> RxToast.info("输入不能为空")
                new != etQueryPassWord.text.toString().trim() -> RxToast.info("两次输入密码不一致")
                else -> mPresenter.findPassWord(code, RxTool.Md5(new))
            }
        }
    }

    // The returned data is ignored, and only a fixed notice is shown.
    override fun sendSucess(data: String) {
        RxToast.info("验证码已发送")
    }

    override fun findSucess(data: String) {
        RxToast.info("设置成功")
        RxBus.getDefault().post(ReFrePassBean())
        finish()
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

    override fun getTitleStr(): String = "找回支付密码"
}
