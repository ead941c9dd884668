/*
 * Changes the payment password. Old and new entries are validated locally, then both are hashed
 * with MD5 before being sent. Success posts ReFrePassBean on RxBus and closes.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFrePassBean
import com.lorvovo.owner.ui.presenter.UpdatePassWordPresenter
import com.lorvovo.owner.ui.view.UpdatePassWordView
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_update_pass_word.*

/**
 * 修改支付密码: old and new password, sent as MD5 like SetPassWordActivity.
 */
class UpdatePassWordActivity : BaseActivity<UpdatePassWordView, UpdatePassWordPresenter>(), UpdatePassWordView {

    override fun getLayout(): Int = R.layout.activity_update_pass_word

    override fun initPresenter(): UpdatePassWordPresenter = UpdatePassWordPresenter()

    override fun init(savedInstanceState: Bundle?) {
        btnSavePassWord.setOnClickListener {
            val old = etOldPassWord.text.toString().trim()
            val new = etNewPassWord.text.toString().trim()
            when {
                // The entries are trimmed first, so input made only of spaces counts as empty.
                old == "" || new == "" -> RxToast.info("输入不能为空")
                // Only the new entry is compared with the confirmation field. The presenter
                // receives the new hash first and the old hash second.
                new != etQueryPassWord.text.toString().trim() -> RxToast.info("两次输入密码不一致")
                else -> mPresenter.upDatePassWord(RxTool.Md5(new), RxTool.Md5(old))
            }
        }
    }

    override fun upDateSucess() {
        RxToast.info("修改成功")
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

    override fun getTitleStr(): String = "修改支付密码"
}
