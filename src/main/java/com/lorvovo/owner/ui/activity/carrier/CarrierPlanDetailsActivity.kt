/*
 * Shows one entrusted plan and lets the user close it or take it back. The plan number, plan id
 * and carrier id come from the intent. The number drives the detail query and closePlan, while the
 * plan id alone drives consignorTakeBackPlan. Either success posts ReFreCarrierPlanBean on RxBus
 * so subscribers to that type can reload, and then finishes.
 */
package com.lorvovo.owner.ui.activity.carrier

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.bean.ReFreCarrierPlanBean
import com.lorvovo.owner.ui.presenter.CarrierPlanDetailsPresenter
import com.lorvovo.owner.ui.view.CarrierPlanDetailsView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_carrier_plan_details.*

/**
 * 委托计划详情：可关闭或收回
 */
class CarrierPlanDetailsActivity : BaseActivity<CarrierPlanDetailsView, CarrierPlanDetailsPresenter>(), CarrierPlanDetailsView {

    // Missing extra becomes an empty string, which is still used for the detail query and for
    // closing.
    var planSerialNum = ""
    var orderPlanId = 0
    var carrierId = 0

    override fun getLayout(): Int = R.layout.activity_carrier_plan_details

    override fun initPresenter(): CarrierPlanDetailsPresenter = CarrierPlanDetailsPresenter()

    override fun init(savedInstanceState: Bundle?) {
        planSerialNum = intent.getStringExtra("planSerialNum") ?: ""
        // Missing extras become 0 and are still sent to the presenter.
        orderPlanId = intent.getIntExtra("orderPlanId", 0)
        carrierId = intent.getIntExtra("carrierId", 0)
        mPresenter.planDetails(planSerialNum)
        btnClosePlan.setOnClickListener { mPresenter.closePlan(planSerialNum, carrierId) }
        btnTakeBack.setOnClickListener { mPresenter.consignorTakeBackPlan(orderPlanId) }
    }

    override fun findSucess(data: CarCookPlanBean) {
        // Same text format as CarCodePlanActivity; the plan number shown comes from the intent,
        // not from data.
        tvPlanInfo.text = "计划单号：$planSerialNum\n车型：${data.carType} ${data.carSize}\n" +
                "数量：${data.planNum}${data.meteringCompany}\n运费：${data.freightMoney / 100}元/${data.meteringCompany}"
    }

    override fun closeSucess(data: String) {
        RxToast.info("关闭成功")
        RxBus.getDefault().post(ReFreCarrierPlanBean())
        finish()
    }

    override fun conSuccess(data: String) {
        RxToast.info("收回成功")
        RxBus.getDefault().post(ReFreCarrierPlanBean())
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

    override fun getTitleStr(): String = "计划详情"
}
