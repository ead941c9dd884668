/*
 * Picks one value of a waybill filter field. The "type" extra names the field and is sent to the
 * presenter, together with the carrier and plan ids when a positive carrierId is given. The reply
 * is a list of strings. Tapping one returns it as "content" with RESULT_OK and closes the screen.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.ui.adapter.BillChooseApter
import com.lorvovo.owner.ui.presenter.ChooseWayBillPresenter
import com.lorvovo.owner.ui.view.ChooseWayBillView
import kotlinx.android.synthetic.main.activity_choose_way_bill.*

/**
 * 运单筛选项选择: the values of one filter field; the tapped one returns as "content".
 */
class ChooseWayBillActivity : BaseActivity<ChooseWayBillView, ChooseWayBillPresenter>(), ChooseWayBillView {

    // Indexed by type. Entry 0 is empty, so types 1 to 6 line up with their labels.
    private val titles = arrayOf("", "计划单号", "运单号", "司机姓名", "司机电话", "车牌号", "货物名称")

    override fun getLayout(): Int = R.layout.activity_choose_way_bill

    override fun initPresenter(): ChooseWayBillPresenter = ChooseWayBillPresenter()

    override fun init(savedInstanceState: Bundle?) {
        val carrierId = intent.getIntExtra("carrierId", 0)
        // carrierId defaults to 0, so without that extra the one-argument call is used. Type
        // defaults to 1, and orderPlanId defaults to 0.
        if (carrierId > 0) mPresenter.waybillQueryConditions(intent.getIntExtra("type", 1), carrierId, intent.getIntExtra("orderPlanId", 0))
        else mPresenter.waybillQueryConditions(intent.getIntExtra("type", 1))
    }

    override fun findSuccess(data: List<String>) {
        val adapter = BillChooseApter(R.layout.item_bill_choose, data.toMutableList())
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemClickListener { a, view, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("content", data[position]))
            finish()
        }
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

    // Here type defaults to 0, while init defaults it to 1. getOrElse returns an empty label for
    // any index outside the array, so type 9 gives just "选择".
    override fun getTitleStr(): String = "选择" + titles.getOrElse(intent.getIntExtra("type", 0)) { "" }
}
