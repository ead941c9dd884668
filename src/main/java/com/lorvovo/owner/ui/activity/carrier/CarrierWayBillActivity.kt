/*
 * Pages through the waybills of one carrier's plan and routes row taps to location, map, receipt
 * and detail screens. getFindGoods is always called with "1", page, 10, carrierId, orderPlanId and
 * waybillNum. findSucess clears myData only for page 1 and appends otherwise. The filter action
 * returns a waybill number that becomes waybillNum and restarts at page 1. The map and location
 * views each need chained requests, and their callbacks read selectorData, the row tapped last.
 */
package com.lorvovo.owner.ui.activity.carrier

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.CarLoationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillBean
import com.lorvovo.owner.ui.activity.MapActivity
import com.lorvovo.owner.ui.activity.NowAddressActivity
import com.lorvovo.owner.ui.activity.waybill.ChooseWayBillActivity
import com.lorvovo.owner.ui.activity.waybill.MyWayBillDetailsActivity
import com.lorvovo.owner.ui.activity.waybill.ReceiptWayBillActivity
import com.lorvovo.owner.ui.adapter.CarrierWayBillApter
import com.lorvovo.owner.ui.presenter.CarrierWayBillPresenter
import com.lorvovo.owner.ui.view.CarrierWayBilView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_carrier_way_bill.*

/**
 * 承运商某计划下的运单
 */
class CarrierWayBillActivity : BaseActivity<CarrierWayBilView, CarrierWayBillPresenter>(), CarrierWayBilView {

    // Default 0 when the caller passes no extra; used in every query and in the filter bundle.
    var carrierId = 0
    var orderPlanId = 0
    // The page last requested; loadMore raises it before the call and refreData resets it to 1.
    var page = 1
    // Filter returned by ChooseWayBillActivity; empty until one comes back.
    var waybillNum = ""
    private val myData = ArrayList<WayBillBean.RecordsBean>()
    private var mAdapter: CarrierWayBillApter? = null
    // The row tapped last; the async callbacks below read its number and coordinates, so a later
    // tap before a reply changes what they use.
    private var selectorData = WayBillBean.RecordsBean()
    // Sender and receiver points from findSendSuccess, kept until findCarAddressSuccess builds the
    // map bundle.
    private var addressBean = NowAddressBean()

    override fun getLayout(): Int = R.layout.activity_carrier_way_bill

    override fun initPresenter(): CarrierWayBillPresenter = CarrierWayBillPresenter()

    override fun init(savedInstanceState: Bundle?) {
        carrierId = intent.getIntExtra("carrierId", 0)
        orderPlanId = intent.getIntExtra("orderPlanId", 0)
        mPresenter.getFindGoods("1", page, 10, carrierId, orderPlanId, waybillNum)
        initFilter()
    }

    private fun initFilter() {
        val filter = findViewById<TextView>(R.id.right_tv)
        filter.visibility = View.VISIBLE
        filter.text = "筛选"
        filter.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putInt("carrierId", carrierId)
            bundle.putInt("orderPlanId", orderPlanId)
            // Request code 2; onActivityResult does not check it, only RESULT_OK and non-null
            // data.
            RxActivityTool.skipActivityForResult(this, ChooseWayBillActivity::class.java, bundle, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A result without content sets the filter back to an empty string.
            waybillNum = data.getStringExtra("content") ?: ""
            refreData()
        }
    }

    override fun refreData() {
        page = 1
        mPresenter.getFindGoods("1", page, 10, carrierId, orderPlanId, waybillNum)
    }

    // Increments before asking: if page is 3, the call asks for page 4 and findSucess appends its
    // records.
    override fun loadMore() {
        page++
        mPresenter.getFindGoods("1", page, 10, carrierId, orderPlanId, waybillNum)
    }

    override fun findSucess(data: WayBillBean) {
        // Only the first page replaces the list; pages from loadMore append to it.
        if (page == 1) myData.clear()
        myData.addAll(data.records)
        // The adapter and listener are built on the first result; later pages only notify.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = CarrierWayBillApter(R.layout.item_carrier_way_bill, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            selectorData = myData[position]
            val bundle = Bundle()
            when (view.id) {
                // The reply arrives in findCarSuccess.
                R.id.tvNowAddress -> mPresenter.findCarLocationByWaybillNum(selectorData.waybillNum)
                // First of two requests: findSendSuccess then asks for the track, and the chain
                // ends in findCarAddressSuccess.
                R.id.tvWayShow -> mPresenter.findWaybillPickU(selectorData.waybillNum)
                R.id.tvFustGet -> {
                    bundle.putString("pickGoodsNum", selectorData.pickGoodsNum)
                    bundle.putString("receiptAmount", selectorData.receiptAmount)
                    bundle.putString("waybillNum", selectorData.waybillNum)
                    RxActivityTool.skipActivity(context, ReceiptWayBillActivity::class.java, bundle)
                }
                else -> {
                    bundle.putString("waybillNum", selectorData.waybillNum)
                    RxActivityTool.skipActivity(context, MyWayBillDetailsActivity::class.java, bundle)
                }
            }
        }
    }

    // Keys as written: "s" gets the row's delivery longitude and "t" its latitude, both as
    // strings; "cart" gets the car latitude and "cars" the car longitude, both as doubles.
    override fun findCarSuccess(data: CarLoationBean) {
        val bundle = Bundle()
        bundle.putString("s", selectorData.deliveryLongitude.toString())
        bundle.putString("t", selectorData.deliveryLatitude.toString())
        bundle.putDouble("cart", data.latitude)
        bundle.putDouble("cars", data.longitude)
        RxActivityTool.skipActivity(context, NowAddressActivity::class.java, bundle)
    }

    // addressBean must be stored before the track request, because findCarAddressSuccess reads it.
    override fun findSendSuccess(data: NowAddressBean) {
        addressBean = data
        mPresenter.findWaybillLocus(selectorData.waybillNum)
    }

    // Combines the row's delivery and receipt points, the points held in addressBean, the track
    // list copied into a serializable ArrayList, and the waybill status as a string.
    override fun findCarAddressSuccess(data: List<CarAddressBean>) {
        val bundle = Bundle()
        bundle.putDouble("fd", selectorData.deliveryLongitude)
        bundle.putDouble("fr", selectorData.deliveryLatitude)
        bundle.putDouble("sd", selectorData.receiptLongitude)
        bundle.putDouble("sr", selectorData.receiptLatitude)
        bundle.putDouble("sendd", toDouble(addressBean.deliveryLongitude))
        bundle.putDouble("sendr", toDouble(addressBean.deliveryLatitude))
        bundle.putDouble("getd", toDouble(addressBean.receiptLongitude))
        bundle.putDouble("getr", toDouble(addressBean.receiptLatitude))
        bundle.putSerializable("car", ArrayList(data))
        bundle.putString("tag", selectorData.waybillStatus.toString())
        RxActivityTool.skipActivity(context, MapActivity::class.java, bundle)
    }

    // Empty or null text gives 0.0 and "116.4" gives 116.4; text that is not a number throws
    // NumberFormatException.
    private fun toDouble(s: String?): Double = if (TextUtils.isEmpty(s)) 0.0 else s!!.toDouble()

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun getTitleStr(): String = "查看运单"
}
