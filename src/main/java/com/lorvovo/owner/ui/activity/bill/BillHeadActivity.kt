/*
 * Edits invoice header data. init loads the saved record, and findSucess writes it into the fields
 * and keeps invoiceId. The save button checks the required fields, then sends every field through
 * saveOrUpdateInvoice. saveSucess reloads the record, so the form shows what was stored.
 */
package com.lorvovo.owner.ui.activity.bill

import android.os.Bundle
import android.widget.EditText
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.BillHeadBean
import com.lorvovo.owner.ui.presenter.BillHeadPresenter
import com.lorvovo.owner.ui.view.BillHeadView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_bill_head.*

/**
 * 发票抬头：企业信息只读，开票与邮寄信息可改
 */
class BillHeadActivity : BaseActivity<BillHeadView, BillHeadPresenter>(), BillHeadView {

    // Set only by findSucess and sent with every save, so a save made before the first load
    // carries no server id.
    var invoiceId = ""

    override fun getLayout(): Int = R.layout.activity_bill_head

    override fun initPresenter(): BillHeadPresenter = BillHeadPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findInvoiceByCustId()
        btnSaveHead.setOnClickListener {
            // linkedMapOf keeps insertion order, so the first empty field in this order is the one
            // named. With bank and recipient both empty, the toast asks for 开户银行.
            val must = linkedMapOf<EditText, String>(etOpeningBank to "开户银行", etPayAccount to "银行账号", etMailPeople to "收件人",
                etMailPeoplePhone to "收件人电话", etPostalDetailedAddr to "邮寄地址")
            val empty = must.entries.firstOrNull { it.key.text.toString().trim() == "" }
            if (empty != null) {
                RxToast.info("请输入" + empty.value)
                return@setOnClickListener
            }
            // The checkbox maps to "1" when checked and "2" otherwise, which matches findSucess
            // checking it only for invoiceType 1. The arguments are positional, so their order
            // must match the presenter's parameters.
            mPresenter.saveOrUpdateInvoice(t(etPostalCode), "", t(etCustPhone), t(etOpeningBank), t(etMailAddrProvince), t(etMailPeople),
                if (cbSpecial.isChecked) "1" else "2", t(etMailAddrDistrict), t(etMailAddrCity), t(etMailPeoplePhone), invoiceId, "",
                t(etPostalDetailedAddr), t(etPayAccount))
        }
    }

    // Trimmed text of a field; used for every value sent.
    private fun t(e: EditText) = e.text.toString().trim()

    override fun findSucess(data: BillHeadBean) {
        // A null id is stored as empty.
        invoiceId = data.invoiceId ?: ""
        tvTissueName.text = data.tissueName
        tvSocialCreditCode.text = data.socialCreditCode
        cbSpecial.isChecked = data.invoiceType == 1
        etCustPhone.setText(data.custPhone)
        etOpeningBank.setText(data.openingBank)
        etPayAccount.setText(data.payAccount)
        etMailPeople.setText(data.mailPeople)
        etMailPeoplePhone.setText(data.mailPeoplePhone)
        etMailAddrProvince.setText(data.mailAddrProvince)
        etMailAddrCity.setText(data.mailAddrCity)
        etMailAddrDistrict.setText(data.mailAddrDistrict)
        etPostalDetailedAddr.setText(data.postalDetailedAddr)
        etPostalCode.setText(data.postalCode)
    }

    override fun saveSucess(data: String) {
        RxToast.info("保存成功")
        mPresenter.findInvoiceByCustId()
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

    override fun getTitleStr(): String = "发票抬头"
}
