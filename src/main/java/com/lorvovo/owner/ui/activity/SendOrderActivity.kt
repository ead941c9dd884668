/*
 * Builds a dispatch form with a price range, start and end times and a count, which send validates
 * and posts through SendOrderPresenter. When toSourcing is false, a second presenter,
 * OrderDriverPresenter, loads carriers into a list where taps toggle selection, and the selected
 * tranIds go with the post. When it is true, the list is hidden and the form is published without
 * carriers. The driver presenter is attached in init and detached in onDestroy, apart from the
 * base class's mPresenter. A successful post sends ReFrePlanBean on the RxBus and closes the page.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.OrderDriverBean
import com.lorvovo.owner.bean.ReFrePlanBean
import com.lorvovo.owner.ui.adapter.OrderDriverApter
import com.lorvovo.owner.ui.presenter.OrderDriverPresenter
import com.lorvovo.owner.ui.presenter.SendOrderPresenter
import com.lorvovo.owner.ui.view.OrderDriverView
import com.lorvovo.owner.ui.view.SendOrderView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_send_order.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 派单：给所选熟车发抢单（SendPriceActivity 复用本页发布到货源中心）
 */
open class SendOrderActivity : BaseActivity<SendOrderView, SendOrderPresenter>(), SendOrderView, OrderDriverView {

    /**
     * Overridden by SendPriceActivity; init and send read it to choose the path.
     */
    open val toSourcing = false
    var orderPlanId = ""
    private val drivers = ArrayList<OrderDriverBean>()
    /**
     * Attached and detached by hand in this class, since the base class handles only mPresenter.
     */
    private val driverPresenter = OrderDriverPresenter()
    /**
     * Fills the time fields and also parses them back, so typed times must match yyyy-MM-dd HH:mm.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun getLayout(): Int = R.layout.activity_send_order

    override fun initPresenter(): SendOrderPresenter = SendOrderPresenter()

    override fun init(savedInstanceState: Bundle?) {
        orderPlanId = intent.getStringExtra("orderPlanId") ?: ""
        // freightMoney is divided by 100 for display, so "12345" shows 123.45. A missing or
        // non-numeric value shows 0.0.
        val money = (intent.getStringExtra("freightMoney") ?: "").toDoubleOrNull() ?: 0.0
        tvPlanMoney.text = "计划运费：${money / 100}元/${intent.getStringExtra("meteringCompany")}"
        etStartTime.setText(format.format(Date()))
        // The default end is 24 × 3600 × 1000 = 86,400,000 ms after now, one day after the default
        // start.
        etEndTime.setText(format.format(Date(System.currentTimeMillis() + 24 * 3600 * 1000L)))
        btnSend.setOnClickListener { send() }
        if (toSourcing) {
            rclView.visibility = View.GONE
        } else {
            driverPresenter.attachView(this)
            driverPresenter.getCustTranList(orderPlanId)
        }
    }

    override fun findTranSuccess(data: List<OrderDriverBean>) {
        drivers.clear()
        drivers.addAll(data)
        val adapter = OrderDriverApter(R.layout.item_order_driver, drivers)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        // Each tap flips isClick on that driver and redraws the list; send later collects only the
        // drivers whose isClick is true.
        adapter.setOnItemChildClickListener { a, view, position ->
            drivers[position].isClick = !drivers[position].isClick
            a.notifyDataSetChanged()
        }
    }

    /**
     * The checks run in the order of the when, and the first failure shows a toast and stops. An
     * empty price field is therefore reported before a bad time.
     */
    private fun send() {
        val high = etHighNum.text.toString().trim().toIntOrNull()
        val low = etLowNum.text.toString().trim().toIntOrNull()
        // A parsed time becomes epoch seconds (milliseconds / 1000). Unparsable text gives null
        // and then fails the time check.
        val start = try { format.parse(etStartTime.text.toString().trim())!!.time / 1000 } catch (e: Exception) { null }
        val end = try { format.parse(etEndTime.text.toString().trim())!!.time / 1000 } catch (e: Exception) { null }
        val num = etBillNum.text.toString().trim()
        val ids = ArrayList<String>()
        drivers.filter { it.isClick }.forEach { ids.add(it.tranId) }
        when {
            high == null || low == null -> RxToast.info("请输入价格区间")
            // Equal bounds pass; only low above high is rejected. In the same way, end equal to
            // start passes the time check.
            low > high -> RxToast.info("无效议价区间")
            start == null || end == null -> RxToast.info("请输入正确的时间")
            end < start -> RxToast.info("开始时间不能大于结束时间")
            num == "" -> RxToast.info("请输入有效单数")
            // Carriers are required only on the dispatch path; the sourcing path skips this check.
            !toSourcing && ids.isEmpty() -> RxToast.info("请选择车辆")
            // Prices go out multiplied by 100 as strings, so high 50 and low 40 become "5000" and
            // "4000".
            toSourcing -> mPresenter.publishSourcingCenter("${high * 100}", "${low * 100}", "$start", "$end", orderPlanId, num)
            else -> mPresenter.postGrabOrders(ids, "${high * 100}", "${low * 100}", "$start", "$end", orderPlanId, num)
        }
    }

    override fun postGrabOrdersSuccess() {
        RxToast.info("发布成功")
        // Subscribers to ReFrePlanBean are notified before this page closes.
        RxBus.getDefault().post(ReFrePlanBean())
        finish()
    }

    override fun onDestroy() {
        driverPresenter.detachView()
        super.onDestroy()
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

    override fun getTitleStr(): String = "派单"
}
