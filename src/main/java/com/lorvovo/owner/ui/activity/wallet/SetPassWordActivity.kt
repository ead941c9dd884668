/*
 * Collects a new payment password twice and sends its RxTool.Md5 value to the presenter. On
 * success it notifies the wallet screen through RxBus and closes.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle

import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFrePassBean
import com.lorvovo.owner.ui.presenter.SetPassWordPresenter
import com.lorvovo.owner.ui.view.SetPassWordView
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_set_pass_word.*

/**
 * @描述 设置支付密码
 **/
class SetPassWordActivity : BaseActivity<SetPassWordView, SetPassWordPresenter>(),SetPassWordView {
    override fun setSucess(data: String) {
        RxToast.info("设置成功")
        // The ReFrePassBean event makes OwnerWalletActivity query the password state again, which
        // switches its label and the screen its click opens.
        RxBus.getDefault().post(ReFrePassBean())
        finish()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun getLayout(): Int = R.layout.activity_set_pass_word

    override fun initPresenter(): SetPassWordPresenter = SetPassWordPresenter()

    override fun init(savedInstanceState: Bundle?) {
        btnSavPassWord.setOnClickListener {
            // Emptiness and equality are checked on the raw text, but the hashed value is trimmed,
            // so " 1234" typed in both fields is saved as the digest of "1234".
            if ("" == etFirstPassWord.text.toString() || "" == etQueryPassWord.text.toString()) {
                RxToast.info("输入不能为空")
                return@setOnClickListener
            }
            if (etFirstPassWord.text.toString() != etQueryPassWord.text.toString()) {
                RxToast.info("两次输入密码不一致")
                return@setOnClickListener
            }else{
                mPresenter.setPassWord(RxTool.Md5(etFirstPassWord.text.toString().trim()))
            }
        }

    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "设置支付密码"
}
