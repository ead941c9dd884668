/*
 * Manages one kind of saved address, chosen by the way extra, which defaults to 1. The list loads
 * with getFindWay(1, 100, way) in init, after any toggle or delete through updateSucess, and on
 * every RefreBean from RxBus. edit opens the editor for both new and existing rows, picking one of
 * two screens by way. myData is refilled in place so the first adapter and its listener stay in
 * use.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.FindAddrBean
import com.lorvovo.owner.bean.RefreBean
import com.lorvovo.owner.ui.adapter.ChooseWayApter
import com.lorvovo.owner.ui.presenter.NewChooseWayPresenter
import com.lorvovo.owner.ui.view.ChooseWayView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_new_choose_way.*

/**
 * 发货地管理 (way 1) / 收货地管理 (way 2). Delivery addresses are edited in ShouHuoActivity (which
 * saves its way extra) and receipt addresses in FaHuoActivity (which always saves "2"); both post
 * RefreBean when saved.
 */
class NewChooseWayActivity : BaseActivity<ChooseWayView, NewChooseWayPresenter>(), ChooseWayView {

    private val myData = ArrayList<FindAddrBean.RecordsBean>()
    private var mAdapter: ChooseWayApter? = null
    // Read once in init and reused for every reload and for the editor choice.
    private var way = 1

    override fun getLayout(): Int = R.layout.activity_new_choose_way

    override fun initPresenter(): NewChooseWayPresenter = NewChooseWayPresenter()

    override fun init(savedInstanceState: Bundle?) {
        way = intent.getIntExtra("way", 1)
        mPresenter.getFindWay(1, 100, way)
        btnNewAddress.setOnClickListener { edit(null) }
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RefreBean>() {
            override fun onEvent(t: RefreBean?) {
                mPresenter.getFindWay(1, 100, way)
            }
        })
    }

    // Null means a new address: name "" and id 0 are sent with no data entry; an existing row also
    // passes itself as data.
    private fun edit(item: FindAddrBean.RecordsBean?) {
        val bundle = Bundle()
        bundle.putString("name", item?.name ?: "")
        bundle.putInt("id", item?.addrId ?: 0)
        if (item != null) bundle.putSerializable("data", item)
        if (way == 1) {
            // Only this branch passes the way extra; the other screen gets name, id and data
            // alone.
            bundle.putInt("way", 1)
            RxActivityTool.skipActivity(context, ShouHuoActivity::class.java, bundle)
        } else {
            RxActivityTool.skipActivity(context, FaHuoActivity::class.java, bundle)
        }
    }

    override fun finWaySuccess(data: List<FindAddrBean.RecordsBean>) {
        myData.clear()
        myData.addAll(data)
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = ChooseWayApter(R.layout.item_choose_way, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = myData[position]
            when (view.id) {
                // Here close sends 1 and open sends 0 for the address's addrId.
                R.id.llChooseClose -> mPresenter.upDateWay(item.addrId, 1)
                R.id.llChooseOpen -> mPresenter.upDateWay(item.addrId, 0)
                R.id.tvClean -> mPresenter.deleteWay(item.addrId)
                R.id.tvWrite -> edit(item)
            }
        }
    }

    // Reloads after toggle or delete with the same way as the first load.
    override fun updateSucess(data: String) {
        mPresenter.getFindWay(1, 100, way)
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

    override fun getTitleStr(): String = if (intent.getIntExtra("way", 1) == 1) "发货地管理" else "收货地管理"
}
