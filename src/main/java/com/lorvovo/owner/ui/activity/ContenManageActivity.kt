/*
 * Shows the list of evaluations fetched once through ContentManagePresenter. init asks for the
 * data, and the presenter answers through findSucess, which refills myData and builds the
 * RecyclerView adapter on the first answer only. The refresh and load-more hooks are empty, so the
 * list changes only when the page is opened again.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ContentManageBean
import com.lorvovo.owner.ui.adapter.ContentManageApter
import com.lorvovo.owner.ui.presenter.ContentManagePresenter
import com.lorvovo.owner.ui.view.ContentManageView
import kotlinx.android.synthetic.main.activity_conten_manage.*

/**
 * 评价管理：我对司机的评价
 */
class ContenManageActivity : BaseActivity<ContentManageView, ContentManagePresenter>(), ContentManageView {

    // Backs the adapter; every result refills this list in place.
    private val myData = ArrayList<ContentManageBean.RecordsBean>()
    private var mAdapter: ContentManageApter? = null

    override fun getLayout(): Int = R.layout.activity_conten_manage

    override fun initPresenter(): ContentManagePresenter = ContentManagePresenter()

    override fun init(savedInstanceState: Bundle?) {
        // The page's only data request; the values 1 and 100 are passed as given.
        mPresenter.manageEvaLuation(1, 100)
    }

    override fun findSucess(data: ContentManageBean) {
        myData.clear()
        myData.addAll(data.records)
        // The first result wires the layout manager, adapter and empty view. Later results only
        // notify the adapter that already exists.
        if (mAdapter == null) {
            mAdapter = ContentManageApter(R.layout.item_content_manage, myData)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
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

    override fun getTitleStr(): String = "评价管理"
}
