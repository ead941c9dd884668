/*
 * Lists the cards bound to the user id stored in shared preferences, loading them on start. The
 * right-hand title text becomes an add action that opens AddBankActivity for a result. Only a
 * RESULT_OK return triggers a reload, and AddBankActivity sets that result only after a confirmed
 * binding.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.ui.adapter.BankListApter
import com.lorvovo.owner.ui.presenter.BankListPresenter
import com.lorvovo.owner.ui.view.BankListView
import com.vondear.rxtool.RxSPTool
import kotlinx.android.synthetic.main.activity_bank_list.*

/**
 * 银行卡: the cards bound to this user.
 */
class BankListActivity : BaseActivity<BankListView, BankListPresenter>(), BankListView {

    override fun getLayout(): Int = R.layout.activity_bank_list

    override fun initPresenter(): BankListPresenter = BankListPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.queryBankCard(RxSPTool.getString(context, AppConstant.USERID))
        val add = findViewById<TextView>(R.id.right_tv)
        add.visibility = View.VISIBLE
        add.text = "添加"
        add.setOnClickListener { startActivityForResult(Intent(context, AddBankActivity::class.java), 1) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add returns another code, so the list is left as it is.
        if (resultCode == Activity.RESULT_OK) mPresenter.queryBankCard(RxSPTool.getString(context, AppConstant.USERID))
    }

    override fun findSucess(data: List<CardListBean>) {
        // Each reply builds a new adapter over the data instead of updating the old one. An empty
        // list shows layout_empty.
        val adapter = BankListApter(R.layout.item_bank_list, data)
        rclView.layoutManager = LinearLayoutManager(context)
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

    override fun getTitleStr(): String = "银行卡"
}
