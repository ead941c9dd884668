/*
 * Shows the waybills of one invoice. init reads orderBillNum from the intent and asks
 * BillListPresenter for them. findSucess shows the result in a fresh adapter with no click
 * handling.
 */
package com.lorvovo.owner.ui.activity.bill

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.OpenBillBean
import com.lorvovo.owner.ui.adapter.BillListApter
import com.lorvovo.owner.ui.presenter.BillListPresenter
import com.lorvovo.owner.ui.view.BillListView
import kotlinx.android.synthetic.main.activity_bill_list.*

/**
 * 一张发票的运单（orderBillNum 来自开票记录）
 */
class BillListActivity : BaseActivity<BillListView, BillListPresenter>(), BillListView {

    override fun getLayout(): Int = R.layout.activity_bill_list

    override fun initPresenter(): BillListPresenter = BillListPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findWaybillByBatch(intent.getStringExtra("orderBillNum") ?: "")
    }

    override fun findSucess(data: List<OpenBillBean.OpenBillDataBean>) {
        rclView.layoutManager = LinearLayoutManager(context)
        // Each result replaces the adapter. Unlike the other lists, this one sets no empty view.
        rclView.adapter = BillListApter(R.layout.item_bill_list, data)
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

    override fun getTitleStr(): String = "发票运单"
}
