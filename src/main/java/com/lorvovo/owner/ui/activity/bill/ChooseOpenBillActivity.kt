/*
 * Lets the user pick one option and returns it to the caller. init passes type, goodsName and
 * wayName from the intent to settleQueryConditions. findSuccess lists the strings, and a tap
 * returns the chosen one as content with RESULT_OK and closes the page.
 */
package com.lorvovo.owner.ui.activity.bill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.ui.adapter.BillChooseApter
import com.lorvovo.owner.ui.presenter.ChooseOpenBillPresenter
import com.lorvovo.owner.ui.view.ChooseOpenBillView
import kotlinx.android.synthetic.main.activity_choose_open_bill.*

/**
 * 开票筛选项选择，选中一项后以 content 返回
 */
class ChooseOpenBillActivity : BaseActivity<ChooseOpenBillView, ChooseOpenBillPresenter>(), ChooseOpenBillView {

    // Indexed by type for the title, with index 0 unused: 6 gives 选择货物名称 and 7 gives 选择运输方式.
    private val titles = arrayOf("", "计划单号", "运单号", "司机姓名", "司机电话", "车牌号", "货物名称", "运输方式")

    override fun getLayout(): Int = R.layout.activity_choose_open_bill

    override fun initPresenter(): ChooseOpenBillPresenter = ChooseOpenBillPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // A missing type is sent as 1 here.
        mPresenter.settleQueryConditions(intent.getIntExtra("type", 1),
                intent.getStringExtra("goodsName") ?: "", intent.getStringExtra("wayName") ?: "")
    }

    override fun findSuccess(t: List<String>) {
        val data = t.toMutableList()
        val adapter = BillChooseApter(R.layout.item_bill_choose, data)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        // Returns the tapped string. Leaving through onBackIv sets no result, which
        // BillManageActivity's RESULT_OK check skips.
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

    // A type outside the array adds nothing after 选择.
    override fun getTitleStr(): String = "选择" + titles.getOrElse(intent.getIntExtra("type", 0)) { "" }
}
