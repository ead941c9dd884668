/*
 * Shows bank-transfer details for topping up. init asks the presenter for them once, and
 * getSuccess writes them into four text views. Tapping any of those views copies its current text
 * to the clipboard and shows a toast. Other controls open the online payment screen or the phone
 * dialer.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import android.text.TextUtils

import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.BusinessPayBean
import com.lorvovo.owner.ui.presenter.BusinessPayPresenter
import com.lorvovo.owner.ui.view.BusinessPayView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxClipboardTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_business_pay.*

class BusinessPayActivity : BaseActivity<BusinessPayView, BusinessPayPresenter>(), BusinessPayView {
    override fun getLayout(): Int {
        return R.layout.activity_business_pay
    }

    override fun getTitleStr(): String {
        return "充值"
    }

    override fun initEventAndData() {
    }

    override fun getSuccess(data: BusinessPayBean?) {
        // The four fields are filled only when a non-empty account number comes back; otherwise
        // the views keep the text from the layout.
        if (data!!.bankNumber != null && !TextUtils.isEmpty(data.bankNumber)) {
            tvShouKuanName.text = data.payeeName
            tvShouKuanBank.text = data.dueBank
            tvShouKuanNum.text = data.bankNumber
            tvKaiHuBank.text = data.openBank
        }
    }

    override fun initPresenter(): BusinessPayPresenter {
        return BusinessPayPresenter()
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The request is sent before the listeners are set. Each copy handler reads its view's
        // text at click time, so it copies whatever is shown at that moment.
        mPresenter.queryTransfer()
        btnOnlinePay.setOnClickListener { RxActivityTool.skipActivity(context, OwnerPayActivity::class.java) }
        rlCallPhone.setOnClickListener {
            //调用电话
            RxDeviceTool.dial(context, "13000000000")
        }
        tvShouKuanName.setOnClickListener {
            RxClipboardTool.copyText(context, tvShouKuanName.text)
            RxToast.success("已复制")
        }
        tvShouKuanBank.setOnClickListener {
            RxClipboardTool.copyText(context, tvShouKuanBank.text)
            RxToast.success("已复制")
        }
        tvKaiHuBank.setOnClickListener {
            RxClipboardTool.copyText(context, tvKaiHuBank.text)
            RxToast.success("已复制")
        }
        tvShouKuanNum.setOnClickListener {
            RxClipboardTool.copyText(context, tvShouKuanNum.text)
            RxToast.success("已复制")
        }
    }
}
