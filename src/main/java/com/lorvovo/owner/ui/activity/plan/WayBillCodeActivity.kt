/*
 * Requests a plan's QR order and shows its text. init labels the screen with the id it received
 * and calls creatQrOrder, and orderSucess replaces the label and shows the code content.
 */
package com.lorvovo.owner.ui.activity.plan

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.WayBillCodeBean
import com.lorvovo.owner.ui.presenter.WayBillCodePresenter
import com.lorvovo.owner.ui.view.WayBillCodeVeiw
import kotlinx.android.synthetic.main.activity_way_bill_code.*

/**
 * 计划二维码 of the plan whose int orderPlanId arrives as "planNum".
 */
class WayBillCodeActivity : BaseActivity<WayBillCodeVeiw, WayBillCodePresenter>(), WayBillCodeVeiw {

    override fun getLayout(): Int = R.layout.activity_way_bill_code

    override fun initPresenter(): WayBillCodePresenter = WayBillCodePresenter()

    override fun init(savedInstanceState: Bundle?) {
        // The id arrives as an int under the key planNum, and is 0 when missing. The label shows
        // it only until orderSucess rewrites it with the serial number and goods name.
        val planId = intent.getIntExtra("planNum", 0)
        tvPlanId.text = "计划ID：$planId"
        mPresenter.creatQrOrder(planId)
    }

    override fun orderSucess(data: WayBillCodeBean) {
        tvPlanId.text = "计划编号：${data.planSerialNum}（${data.goodsName}）"
        // The QR content is shown as plain text after 扫码接单.
        tvCodeState.text = "扫码接单：${data.qrCode}"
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

    override fun getTitleStr(): String = "计划二维码"
}
