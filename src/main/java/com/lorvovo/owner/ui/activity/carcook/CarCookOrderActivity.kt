/*
 * Loads the order history of one vehicle, whose id arrives as ripeCarId, and lets each order start
 * a new dispatch. finSucess copies the result into orders, builds a fresh adapter each time and
 * wires the plan button. That button opens CarCodePlanActivity with this vehicle's id as the only
 * entry in ripeTranIds and the order's plan number prefilled. The next screen then only needs a
 * query before saving.
 */
package com.lorvovo.owner.ui.activity.carcook

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookOrderBean
import com.lorvovo.owner.ui.adapter.CarCookOrderApter
import com.lorvovo.owner.ui.presenter.CarCookOrderPresenter
import com.lorvovo.owner.ui.view.CarCookCOrderView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_car_cook_order.*

/**
 * 熟车的历史订单（ripeCarId）；选择计划给这辆车派单
 */
class CarCookOrderActivity : BaseActivity<CarCookCOrderView, CarCookOrderPresenter>(), CarCookCOrderView {

    private var ripeCarId = ""
    private val orders = ArrayList<CarCookOrderBean>()

    override fun getLayout(): Int = R.layout.activity_car_cook_order

    override fun initPresenter(): CarCookOrderPresenter = CarCookOrderPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id, which is still sent to the presenter.
        ripeCarId = intent.getStringExtra("ripeCarId") ?: ""
        mPresenter.findRipeOrder(ripeCarId)
    }

    override fun finSucess(data: List<CarCookOrderBean>) {
        orders.clear()
        orders.addAll(data)
        // A new adapter replaces the old one on every result; the click listener reads orders,
        // which holds the same rows.
        val adapter = CarCookOrderApter(R.layout.item_car_cook_order, orders)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnChoosePlan) {
                val bundle = Bundle()
                // A single id with no comma, so CarCodePlanActivity shows one vehicle.
                bundle.putString("ripeTranIds", ripeCarId)
                bundle.putString("planNum", orders[position].planSerialNum)
                RxActivityTool.skipActivity(context, CarCodePlanActivity::class.java, bundle)
            }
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

    override fun getTitleStr(): String = "历史订单"
}
