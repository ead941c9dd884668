/*
 * Binds a company account. queryTransfer loads the current state on entry, and findCard resolves
 * the account number's bank into tvBankName. bindCard then submits the name, number and bank, and
 * active sends the SMS code. After activation the screen sets RESULT_OK and queries again, so it
 * shows the activated account and AddBankActivity refreshes its status once the user leaves.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.app.Activity
import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.BindOwnerCardBean
import com.lorvovo.owner.bean.ComPanyBean
import com.lorvovo.owner.ui.presenter.ComPanyAddBankPresenter
import com.lorvovo.owner.ui.view.ComPanyAddBankView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_company_add_bank.*

/**
 * 绑定对公账户：填写户名和账号，识别银行，绑定后以短信验证码激活
 */
class ComPanyAddBankActivity : BaseActivity<ComPanyAddBankView, ComPanyAddBankPresenter>(), ComPanyAddBankView {

    override fun getLayout(): Int = R.layout.activity_company_add_bank

    override fun initPresenter(): ComPanyAddBankPresenter = ComPanyAddBankPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.queryTransfer()
        btnFindBank.setOnClickListener { mPresenter.findCard(etAccNo.text.toString().trim()) }
        btnBind.setOnClickListener {
            // tvBankName is filled either by the bank lookup or by an already activated account
            // that getSucess loaded.
            if (etAccName.text.isEmpty() || etAccNo.text.isEmpty() || tvBankName.text.isEmpty()) RxToast.info("请完善对公账户信息")
            else mPresenter.bindCard(etAccName.text.toString().trim(), etAccNo.text.toString().trim(), tvBankName.text.toString())
        }
        // The code is passed on trimmed, with no further check in this screen.
        btnActive.setOnClickListener { mPresenter.active(etCode.text.toString().trim()) }
    }

    override fun getSucess(data: ComPanyBean) {
        // Every state other than 1 is shown as unbound. The 待激活 text set by bindSucess therefore
        // lasts only until the next query. Only state 1 fills the form.
        tvState.text = if (data.state == 1) "已激活" else "未绑定"
        if (data.state == 1) {
            etAccName.setText(data.bkacc_accnm)
            etAccNo.setText(data.bkacc_accno)
            tvBankName.text = data.bankType
        }
    }

    override fun finSucess(data: String) {
        tvBankName.text = data
    }

    override fun bindSucess(data: BindOwnerCardBean) {
        tvState.text = "待激活"
        RxToast.info("验证码已发送")
    }

    override fun activeSucess(data: String) {
        RxToast.info(data)
        setResult(Activity.RESULT_OK)
        // Querying again makes getSucess fill the form from the activated account.
        mPresenter.queryTransfer()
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

    override fun getTitleStr(): String = "对公账户"
}
