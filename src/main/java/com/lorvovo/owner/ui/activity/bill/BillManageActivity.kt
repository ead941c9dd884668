/*
 * Starting point for invoicing. It picks a goods name and a transport mode through
 * ChooseOpenBillActivity, keeps them in goodsName and wayName, and passes both to
 * OpenBillActivity. The header and history buttons open their pages directly. The picker is
 * started for a result, and onActivityResult stores the returned content according to the request
 * code.
 */
package com.lorvovo.owner.ui.activity.bill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.ui.presenter.BillManagePresenter
import com.lorvovo.owner.ui.view.BillManageView
import com.vondear.rxtool.RxActivityTool
import kotlinx.android.synthetic.main.activity_bill_manage.*

/**
 * 发票管理：选货物名称、运输方式后去开票
 */
class BillManageActivity : BaseActivity<BillManageView, BillManagePresenter>(), BillManageView {

    // Sent to the picker and to OpenBillActivity; only a picker result changes it.
    var goodsName = ""
    var wayName = ""

    override fun getLayout(): Int = R.layout.activity_bill_manage

    override fun initPresenter(): BillManagePresenter = BillManagePresenter()

    override fun init(savedInstanceState: Bundle?) {
        tvGoodsName.setOnClickListener { choose(6) }
        tvWayName.setOnClickListener { choose(7) }
        btnOpenBill.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("goodsName", goodsName)
            bundle.putString("wayName", wayName)
            RxActivityTool.skipActivity(context, OpenBillActivity::class.java, bundle)
        }
        btnBillHead.setOnClickListener { RxActivityTool.skipActivity(context, BillHeadActivity::class.java) }
        btnBillHistory.setOnClickListener { RxActivityTool.skipActivity(context, BillHistoryActivity::class.java) }
    }

    /**
     * 6 货物名称，7 运输方式
     */
    private fun choose(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("goodsName", goodsName)
        bundle.putString("wayName", wayName)
        // type serves as both the extra and the request code, so onActivityResult can tell which
        // field to set. Both current choices are passed along too.
        RxActivityTool.skipActivityForResult(this, ChooseOpenBillActivity::class.java, bundle, type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one with no data, leaves both choices unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val content = data.getStringExtra("content") ?: ""
        if (requestCode == 6) {
            goodsName = content
            tvGoodsName.text = "货物名称：$content"
        } else if (requestCode == 7) {
            wayName = content
            tvWayName.text = "运输方式：$content"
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

    override fun getTitleStr(): String = "发票管理"
}
