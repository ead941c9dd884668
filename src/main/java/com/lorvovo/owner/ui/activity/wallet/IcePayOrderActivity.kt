/*
 * Pages frozen orders ten at a time into myData, which the adapter holds directly. Refresh resets
 * page to 1, and load more advances it. findSucess clears the list only for page 1, so later pages
 * append. The adapter is created on the first reply and only notified after that.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.WaitPayOrderBean
import com.lorvovo.owner.ui.adapter.IcePayOrderApter
import com.lorvovo.owner.ui.presenter.WaitPayOrderPresenter
import com.lorvovo.owner.ui.view.WaitPayOrderView
import kotlinx.android.synthetic.main.activity_ice_pay_order.*

/**
 * 冻结订单: waybills whose money is frozen, ten a page (pull to refresh, load more).
 */
class IcePayOrderActivity : BaseActivity<WaitPayOrderView, WaitPayOrderPresenter>(), WaitPayOrderView {

    // Shared with the adapter, so it is changed in place and never replaced.
    private val myData = ArrayList<WaitPayOrderBean.RecodsBean>()
    private var mAdapter: IcePayOrderApter? = null
    private var page = 1

    override fun getLayout(): Int = R.layout.activity_ice_pay_order

    override fun initPresenter(): WaitPayOrderPresenter = WaitPayOrderPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.custFindFreezeList(page, 10)
    }

    override fun findSucess(data: WaitPayOrderBean) {
        // Example: after pages 1 and 2, a refresh sets page back to 1. Its reply then clears the
        // 20 rows before adding the new first ten.
        if (page == 1) myData.clear()
        myData.addAll(data.records)
        if (mAdapter == null) {
            mAdapter = IcePayOrderApter(R.layout.item_ice_pay_order, myData)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun custSuccess(data: String) {
    }

    override fun refreData() {
        page = 1
        mPresenter.custFindFreezeList(page, 10)
    }

    override fun loadMore() {
        // page is incremented before the request goes out, so it already names the page being
        // loaded when findSucess runs.
        mPresenter.custFindFreezeList(++page, 10)
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun getTitleStr(): String = "冻结订单"
}
