/*
 * Loads addresses with getFindWay(1, 100, way), where way comes from the intent and defaults to 1,
 * and hands the tapped one back over RxBus. The adapter wraps the returned list directly and is
 * rebuilt on each result. The title is chosen from the same extra.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.FindAddrBean
import com.lorvovo.owner.ui.adapter.ChooseWayApter
import com.lorvovo.owner.ui.presenter.NewChooseWayPresenter
import com.lorvovo.owner.ui.view.ChooseWayView
import kotlinx.android.synthetic.main.activity_choose_way.*

/**
 * Picks a delivery (way 1) or receipt (way 2) address for a route: the tapped address is posted
 * on RxBus (UpdateAlwaysActivity listens) and the screen closes.
 */
class ChooseWayActivity : BaseActivity<ChooseWayView, NewChooseWayPresenter>(), ChooseWayView {

    override fun getLayout(): Int = R.layout.activity_choose_way

    override fun initPresenter(): NewChooseWayPresenter = NewChooseWayPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.getFindWay(1, 100, intent.getIntExtra("way", 1))
    }

    override fun finWaySuccess(data: List<FindAddrBean.RecordsBean>) {
        val adapter = ChooseWayApter(R.layout.item_choose_way, data)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemClickListener { a, view, position ->
            RxBus.getDefault().post(data[position])
            finish()
        }
    }

    // Nothing to refresh, since this screen only picks.
    override fun updateSucess(data: String) {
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

    override fun getTitleStr(): String = if (intent.getIntExtra("way", 1) == 1) "选择发货地" else "选择收货地"
}
