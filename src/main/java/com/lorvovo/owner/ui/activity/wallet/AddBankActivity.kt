/*
 * Binds a personal card in three presenter round trips. First, findCard resolves the typed card
 * number to a bank, which finSucess offers as a one-row pick list. Next, bindOwnerCard submits the
 * form, and bindSucess keeps the returned serial in srl. Last, bindCheck sends srl with the typed
 * code, and saveSucess returns RESULT_OK and closes. The company-account screen is opened for a
 * result, and every return from it re-queries the company binding shown in tvCompanyState.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CardNameBean
import com.lorvovo.owner.bean.ComPanyBean
import com.lorvovo.owner.ui.adapter.BankChooseApter
import com.lorvovo.owner.ui.presenter.AddBankPresenter
import com.lorvovo.owner.ui.view.AddBankView
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_add_bank.*

/**
 * 添加个人银行卡：识别卡号所属银行 (findCard)，绑卡发短信 (bindCard)，验证码确认 (bindCheck)；对公账户入口
 */
class AddBankActivity : BaseActivity<AddBankView, AddBankPresenter>(), AddBankView {

    // Holds the serial returned by the last bind request. It stays empty until bindSucess sets it,
    // and confirmation is refused while it is empty.
    private var srl = ""

    override fun getLayout(): Int = R.layout.activity_add_bank

    override fun initPresenter(): AddBankPresenter = AddBankPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.queryTransfer()
        btnFindBank.setOnClickListener { mPresenter.findCard(etCardNum.text.toString().trim()) }
        btnBind.setOnClickListener {
            val name = etName.text.toString().trim()
            // tvBankName is filled only by picking the looked-up bank, so the lookup must succeed
            // before binding can pass this check.
            if (name.isEmpty() || etIdCard.text.isEmpty() || etCardNum.text.isEmpty() || etPhone.text.isEmpty() || tvBankName.text.isEmpty()) {
                RxToast.info("请完善银行卡信息")
            } else {
                // The user id comes from shared preferences, and the trimmed name is passed twice,
                // as the second and fifth arguments.
                mPresenter.bindOwnerCard(RxSPTool.getString(context, AppConstant.USERID), name, etPhone.text.toString().trim(),
                    etCardNum.text.toString().trim(), name, etIdCard.text.toString().trim(), tvBankName.text.toString())
            }
        }
        btnConfirm.setOnClickListener {
            if (srl.isEmpty()) RxToast.info("请先获取验证码") else mPresenter.bindCheck(srl, etCode.text.toString().trim())
        }
        btnCompany.setOnClickListener { startActivityForResult(Intent(context, ComPanyAddBankActivity::class.java), 1) }
    }

    // Runs for every request and result code, including a cancelled return, so the company status
    // is refreshed however the user left that screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter.queryTransfer()
    }

    override fun getSucess(data: ComPanyBean) {
        tvCompanyState.text = if (data.state == 1) "已绑定 ${data.bankType}" else "未绑定"
    }

    override fun finSucess(data: String) {
        // The list always holds exactly one entry: the bank name returned for the card number.
        val banks = arrayListOf(CardNameBean().apply { bankname = data })
        val adapter = BankChooseApter(R.layout.item_bank_choose, banks)
        rclBank.layoutManager = LinearLayoutManager(context)
        rclBank.adapter = adapter
        rclBank.visibility = View.VISIBLE
        adapter.setOnItemClickListener { a, view, position ->
            tvBankName.text = banks[position].bankname
            // Picking the bank copies its name into tvBankName, which the bind check requires, and
            // then hides the list.
            rclBank.visibility = View.GONE
        }
    }

    override fun bindSucess(data: String) {
        srl = data
        RxToast.info("验证码已发送")
    }

    override fun saveSucess(data: String) {
        RxToast.info(data)
        setResult(Activity.RESULT_OK)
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

    override fun getTitleStr(): String = "添加银行卡"
}
