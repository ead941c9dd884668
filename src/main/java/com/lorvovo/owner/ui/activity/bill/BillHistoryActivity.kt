/*
 * Pages through invoice records. findSucess clears myData only for page 1, appends otherwise, and
 * builds the adapter with its handlers on the first result. A tap on a child view sends
 * updateStatus for that record. A tap on a row opens BillListActivity with its orderBillNum.
 * getSucess reloads from page 1.
 */
package com.lorvovo.owner.ui.activity.bill

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.BillHistoryBean
import com.lorvovo.owner.ui.adapter.BillHistoryApter
import com.lorvovo.owner.ui.presenter.BillHistoryPresenter
import com.lorvovo.owner.ui.view.BillHistoryView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_bill_history.*

/**
 * 开票记录：点行看其运单，邮寄中的可确认收到
 */
class BillHistoryActivity : BaseActivity<BillHistoryView, BillHistoryPresenter>(), BillHistoryView {

    private val myData = ArrayList<BillHistoryBean.RecordsBean>()
    private var mAdapter: BillHistoryApter? = null
    // Starts at 1. refreData resets it, and loadMore increments it before requesting.
    var page = 1

    override fun getLayout(): Int = R.layout.activity_bill_history

    override fun initPresenter(): BillHistoryPresenter = BillHistoryPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findApplyForBillhistory(page)
    }

    override fun findSucess(data: BillHistoryBean) {
        // Page 1 replaces the list and later pages append, so loading page 1 and then page 2 shows
        // both.
        if (page == 1) myData.clear()
        myData.addAll(data.records)
        if (mAdapter == null) {
            mAdapter = BillHistoryApter(R.layout.item_bill_history, myData)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            // Child clicks confirm receipt; success arrives at getSucess.
            mAdapter!!.setOnItemChildClickListener { _, _, position -> mPresenter.updateStatus(myData[position].orderBillId) }
            mAdapter!!.setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                bundle.putString("orderBillNum", myData[position].orderBillNum)
                RxActivityTool.skipActivity(context, BillListActivity::class.java, bundle)
            }
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    // Reloads from page 1 so the changed status shows.
    override fun getSucess() {
        RxToast.info("已确认收到")
        refreData()
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
        page = 1
        mPresenter.findApplyForBillhistory(page)
    }

    override fun loadMore() {
        page++
        mPresenter.findApplyForBillhistory(page)
    }

    override fun getTitleStr(): String = "开票记录"
}
