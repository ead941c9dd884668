/*
 * Searches carriers by one typed key and adds the found carrier to the shipper's list. The search
 * button refuses an empty key; otherwise findCarriersList returns a single bean that replaces
 * myData. A child tap on that row sends the carrier's id, phone, name and legal name to
 * saveShipperAddsCarrier. addSuccess shows the server text and finishes with RESULT_OK, which
 * makes MyCarrierActivity reload.
 */
package com.lorvovo.owner.ui.activity.carrier

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.AddCarrierBean
import com.lorvovo.owner.ui.adapter.AdCarrierApter
import com.lorvovo.owner.ui.presenter.AddCarrierPresenter
import com.lorvovo.owner.ui.view.AddCarrierView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_add_carrier.*

/**
 * 添加承运商：按手机号或名称查找，添加后返回我的承运商
 */
class AddCarrierActivity : BaseActivity<AddCarrierView, AddCarrierPresenter>(), AddCarrierView {

    // Holds at most one carrier, the latest search hit.
    private val myData = ArrayList<AddCarrierBean>()
    private var mAdapter: AdCarrierApter? = null

    override fun getLayout(): Int = R.layout.activity_add_carrier

    override fun initPresenter(): AddCarrierPresenter = AddCarrierPresenter()

    override fun init(savedInstanceState: Bundle?) {
        btnSearch.setOnClickListener {
            val key = etSearch.text.toString().trim()
            if (key.isEmpty()) RxToast.info("请输入承运商手机号或名称") else mPresenter.findCarriersList(key)
        }
    }

    override fun findSucess(data: AddCarrierBean) {
        myData.clear()
        myData.add(data)
        // The adapter and its listener are made on the first result only; later searches reuse
        // them over the same list.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = AdCarrierApter(R.layout.item_ad_carrier, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        // Any child view of the row triggers the add, because the view id is not checked.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = myData[position]
            mPresenter.saveShipperAddsCarrier(item.carrierId, item.carrierPhone, item.carrierName, item.carriersLegalName)
        }
    }

    override fun addSuccess(data: String) {
        RxToast.info(data)
        setResult(Activity.RESULT_OK)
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

    override fun getTitleStr(): String = "添加承运商"
}
