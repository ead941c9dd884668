/*
 * Lists price strategies by name. init requests them once, and findSucess builds the list from the
 * reply. Tapping a row opens TacTicsDetailsActivity with that strategy's id as a string extra,
 * under the key the details screen reads.
 */
package com.lorvovo.owner.ui.activity.tactics

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.TacticsBean
import com.lorvovo.owner.ui.adapter.BillChooseApter
import com.lorvovo.owner.ui.presenter.TacticsPresenter
import com.lorvovo.owner.ui.view.TacticsView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_tactics.*

/**
 * 价格策略：列出策略，点一条看详情
 */
class TacticsActivity : BaseActivity<TacticsView, TacticsPresenter>(), TacticsView {

    override fun getLayout(): Int = R.layout.activity_tactics

    override fun initPresenter(): TacticsPresenter = TacticsPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findPriceStrategy()
    }

    override fun findSucess(data: List<TacticsBean>) {
        // The adapter receives only the names. map keeps the order, so each row position still
        // indexes the matching entry of data, and the click handler relies on that.
        val adapter = BillChooseApter(R.layout.item_bill_choose, data.map { "${it.strategyName}" }.toMutableList())
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        // An empty reply shows layout_empty in place of the rows.
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // priceStrategyId is turned into a string because TacTicsDetailsActivity reads "id"
            // with getStringExtra.
            bundle.putString("id", data[position].priceStrategyId.toString())
            RxActivityTool.skipActivity(context, TacTicsDetailsActivity::class.java, bundle)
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

    override fun getTitleStr(): String = "价格策略"
}
