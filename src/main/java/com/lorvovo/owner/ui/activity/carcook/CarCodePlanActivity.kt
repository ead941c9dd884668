/*
 * Lets the user look up a plan by its number and dispatch a waybill for the vehicle ids passed in.
 * The query button stores the trimmed number in planNum and asks the presenter for details.
 * findSucess keeps the returned bean in plan and prints its fields. The save button needs both a
 * queried plan and a non-empty ripeTranIds. It then sends planNum, the ids and plan.orderPlanId to
 * saveWayBill, and saveSucess closes the screen.
 */
package com.lorvovo.owner.ui.activity.carcook

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.ui.presenter.CarCodePlanPresenter
import com.lorvovo.owner.ui.view.CarCodePlanView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_car_code_plan.*

/**
 * 熟车选计划：按计划单号查出计划，给所选熟车（ripeTranIds，可无）生成运单
 */
class CarCodePlanActivity : BaseActivity<CarCodePlanView, CarCodePlanPresenter>(), CarCodePlanView {

    // Comma-separated ids from the caller; empty means none were passed, and saving is then
    // refused.
    var ripeTranIds = ""
    var plan: CarCookPlanBean? = null
    // Holds the number from the last query click, not the live text field, so editing the field
    // after a query does not change what is saved.
    var planNum = ""

    override fun getLayout(): Int = R.layout.activity_car_code_plan

    override fun initPresenter(): CarCodePlanPresenter = CarCodePlanPresenter()

    override fun init(savedInstanceState: Bundle?) {
        ripeTranIds = intent.getStringExtra("ripeTranIds") ?: ""
        etPlanNum.setText(intent.getStringExtra("planNum") ?: "")
        // Counts ids by splitting on commas, so "12,15,20" shows 3 vehicles.
        tvCarNum.text = if (ripeTranIds == "") "未选择熟车" else "已选熟车：${ripeTranIds.split(",").size} 辆"
        btnQueryPlan.setOnClickListener {
            planNum = etPlanNum.text.toString().trim()
            if (planNum == "") RxToast.info("请输入计划单号") else mPresenter.planDetails(planNum)
        }
        btnSave.setOnClickListener {
            when {
                plan == null -> RxToast.info("请先查询计划")
                ripeTranIds == "" -> RxToast.info("请先在熟车页选择车辆")
                else -> mPresenter.saveWayBill(planNum, ripeTranIds, "${plan!!.orderPlanId}")
            }
        }
    }

    override fun findSucess(data: CarCookPlanBean) {
        plan = data
        // The plan number shown is the queried planNum, not a field of data.
        tvPlanInfo.text = "计划单号：$planNum\n车型：${data.carType} ${data.carSize}\n" +
                "数量：${data.planNum}${data.meteringCompany}\n运费：${data.freightMoney / 100}元/${data.meteringCompany}"
    }

    override fun saveSucess() {
        RxToast.info("派单成功")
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

    override fun getTitleStr(): String = "选择计划"
}
