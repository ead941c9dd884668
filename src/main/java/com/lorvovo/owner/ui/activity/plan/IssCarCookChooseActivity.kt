/*
 * Lists the cars tied to a plan and lets the user tick any number of them before returning. The
 * presenter answers clickPlanCar in findSucess, which fills myData and attaches an adapter; row
 * taps toggle the isClick flag on those same objects. btnSure then returns the ticked subset.
 */
package com.lorvovo.owner.ui.activity.plan

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.IssCarCookChooseBean
import com.lorvovo.owner.ui.adapter.IssueCarCookChooseApter
import com.lorvovo.owner.ui.presenter.IssCarCookChoosePresenter
import com.lorvovo.owner.ui.view.IssCarCookChooseView
import kotlinx.android.synthetic.main.activity_iss_car_cook_choose.*

/**
 * Picks ripe cars (熟车) for a grab order; returns the ticked ones as "clickCar" with result code 2.
 */
class IssCarCookChooseActivity : BaseActivity<IssCarCookChooseView, IssCarCookChoosePresenter>(), IssCarCookChooseView {

    private val myData = ArrayList<IssCarCookChooseBean>()

    override fun getLayout(): Int = R.layout.activity_iss_car_cook_choose

    override fun initPresenter(): IssCarCookChoosePresenter = IssCarCookChoosePresenter()

    override fun init(savedInstanceState: Bundle?) {
        // The planNum extra selects which cars are loaded, and the list arrives in findSucess.
        mPresenter.clickPlanCar(intent.getStringExtra("planNum"))
        btnSure.setOnClickListener {
            // Only ticked entries are returned, copied into a new ArrayList.
            // IssueOrderCarChooseActivity uses the same key clickCar with result code 1, so only
            // the result code differs between the two results.
            setResult(2, Intent().putExtra("clickCar", ArrayList(myData.filter { it.isClick })))
            finish()
        }
    }

    override fun findSucess(data: List<IssCarCookChooseBean>) {
        myData.clear()
        myData.addAll(data)
        // A new adapter is built over myData on each response. A tap on any child view of a row
        // flips that entry's isClick and redraws only that row.
        val adapter = IssueCarCookChooseApter(R.layout.item_issue_car_choose, myData)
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

    override fun getTitleStr(): String = "选择熟车"
}
