/*
 * Tops up the wallet in one of two ways. The bank route sends the amount in fen with the checked
 * card's srl_ptnsrl and keeps the returned bill number. vaLidity then confirms that bill with the
 * SMS code, and success posts ReFreWalletBean and closes. The QR route requests a pay URL with
 * ordwaysec 2 or 3 and opens PayCodeActivity with the URL, the typed amount and the method. The
 * card choice is a single isCheck flag in cards, set by the row click handler.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.PayBankBean
import com.lorvovo.owner.bean.PayVxBean
import com.lorvovo.owner.bean.ReFreWalletBean
import com.lorvovo.owner.ui.adapter.PayChooseBankApter
import com.lorvovo.owner.ui.presenter.OwnerPayPresenter
import com.lorvovo.owner.ui.view.OwnerPayView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_owner_pay.*

/**
 * 在线充值：银行卡（短信验证码确认）或微信/支付宝扫码 (ordway 1 银行卡, 2 扫码; ordwaysec 2 微信, 3 支付宝)
 */
class OwnerPayActivity : BaseActivity<OwnerPayView, OwnerPayPresenter>(), OwnerPayView {

    private val cards = ArrayList<CardListBean>()
    // Bill number from the last bank-route request. It stays empty until bankPaySucess sets it,
    // and the confirm button will not send a code while it is empty.
    private var billNo = ""
    // Method of the latest QR request. It is set before the request is sent, so vxPaySucess passes
    // on the value that matches the reply.
    private var ordwaysec = 0

    override fun getLayout(): Int = R.layout.activity_owner_pay

    override fun initPresenter(): OwnerPayPresenter = OwnerPayPresenter()

    private fun userId() = RxSPTool.getString(context, AppConstant.USERID)

    /** 金额（分），未填或不大于 0 时提示并返回 null */
    private fun cents(): String? {
        val money = etMoney.text.toString().toDoubleOrNull()
        if (money == null || money <= 0) {
            RxToast.info("请输入充值金额")
            return null
        }
        // Example: 12.34 becomes "1234". Rounding absorbs binary error, such as 0.29 * 100
        // evaluating to 28.999….
        return Math.round(money * 100).toString()
    }

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.queryBankCard(userId())
        btnBankPay.setOnClickListener {
            val card = cards.firstOrNull { it.isCheck }
            // cents() shows its own prompt and returns null, which skips the call. Otherwise the
            // fen string fills both amount arguments, and 1 selects the bank route.
            if (card == null) RxToast.info("请选择银行卡") else cents()?.let { mPresenter.toBankPay(userId(), it, it, 1, card.srl_ptnsrl) }
        }
        btnVxPay.setOnClickListener { qr(2) }
        btnAliPay.setOnClickListener { qr(3) }
        btnConfirm.setOnClickListener {
            if (billNo.isEmpty()) RxToast.info("请先获取验证码") else mPresenter.vaLidity(etCode.text.toString().trim(), billNo)
        }
    }

    private fun qr(sec: Int) {
        cents()?.let {
            ordwaysec = sec
            // 2 selects the QR route, and the same fen string fills both amount arguments.
            mPresenter.toVxPay(userId(), it, it, 2, sec)
        }
    }

    override fun findSucess(data: List<CardListBean>) {
        cards.clear()
        cards.addAll(data)
        val adapter = PayChooseBankApter(R.layout.item_pay_choose_bank, cards)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setOnItemClickListener { a, view, position ->
            cards.forEachIndexed { i, c -> c.isCheck = i == position }
            adapter.notifyDataSetChanged()
        }
    }

    override fun bankPaySucess(data: PayBankBean) {
        billNo = data.billinfo_billno
        RxToast.info("验证码已发送")
    }

    override fun activSucess(data: PayBankBean) {
        RxToast.info("充值成功")
        RxBus.getDefault().post(ReFreWalletBean())
        finish()
    }

    override fun vxPaySucess(data: PayVxBean) {
        val bundle = Bundle()
        bundle.putString("url", data.url)
        // The raw typed text is passed on, not the fen value, so the next screen receives the
        // amount as the user entered it.
        bundle.putString("money", etMoney.text.toString())
        bundle.putInt("ordwaysec", ordwaysec)
        RxActivityTool.skipActivity(context, PayCodeActivity::class.java, bundle)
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

    override fun getTitleStr(): String = "在线充值"
}
