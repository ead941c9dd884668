/*
 * Shows trip points as text read from intent extras, with no request. init builds one multi-line
 * text from four coordinate pairs, each formatted by point, and adds the count of the "car" list.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.base.BaseView
import kotlinx.android.synthetic.main.activity_map_show.*

/**
 * 运输轨迹：没有地图 SDK，各点以文字列出
 */
class MapActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun getLayout(): Int = R.layout.activity_map_show

    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl()

    override fun init(savedInstanceState: Bundle?) {
        // Only the size is used; a missing or non-list extra counts as 0 points.
        val car = intent.getSerializableExtra("car") as? ArrayList<*>
        tvMapText.text = "计划发货地：${point("fd", "fr")}\n计划收货地：${point("sd", "sr")}\n" +
                "提货位置：${point("sendd", "sendr")}\n签收位置：${point("getd", "getr")}\n" +
                "轨迹点：${car?.size ?: 0} 个"
    }

    // Reads the longitude and latitude extras named by lng and lat, each 0.0 when absent. Only
    // when both are zero does it show 暂无: fd=0.0, fr=0.0 gives 暂无, while fd=120.5, fr=0.0 prints
    // both numbers.
    private fun point(lng: String, lat: String): String {
        val x = intent.getDoubleExtra(lng, 0.0)
        val y = intent.getDoubleExtra(lat, 0.0)
        return if (x == 0.0 && y == 0.0) "暂无" else "经度 $x，纬度 $y"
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

    override fun getTitleStr(): String = "运输轨迹"
}
