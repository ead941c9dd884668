/*
 * init requests the message list and wires the read-all button. findSucess shows each result.
 * readSucess shows a toast, posts a MessageReadBean on RxBus and requests the same list again.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.MessageBean
import com.lorvovo.owner.bean.MessageReadBean
import com.lorvovo.owner.ui.adapter.BillStatusApter
import com.lorvovo.owner.ui.presenter.BillStatusPresenter
import com.lorvovo.owner.ui.view.BillStatusView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_bill_status.*

/**
 * 单据状态（消息类型 2）
 */
class BillStatusActivity : BaseActivity<BillStatusView, BillStatusPresenter>(), BillStatusView {

    // A single list, refilled in place on every result and handed to the adapter once, when the
    // adapter is created.
    private val myData = ArrayList<MessageBean.RecordsBean>()
    private var mAdapter: BillStatusApter? = null

    override fun getLayout(): Int = R.layout.activity_bill_status

    override fun initPresenter(): BillStatusPresenter = BillStatusPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findMessageDetails(100, 1)
        btnReadAll.setOnClickListener { mPresenter.dealMessageDetail() }
    }

    override fun findSucess(data: MessageBean) {
        myData.clear()
        myData.addAll(data.records)
        // The adapter, layout manager and empty view are set up only on the first result. Later
        // results just refill myData and redraw.
        if (mAdapter == null) {
            mAdapter = BillStatusApter(R.layout.item_bill_status, myData)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun readSucess(data: String) {
        RxToast.info("已全部标为已读")
        RxBus.getDefault().post(MessageReadBean())
        // Uses the same arguments as init, so the list is fetched again after everything is
        // marked.
        mPresenter.findMessageDetails(100, 1)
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

    override fun getTitleStr(): String = "单据状态"
}
