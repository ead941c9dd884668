/*
 * Offers two verification paths and hands over to the one the user picks. Each button uses
 * skipActivityAndFinish, which starts the target and closes this screen, so backing out of the
 * verification form does not return here. No data is loaded and the presenter is not called.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.ui.activity.attestation.EnterPriseAttesActivity
import com.lorvovo.owner.ui.activity.attestation.OwnerAttesActivity
import com.lorvovo.owner.ui.presenter.ChooseAttesPresenter
import com.lorvovo.owner.ui.view.ChooseAttesView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_choose_attes.*

/**
 * 选择认证方式: personal (OwnerAttesActivity) or enterprise (EnterPriseAttesActivity).
 */
class ChooseAttesActivity : BaseActivity<ChooseAttesView, ChooseAttesPresenter>(), ChooseAttesView {

    override fun getLayout(): Int = R.layout.activity_choose_attes

    override fun initPresenter(): ChooseAttesPresenter = ChooseAttesPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // No extras are passed, so the target screen starts empty.
        btnOwnerAttes.setOnClickListener { RxActivityTool.skipActivityAndFinish(context, OwnerAttesActivity::class.java) }
        btnEnterPriseAttes.setOnClickListener { RxActivityTool.skipActivityAndFinish(context, EnterPriseAttesActivity::class.java) }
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

    override fun getTitleStr(): String = "选择认证方式"
}
