/*
 * Edits or closes one plan. init requests the details and wires the time pickers and both buttons.
 * findSucess prefills the freight and plan text and stores the plan, which saving needs. The save
 * button checks the form and calls pendingPlanModification. Either a successful save or a close
 * posts a refresh event and finishes.
 */
package com.lorvovo.owner.ui.activity.plan

import android.os.Bundle
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.bean.ReFrePlanBean
import com.lorvovo.owner.ui.presenter.UpdatePlanPresenter
import com.lorvovo.owner.ui.view.UpdatePlanView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_update_plan.*
import java.text.SimpleDateFormat

/**
 * 修改计划 of a plan still under review: new freight (yuan, sent in cents), delivery and deadline
 * times (ms) and settlement (1 到货现结, 2 周期结算); or close it.
 */
class UpdatePlanActivity : BaseActivity<UpdatePlanView, UpdatePlanPresenter>(), UpdatePlanView {

    private var planNum = ""
    private var data: CarCookPlanBean? = null
    /**
     * Both times stay empty until picked on this screen, because findSucess does not fill them;
     * saving always needs both chosen here.
     */
    private var deliveryTime = ""
    private var asofTime = ""

    override fun getLayout(): Int = R.layout.activity_update_plan

    override fun initPresenter(): UpdatePlanPresenter = UpdatePlanPresenter()

    override fun init(savedInstanceState: Bundle?) {
        planNum = intent.getStringExtra("planNum") ?: ""
        tvPlanSerialNum.text = planNum
        mPresenter.planDetails(planNum)
        // Each label has its own setter lambda, so one picker routine serves both times.
        tvDeliveryTime.setOnClickListener { pickTime(tvDeliveryTime) { deliveryTime = it } }
        tvAsofTime.setOnClickListener { pickTime(tvAsofTime) { asofTime = it } }
        btnClosePlan.setOnClickListener { mPresenter.closePlan(planNum) }
        btnSavePlan.setOnClickListener {
            val money = etFreightMoney.text.toString().toDoubleOrNull()
            when {
                // Branches are tested top to bottom. With no plan loaded yet, the tap is ignored
                // silently. Equal times pass, since only a deadline before the delivery time is
                // refused.
                data == null -> return@setOnClickListener
                money == null -> RxToast.info("请输入运费")
                deliveryTime == "" || asofTime == "" -> RxToast.info("请选择时间")
                asofTime.toLong() < deliveryTime.toLong() -> RxToast.info("开始时间不能大于结束时间")
                else -> mPresenter.pendingPlanModification("${data!!.orderPlanId}", money * 100, deliveryTime, asofTime,
                        if (rbCycle.isChecked) 2 else 1)
            }
        }
    }

    private fun pickTime(tv: TextView, set: (String) -> Unit) {
        // Offers year through minute. The label gets the formatted date, and the setter receives
        // epoch milliseconds as a string, which the save check parses with toLong.
        TimePickerBuilder(this) { date, v ->
            tv.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
            set("${date.time}")
        }.setType(booleanArrayOf(true, true, true, true, true, false)).build().show()
    }

    override fun findSucess(t: CarCookPlanBean) {
        data = t
        // Prefills the freight in yuan: 12550 cents shows as 125.5.
        etFreightMoney.setText("${t.freightMoney / 100.0}")
        tvPlanNum.text = "${t.planNum}${t.meteringCompany}"
        tvCarType.text = "${t.carType} ${t.carSize}"
    }

    override fun sendSuccess(data: String) {
        RxToast.info("修改成功")
        // Posts ReFrePlanBean so that bus subscribers reload, then leaves.
        RxBus.getDefault().post(ReFrePlanBean())
        finish()
    }

    override fun closeSucess(data: String) {
        RxToast.info("计划已关闭")
        RxBus.getDefault().post(ReFrePlanBean())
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

    override fun getTitleStr(): String = "修改计划"
}
