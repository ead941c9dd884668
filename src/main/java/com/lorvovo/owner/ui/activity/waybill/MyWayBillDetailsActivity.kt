/*
 * Shows one waybill, looked up by the number passed in the "waybillNum" intent extra. init sends
 * four presenter requests in a row, for the details, the pick-up and receipt points, the track
 * points and the car's current position. Each answer comes back through its own view callback.
 * Each callback writes only its own text views, so none of them depends on another having run
 * first. Nothing is kept between callbacks except what the views show.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.FindCarLocationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillDetailsBean
import com.lorvovo.owner.ui.presenter.MyWayBillDetailsPresenter
import com.lorvovo.owner.ui.view.MyWayBillDetailsView
import kotlinx.android.synthetic.main.activity_my_way_bill_details.*

/**
 * 运单详情: the waybill, its pick-up and receipt points, where its car is and how many track points it has.
 */
class MyWayBillDetailsActivity : BaseActivity<MyWayBillDetailsView, MyWayBillDetailsPresenter>(), MyWayBillDetailsView {

    override fun getLayout(): Int = R.layout.activity_my_way_bill_details

    override fun initPresenter(): MyWayBillDetailsPresenter = MyWayBillDetailsPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so the requests and the number label still get
        // a non-null value.
        val waybillNum = intent.getStringExtra("waybillNum") ?: ""
        tvWayBillNum.text = waybillNum
        mPresenter.findWayBillDetails(waybillNum)
        mPresenter.findWaybillPickU(waybillNum)
        mPresenter.findWaybillLocus(waybillNum)
        mPresenter.findCarLocationByWaybillNum(waybillNum, 1)
    }

    override fun findSucess(data: WayBillDetailsBean) {
        tvPlanNum.text = data.planSerialNum
        tvGoods.text = "${data.goodsName}  ${data.wayName}"
        tvDriver.text = "${data.driverName} ${data.driverPhone} ${data.plateNum}"
        // freight is divided by 100.0 to turn hundredths into yuan as a Double, so 12345 shows as
        // 123.45元/ and then the unit, and 12300 shows as 123.0.
        tvFreight.text = "${data.freight / 100.0}元/${data.unit}"
        tvNum.text = "${data.pickGoodsNum} / ${data.receiptAmount}"
    }

    override fun findCarSuccess(data: FindCarLocationBean) {
        tvCarNow.text = "${data.longitude}, ${data.latitude}"
    }

    override fun findSendSuccess(data: NowAddressBean) {
        tvSendPoint.text = "${data.deliveryLongitude}, ${data.deliveryLatitude}"
        // A null or empty receipt longitude shows 未收货 instead of coordinates; the receipt latitude
        // is not checked on its own.
        tvGetPoint.text = if (data.receiptLongitude.isNullOrEmpty()) "未收货" else "${data.receiptLongitude}, ${data.receiptLatitude}"
    }

    override fun findCarAddressSuccess(data: List<CarAddressBean>) {
        // Only the number of points is shown, so an empty list reads 0个轨迹点.
        tvTrack.text = "${data.size}个轨迹点"
    }

    // The base handling runs first, then this screen is finished.
    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    // initEventAndData, refreData and loadMore do nothing, because all loading happens once in
    // init.
    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "运单详情"
}
