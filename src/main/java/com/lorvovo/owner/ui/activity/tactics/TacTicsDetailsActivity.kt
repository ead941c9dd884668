/*
 * Shows one price strategy whose id arrives in the "id" extra. init asks the presenter for that
 * strategy, and findSucess fills the freight and vehicle lines when the reply comes back. The send
 * button passes the same id on to NewTacTicsActivity, so the next screen works on the strategy
 * shown here.
 */
package com.lorvovo.owner.ui.activity.tactics

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.ui.presenter.TacTicsDetailsPresenter
import com.lorvovo.owner.ui.view.TacTicsDetailsView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_tac_tics_details.*

/**
 * 策略详情（id）；按此策略发货
 */
class TacTicsDetailsActivity : BaseActivity<TacTicsDetailsView, TacTicsDetailsPresenter>(), TacTicsDetailsView {

    override fun getLayout(): Int = R.layout.activity_tac_tics_details

    override fun initPresenter(): TacTicsDetailsPresenter = TacTicsDetailsPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id. That empty id is still sent to the presenter and
        // passed on by the send button.
        val id = intent.getStringExtra("id") ?: ""
        mPresenter.findPriceStrategyById(id)
        btnSend.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("id", id)
            RxActivityTool.skipActivity(context, NewTacTicsActivity::class.java, bundle)
        }
    }

    override fun findSucess(data: CarCookPlanBean) {
        // freightMoney is divided by 100 before the 元 suffix is added, the same scale at which the
        // wallet screens treat money as fen.
        tvFreightMoney.text = "运费：${data.freightMoney / 100}元"
        tvCarType.text = "车型：${data.carType} ${data.carSize}"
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

    override fun getTitleStr(): String = "策略详情"
}
