/*
 * Lists the drivers' offers for one plan and lets the user accept or refuse each one. init binds a
 * single adapter to offers and requests page 1. findSucess refills that list in place. Both
 * actions end with a refetch of page 1, and accepting also posts a refresh event.
 */
package com.lorvovo.owner.ui.activity.plan

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFrePlanBean
import com.lorvovo.owner.bean.WaitPieceBean
import com.lorvovo.owner.ui.adapter.WaitPieceApter
import com.lorvovo.owner.ui.presenter.WaitPiecePresenter
import com.lorvovo.owner.ui.view.WaitPieceView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_wait_piece.*

/**
 * 司机报价 on the plan orderPlanId: accept one offer or refuse it.
 */
class WaitPieceActivity : BaseActivity<WaitPieceView, WaitPiecePresenter>(), WaitPieceView {

    private var orderPlanId = ""
    private val offers = ArrayList<WaitPieceBean.RecordsBean>()

    override fun getLayout(): Int = R.layout.activity_wait_piece

    override fun initPresenter(): WaitPiecePresenter = WaitPiecePresenter()

    override fun init(savedInstanceState: Bundle?) {
        orderPlanId = intent.getStringExtra("orderPlanId") ?: ""
        // The adapter is built once over offers. findSucess refills that same list and notifies,
        // so the adapter never needs replacing.
        val adapter = WaitPieceApter(R.layout.item_wait_piece, offers)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        // btnSure accepts the offer through sendOrder, and any other child view of the row refuses
        // it; both use that row's vieOrderId.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnSure) mPresenter.sendOrder(offers[position].vieOrderId)
            else mPresenter.cancelVieOrder(offers[position].vieOrderId)
        }
        // Only page 1 is requested, both here and on every reload.
        mPresenter.findOfferOrder(orderPlanId, 1)
    }

    override fun findSucess(data: WaitPieceBean) {
        offers.clear()
        offers.addAll(data.records)
        rclView.adapter!!.notifyDataSetChanged()
    }

    override fun sendSucess(data: String) {
        RxToast.info(data)
        // Accepting posts ReFrePlanBean before refetching. pleaseSucess refetches without posting.
        RxBus.getDefault().post(ReFrePlanBean())
        mPresenter.findOfferOrder(orderPlanId, 1)
    }

    override fun pleaseSucess(data: String) {
        RxToast.info(data)
        mPresenter.findOfferOrder(orderPlanId, 1)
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

    override fun getTitleStr(): String = "司机报价"
}
