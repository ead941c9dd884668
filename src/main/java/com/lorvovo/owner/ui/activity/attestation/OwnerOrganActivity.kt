/*
 * Shows the user's organization name and its price strategies. init fires two independent
 * requests: tissSucess fills the name and findSucess fills the list, in whichever order they
 * arrive.
 */
package com.lorvovo.owner.ui.activity.attestation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.TacticsBean
import com.lorvovo.owner.bean.TissUeByBean
import com.lorvovo.owner.ui.adapter.BillChooseApter
import com.lorvovo.owner.ui.presenter.OwnerOrganPresenter
import com.lorvovo.owner.ui.view.OwnerOrganView
import kotlinx.android.synthetic.main.activity_owner_organ.*

/**
 * 我的组织：组织名称及其价格策略
 */
class OwnerOrganActivity : BaseActivity<OwnerOrganView, OwnerOrganPresenter>(), OwnerOrganView {

    override fun getLayout(): Int = R.layout.activity_owner_organ

    override fun initPresenter(): OwnerOrganPresenter = OwnerOrganPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findTissueByCustId()
        mPresenter.findPriceStrategy()
    }

    override fun tissSucess(data: TissUeByBean) {
        tvOrganName.text = "组织：${data.tissueName}"
    }

    override fun findSucess(data: List<TacticsBean>) {
        // Only strategyName is shown. Each name passes through a string template, so a null name
        // appears as the text "null".
        val names = data.map { "${it.strategyName}" }.toMutableList()
        // Each result builds a new adapter, replacing any earlier list.
        rclView.layoutManager = LinearLayoutManager(context)
        val adapter = BillChooseApter(R.layout.item_bill_choose, names)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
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

    override fun getTitleStr(): String = "我的组织"
}
