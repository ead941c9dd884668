/*
 * Shows a waybill's shipping or receiving document, chosen by the "tag" extra, and lets the user
 * correct its quantity. The quantity and unit come from extras, while checkOrderAnount loads the
 * record with both quantities and the photo URLs into data. Saving always sends both quantities:
 * the edited one from the field and the other copied unchanged from data. Success posts
 * ReFreWayBillBean so waybill screens reload, then closes.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.BillLadingBean
import com.lorvovo.owner.bean.ReFreWayBillBean
import com.lorvovo.owner.ui.presenter.BillLadiingPresenter
import com.lorvovo.owner.ui.view.BillLadingView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_bill_lading.*

/**
 * 发货单 (tag "1": the shipped quantity and pick-up photos) or 收货单 (tag "2": the received
 * quantity and receipt photos) of a waybill; saving the corrected quantity refreshes the receipt.
 */
class BillLadingActivity : BaseActivity<BillLadingView, BillLadiingPresenter>(), BillLadingView {

    private var waybillNum = ""
    // Stays null until findSucess runs, and save does nothing while it is null.
    private var data: BillLadingBean? = null

    override fun getLayout(): Int = R.layout.activity_bill_lading

    override fun initPresenter(): BillLadiingPresenter = BillLadiingPresenter()

    override fun init(savedInstanceState: Bundle?) {
        waybillNum = intent.getStringExtra("waybillNum") ?: ""
        etNum.setText(intent.getStringExtra("num"))
        tvUnit.text = intent.getStringExtra("unit")
        mPresenter.checkOrderAnount(waybillNum)
        btnSaveNum.setOnClickListener {
            val num = etNum.text.toString().trim()
            val d = data
            when {
                d == null -> return@setOnClickListener
                num.toDoubleOrNull() == null -> RxToast.info("请输入数量")
                // Tag "1" keeps receiptAmount and replaces the pick-up count; any other tag
                // replaces the receipt amount and keeps pickGoodsNum. Example: with receiptAmount
                // 30 and 28 typed under tag "1", the call is (waybillNum, "30", "28").
                intent.getStringExtra("tag") == "1" -> mPresenter.updateOrderWayBillNum(waybillNum, "${d.receiptAmount}", num)
                else -> mPresenter.updateOrderWayBillNum(waybillNum, num, "${d.pickGoodsNum}")
            }
        }
    }

    override fun findSucess(data: BillLadingBean) {
        this.data = data
        // Tag "1" reads pickImgs, and any other tag reads receiptImgs. A missing group yields
        // three nulls.
        val imgs = if (intent.getStringExtra("tag") == "1")
            listOf(data.pickImgs?.receipts1, data.pickImgs?.receipts2, data.pickImgs?.receipts3)
        else listOf(data.receiptImgs?.receipts1, data.receiptImgs?.receipts2, data.receiptImgs?.receipts3)
        // Image slots are matched by index. A null or empty URL leaves that view unchanged.
        listOf<ImageView>(ivImg1, ivImg2, ivImg3).forEachIndexed { i, iv ->
            if (!TextUtils.isEmpty(imgs[i])) Glide.with(context).load(imgs[i]).into(iv)
        }
    }

    override fun updateSucess() {
        RxToast.info("修改成功")
        RxBus.getDefault().post(ReFreWayBillBean())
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

    // Uses the same tag rule as the rest of the screen, read again from the intent.
    override fun getTitleStr(): String = if (intent.getStringExtra("tag") == "1") "发货单" else "收货单"
}
