/*
 * Lists the shipper's carriers and entrusts one plan to the carrier the user taps. It reuses the
 * layout of MyCarrierActivity and builds a new adapter on each result. orderPlanId is read from
 * the intent at tap time and defaults to 0. On success the server message is shown,
 * ReFreCarrierPlanBean is posted on RxBus and the screen closes.
 */
package com.lorvovo.owner.ui.activity.carrier

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.MyCarrierBean
import com.lorvovo.owner.bean.ReFreCarrierPlanBean
import com.lorvovo.owner.ui.adapter.WeiPaiCarrierApter
import com.lorvovo.owner.ui.presenter.WeiPaiCarrierPresenter
import com.lorvovo.owner.ui.view.WeiPaiCarrierView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_my_carrier.*

/**
 * 委托承运商 (orderPlanId)：列出我的承运商，点“委托”把计划委托给他
 */
class WeiPaiCarrierActivity : BaseActivity<WeiPaiCarrierView, WeiPaiCarrierPresenter>(), WeiPaiCarrierView {

    // Refilled on each result; the click listener indexes into it by position.
    private val myData = ArrayList<MyCarrierBean>()

    override fun getLayout(): Int = R.layout.activity_my_carrier

    override fun initPresenter(): WeiPaiCarrierPresenter = WeiPaiCarrierPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findShipperAddsCarrier()
    }

    override fun findSucess(data: List<MyCarrierBean>) {
        myData.clear()
        myData.addAll(data)
        val adapter = WeiPaiCarrierApter(R.layout.item_wei_pai_carrier, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemChildClickListener { a, view, position ->
            mPresenter.entrust(intent.getIntExtra("orderPlanId", 0), myData[position].carrierId)
        }
    }

    override fun conSuccess(data: String) {
        RxToast.info(data)
        RxBus.getDefault().post(ReFreCarrierPlanBean())
        finish()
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

    override fun getTitleStr(): String = "委托承运商"
}
