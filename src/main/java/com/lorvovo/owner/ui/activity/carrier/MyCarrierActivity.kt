/*
 * Lists the shipper's carriers and acts on each row. The list loads in init, again after
 * AddCarrierActivity returns RESULT_OK, and after every successful toggle or delete through
 * updateSuccess. The adapter and its click listener are created on the first result and reused
 * afterwards, since myData is refilled in place. The plan button opens CarrierPlanActivity with
 * the row's carrierId.
 */
package com.lorvovo.owner.ui.activity.carrier

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.MyCarrierBean
import com.lorvovo.owner.ui.adapter.MyCarrierApter
import com.lorvovo.owner.ui.presenter.MyCarrierPresenter
import com.lorvovo.owner.ui.view.MyCarrierView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_my_carrier.*

/**
 * 我的承运商：启用/停用、删除、查看委托计划
 */
class MyCarrierActivity : BaseActivity<MyCarrierView, MyCarrierPresenter>(), MyCarrierView {

    private val myData = ArrayList<MyCarrierBean>()
    private var mAdapter: MyCarrierApter? = null

    override fun getLayout(): Int = R.layout.activity_my_carrier

    override fun initPresenter(): MyCarrierPresenter = MyCarrierPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findShipperAddsCarrier()
        val add = findViewById<TextView>(R.id.right_tv)
        add.visibility = View.VISIBLE
        add.text = "添加"
        // Request code 1; onActivityResult reloads on RESULT_OK without checking which request
        // returned.
        add.setOnClickListener { startActivityForResult(Intent(context, AddCarrierActivity::class.java), 1) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is read from the result; a fresh query picks up the new carrier.
        if (resultCode == Activity.RESULT_OK) mPresenter.findShipperAddsCarrier()
    }

    override fun findSucess(data: List<MyCarrierBean>) {
        // Refilled in place so the adapter built on the first call keeps pointing at the current
        // rows.
        myData.clear()
        myData.addAll(data)
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = MyCarrierApter(R.layout.item_my_carrier, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = myData[position]
            when (view.id) {
                // 1 启用中，点“停用”置 0；其余点“启用”置 1
                R.id.btnStop -> mPresenter.updateCustCarriersConsignor(item.carriersConsignorId, if (item.startStopState == 1) 0 else 1)
                // Deletes by the link id carriersConsignorId, not carrierId; updateSuccess then
                // reloads.
                R.id.btuDelete -> mPresenter.deleteCarrierAddsShipper(item.carriersConsignorId)
                R.id.btnQueryWeiTuo -> {
                    val bundle = Bundle()
                    bundle.putInt("carrierId", item.carrierId)
                    RxActivityTool.skipActivity(context, CarrierPlanActivity::class.java, bundle)
                }
            }
        }
    }

    // Shared success path for toggle and delete; the server text in data is not shown.
    override fun updateSuccess(data: String) {
        RxToast.info("操作成功")
        mPresenter.findShipperAddsCarrier()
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

    override fun getTitleStr(): String = "我的承运商"
}
