/*
 * Menu screen, opened from the wallet when a payment password already exists, with two rows that
 * open the change-password and recover-password screens. It makes no presenter calls of its own.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle

import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.ui.presenter.MainActivityPresenter
import com.lorvovo.owner.ui.view.MainView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_password.*

/**
 * @描述 修改密码
 **/
class PasswordActivity : BaseActivity<MainView, MainActivityPresenter>() {

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun getLayout(): Int = R.layout.activity_password

    override fun initPresenter(): MainActivityPresenter = MainActivityPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // Each row only navigates; neither passes extras to the screen it opens.
        rlUpDatePassWord.setOnClickListener { RxActivityTool.skipActivity(context, UpdatePassWordActivity::class.java) }
        rlFindPassWord.setOnClickListener { RxActivityTool.skipActivity(context, FindPasswordActivity::class.java) }
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "设置支付密码"
}
