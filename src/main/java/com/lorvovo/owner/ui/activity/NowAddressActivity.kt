/*
 * Shows the origin and the vehicle's current position as text taken from intent extras, with no
 * request.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.base.BaseView
import kotlinx.android.synthetic.main.activity_map_show.*

/**
 * 车辆当前位置：没有地图 SDK，以文字列出
 */
class NowAddressActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun getLayout(): Int = R.layout.activity_map_show

    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl()

    override fun init(savedInstanceState: Bundle?) {
        // The origin comes from string extras s and t. The vehicle position comes from double
        // extras cars and cart, which print 0.0 when absent.
        tvMapText.text = "发货地：经度 ${intent.getStringExtra("s")}，纬度 ${intent.getStringExtra("t")}\n" +
                "车辆当前位置：经度 ${intent.getDoubleExtra("cars", 0.0)}，纬度 ${intent.getDoubleExtra("cart", 0.0)}"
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

    override fun getTitleStr(): String = "当前位置"
}
