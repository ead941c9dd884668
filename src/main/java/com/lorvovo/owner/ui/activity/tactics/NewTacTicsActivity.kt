/*
 * Sends goods under the strategy whose id arrives as an extra. init prefills the two time fields
 * and wires btnSend, which parses the typed times with the shared format and checks the amount and
 * times. It then calls strategyDeliverGoods, and sendSucess posts a refresh event and closes.
 */
package com.lorvovo.owner.ui.activity.tactics

import android.os.Bundle
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFrePlanBean
import com.lorvovo.owner.ui.presenter.NewTacTicsPresenter
import com.lorvovo.owner.ui.view.NewTacTicsView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_new_tac_tics.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 按策略（id）发货：计划量和装货时间
 */
class NewTacTicsActivity : BaseActivity<NewTacTicsView, NewTacTicsPresenter>(), NewTacTicsView {

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun getLayout(): Int = R.layout.activity_new_tac_tics

    override fun initPresenter(): NewTacTicsPresenter = NewTacTicsPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // Default window: start now, end exactly 24 hours later (24 * 3600 * 1000 = 86,400,000
        // ms).
        etStartTime.setText(format.format(Date()))
        etEndTime.setText(format.format(Date(System.currentTimeMillis() + 24 * 3600 * 1000L)))
        btnSend.setOnClickListener {
            val num = etPlanNum.text.toString().trim()
            // An unparsable time becomes null instead of throwing, which leads to the 请输入正确的时间
            // toast.
            val start = try { format.parse(etStartTime.text.toString().trim())!!.time } catch (e: Exception) { null }
            val end = try { format.parse(etEndTime.text.toString().trim())!!.time } catch (e: Exception) { null }
            when {
                // Equal start and end pass. The id extra falls back to an empty string, and both
                // times go out as epoch millisecond strings.
                num == "" -> RxToast.info("请输入计划量")
                start == null || end == null -> RxToast.info("请输入正确的时间")
                end < start -> RxToast.info("开始时间不能大于结束时间")
                else -> mPresenter.strategyDeliverGoods(num, intent.getStringExtra("id") ?: "", "$start", "$end")
            }
        }
    }

    override fun sendSucess(data: String) {
        RxToast.info("发货成功")
        // Posts ReFrePlanBean so that bus subscribers reload, then closes.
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

    override fun getTitleStr(): String = "按策略发货"
}
