/*
 * Lists saved routes and reloads them after each change. getFindWay runs in init, after every
 * successful update or delete through updateSucess, and whenever a RefreBean arrives on RxBus.
 * Rows are refilled in place in myData so the adapter and listener built on the first result stay
 * valid.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.FindWayBean
import com.lorvovo.owner.bean.RefreBean
import com.lorvovo.owner.ui.adapter.AlwaysUseWayApter
import com.lorvovo.owner.ui.presenter.AlwwaysUseWayPresenter
import com.lorvovo.owner.ui.view.AlwaysUseWayView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_always_use_way.*

/**
 * 常用路线: enable/disable, delete, mark as common, edit or add (UpdateAlwaysActivity, which posts
 * RefreBean when saved).
 */
class AlwaysUseWayActivity : BaseActivity<AlwaysUseWayView, AlwwaysUseWayPresenter>(), AlwaysUseWayView {

    private val myData = ArrayList<FindWayBean.RecordsBean>()
    private var mAdapter: AlwaysUseWayApter? = null

    override fun getLayout(): Int = R.layout.activity_always_use_way

    override fun initPresenter(): AlwwaysUseWayPresenter = AlwwaysUseWayPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getFindWay()
        btnNewWay.setOnClickListener { RxActivityTool.skipActivity(context, UpdateAlwaysActivity::class.java) }
        // Subscribed with this as the tag; any RefreBean posted anywhere triggers a reload, not
        // only one from this screen's edits.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RefreBean>() {
            override fun onEvent(t: RefreBean?) {
                mPresenter.getFindWay()
            }
        })
    }

    override fun finWaySuccess(data: List<FindWayBean.RecordsBean>) {
        myData.clear()
        myData.addAll(data)
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = AlwaysUseWayApter(R.layout.item_always_use_way, myData)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = myData[position]
            when (view.id) {
                // Close sends state 0 and open sends 1 for the route's wayId.
                R.id.llChooseClose -> mPresenter.upDateWay(item.wayId, 0)
                R.id.llChooseOpen -> mPresenter.upDateWay(item.wayId, 1)
                R.id.tvClean -> mPresenter.deleteWay(item.wayId)
                // Sends 1 together with the row's current status.
                R.id.tvSetAlways -> mPresenter.updateCommonStatus(item.wayId, 1, item.status)
                R.id.tvWrite -> {
                    val bundle = Bundle()
                    // Passing the row marks an edit; the new-route button opens the same screen
                    // with no bundle.
                    bundle.putSerializable("value", item)
                    RxActivityTool.skipActivity(context, UpdateAlwaysActivity::class.java, bundle)
                }
            }
        }
    }

    // Shared reload for toggle, delete and set-common; the server text in data is not shown.
    override fun updateSucess(data: String) {
        mPresenter.getFindWay()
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

    override fun getTitleStr(): String = "常用路线"
}
