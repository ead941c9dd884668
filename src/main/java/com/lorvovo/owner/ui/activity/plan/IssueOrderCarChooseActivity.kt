/*
 * Lists the drivers that can serve a plan and lets the user tick any number of them before
 * returning. The presenter answers findPlanDriverCar in carFindSucess, which fills myData and
 * attaches an adapter; row taps toggle isClick on those same objects. btnSure then returns the
 * ticked subset.
 */
package com.lorvovo.owner.ui.activity.plan

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.PlanCarChooseBean
import com.lorvovo.owner.ui.adapter.IssueCarChooseApter
import com.lorvovo.owner.ui.presenter.IssueOrderCarChoosePresenter
import com.lorvovo.owner.ui.view.IssueOrderCarChooseView
import kotlinx.android.synthetic.main.activity_issue_order_car_choose.*

/**
 * Picks drivers for a grab order; returns the ticked ones as "clickCar" with result code 1.
 */
class IssueOrderCarChooseActivity : BaseActivity<IssueOrderCarChooseView, IssueOrderCarChoosePresenter>(), IssueOrderCarChooseView {

    private val myData = ArrayList<PlanCarChooseBean>()

    override fun getLayout(): Int = R.layout.activity_issue_order_car_choose

    override fun initPresenter(): IssueOrderCarChoosePresenter = IssueOrderCarChoosePresenter()

    override fun init(savedInstanceState: Bundle?) {
        // Both the planNum and carType extras go to the driver query, and either is null if the
        // caller did not set it.
        mPresenter.findPlanDriverCar(intent.getStringExtra("planNum"), intent.getStringExtra("carType"))
        btnSure.setOnClickListener {
            // Only ticked entries are returned, copied into a new ArrayList under clickCar.
            // IssCarCookChooseActivity returns the same key with code 2.
            setResult(1, Intent().putExtra("clickCar", ArrayList(myData.filter { it.isClick })))
            finish()
        }
    }

    override fun carFindSucess(data: List<PlanCarChooseBean>) {
        myData.clear()
        myData.addAll(data)
        // A fresh adapter is built over myData on each response. A tap on any row child flips that
        // entry's isClick and redraws only that row.
        val adapter = IssueCarChooseApter(R.layout.item_issue_car_choose, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemChildClickListener { a, view, position ->
            myData[position].isClick = !myData[position].isClick
            adapter.notifyItemChanged(position)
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

    override fun getTitleStr(): String = "选择司机"
}
