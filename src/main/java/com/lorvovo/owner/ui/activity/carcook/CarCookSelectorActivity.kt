/*
 * Builds three single-choice option grids from one server response and lists the vehicles that
 * match the picks. findSucess fills groups: index 0 holds car types, 1 cargo names and 2 routes.
 * After any tap, a grid has exactly one checked item. The confirm button reads the checked title
 * of each group through chosen and passes them to selectorCarList. That result replaces cars and
 * refreshes the list adapter set up in init.
 */
package com.lorvovo.owner.ui.activity.carcook

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookBean
import com.lorvovo.owner.bean.CarCookSelectorBean
import com.lorvovo.owner.bean.CarCookSelectorItemBean
import com.lorvovo.owner.ui.adapter.CarCookApter
import com.lorvovo.owner.ui.adapter.CarSelectorApter
import com.lorvovo.owner.ui.presenter.CarCookSelectorPresnenter
import com.lorvovo.owner.ui.view.CarCookSelectorView
import kotlinx.android.synthetic.main.activity_car_cook_selector.*

/**
 * 熟车筛选：车型、货物、线路各选一项（可不选），列出符合的熟车
 */
class CarCookSelectorActivity : BaseActivity<CarCookSelectorView, CarCookSelectorPresnenter>(), CarCookSelectorView {

    // Index order matches lists and views in findSucess and the argument order of selectorCarList.
    private val groups = Array(3) { ArrayList<CarCookSelectorItemBean>() }
    private val cars = ArrayList<CarCookBean>()

    override fun getLayout(): Int = R.layout.activity_car_cook_selector

    override fun initPresenter(): CarCookSelectorPresnenter = CarCookSelectorPresnenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findSelectorList()
        rclView.layoutManager = LinearLayoutManager(context)
        // The adapter is created once over cars, so selector only has to refill that list.
        rclView.adapter = CarCookApter(R.layout.item_car_cook, cars)
        btnSure.setOnClickListener { mPresenter.selectorCarList(1, 100, chosen(0), chosen(1), chosen(2)) }
    }

    // Title of the first checked item, or an empty string when nothing in the group is checked, as
    // before any tap.
    private fun chosen(i: Int): String = groups[i].firstOrNull { it.isCheck }?.title ?: ""

    override fun findSucess(data: CarCookSelectorBean) {
        val lists = arrayOf(data.carType, data.cargoName, data.sendPutAddr)
        val views = arrayOf<RecyclerView>(rclCarType, rclCargoName, rclSendPut)
        for (i in 0..2) {
            groups[i].clear()
            // A null list from the server leaves that group empty.
            lists[i]?.forEach { groups[i].add(CarCookSelectorItemBean().apply { title = it }) }
            val adapter = CarSelectorApter(R.layout.item_car_selector, groups[i])
            views[i].layoutManager = GridLayoutManager(context, 3)
            views[i].adapter = adapter
            adapter.setOnItemChildClickListener { a, _, position ->
                groups[i].forEachIndexed { k, item -> item.isCheck = k == position }
                a.notifyDataSetChanged()
            }
        }
    }

    override fun selector(data: List<CarCookBean>) {
        cars.clear()
        cars.addAll(data)
        // Non-null because init set the adapter before any request could return.
        rclView.adapter!!.notifyDataSetChanged()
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

    override fun getTitleStr(): String = "熟车筛选"
}
