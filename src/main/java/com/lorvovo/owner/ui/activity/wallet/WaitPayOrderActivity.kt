/*
 * Pages unpaid waybills ten at a time into myData. load always sends the current page with fixed
 * empty filters and status 1. Tapping a row opens a dialog whose two buttons call the check or the
 * pay request. paying records which button ran so custSuccess can word its notice, and after
 * either request succeeds the list reloads from page 1.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFreWalletBean
import com.lorvovo.owner.bean.WaitPayOrderBean
import com.lorvovo.owner.ui.adapter.IcePayOrderApter
import com.lorvovo.owner.ui.presenter.WaitPayOrderPresenter
import com.lorvovo.owner.ui.view.WaitPayOrderView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_wait_pay_order.*

/**
 * 待付款: waybills to settle, ten a page. A row offers 核对 (customerCheckList) and 付款
 * (customerCheckPay); a payment moves money, so the wallet is told to reload.
 */
class WaitPayOrderActivity : BaseActivity<WaitPayOrderView, WaitPayOrderPresenter>(), WaitPayOrderView {

    private val myData = ArrayList<WaitPayOrderBean.RecodsBean>()
    private var mAdapter: IcePayOrderApter? = null
    private var page = 1
    // Set just before each request and read by custSuccess, so it reflects the most recently
    // tapped button.
    private var paying = false

    override fun getLayout(): Int = R.layout.activity_wait_pay_order

    override fun initPresenter(): WaitPayOrderPresenter = WaitPayOrderPresenter()

    override fun init(savedInstanceState: Bundle?) {
        load()
    }

    private fun load() {
        mPresenter.findOrderSettleListCustomer(page, 10, "", "", "", 1, "", "")
    }

    override fun findSucess(data: WaitPayOrderBean) {
        // Only page 1 replaces the rows; later pages append to them.
        if (page == 1) myData.clear()
        myData.addAll(data.records)
        // From the second reply on, the existing adapter already holds myData. A notify is enough,
        // and the click listener is not added again.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = IcePayOrderApter(R.layout.item_ice_pay_order, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val waybillNum = myData[position].waybillNum
            AlertDialog.Builder(context).setTitle("运单 $waybillNum")
                .setNegativeButton("核对") { _, _ -> paying = false; mPresenter.customerCheckList(waybillNum) }
                .setPositiveButton("付款") { _, _ -> paying = true; mPresenter.customerCheckPay(waybillNum) }
                .show()
        }
    }

    override fun custSuccess(data: String) {
        RxToast.info(if (paying) "付款成功" else "核对成功")
        // Only a payment posts ReFreWalletBean; a check reloads this list alone.
        if (paying) RxBus.getDefault().post(ReFreWalletBean())
        // Resetting to page 1 makes findSucess clear the list, so rows from later pages are
        // dropped until they are loaded again.
        page = 1
        load()
    }

    override fun refreData() {
        page = 1
        load()
    }

    override fun loadMore() {
        // page is incremented before loading, so findSucess sees the page that was requested.
        page++
        load()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun getTitleStr(): String = "待付款"
}
