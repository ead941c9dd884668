/*
 * Withdraws money to a chosen bound card. On start it loads the wallet balance and the card list
 * for the stored user id. The submit button checks the typed yuan amount against the balance, then
 * sends it in fen together with the checked card's qpyAccno. Success posts ReFreWalletBean so
 * wallet screens reload, then closes.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.BindOwnerCardBean
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.ReFreWalletBean
import com.lorvovo.owner.ui.adapter.PayChooseBankApter
import com.lorvovo.owner.ui.presenter.LiquiPresenter
import com.lorvovo.owner.ui.view.LiquiView
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_liquidation.*

/**
 * 提现: pick a bound card, enter an amount (yuan) up to the available balance, submit.
 */
class LiquidationActivity : BaseActivity<LiquiView, LiquiPresenter>(), LiquiView {

    // Backing list for the adapter. Each card's isCheck flag marks the selection, and the click
    // handler keeps at most one flag set.
    private val cards = ArrayList<CardListBean>()
    // Available balance in fen. It stays 0 until findMoneySucess runs, so any positive amount is
    // refused before then.
    private var available = 0.0

    override fun getLayout(): Int = R.layout.activity_liquidation

    override fun initPresenter(): LiquiPresenter = LiquiPresenter()

    override fun init(savedInstanceState: Bundle?) {
        val userId = RxSPTool.getString(context, AppConstant.USERID)
        mPresenter.getCustomer(userId)
        mPresenter.queryBankCard(userId)
        btnLiquidation.setOnClickListener {
            val money = etMoney.text.toString().toDoubleOrNull()
            val card = cards.firstOrNull { it.isCheck }
            when {
                card == null -> RxToast.info("请选择银行卡")
                money == null || money <= 0 -> RxToast.info("请输入提现金额")
                // The comparison is done in fen. With 12.5 typed and 1200 available, 1250 > 1200
                // and the request is refused. The sent value is rounded, so 0.29 typed, whose
                // product is 28.999… in double, goes as 29.
                money * 100 > available -> RxToast.info("可提现金额不足")
                else -> mPresenter.dePosit(userId, Math.round(money * 100).toInt(), card.qpyAccno)
            }
        }
    }

    override fun findSucess(data: List<CardListBean>) {
        cards.clear()
        cards.addAll(data)
        val adapter = PayChooseBankApter(R.layout.item_pay_choose_bank, cards)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty, rclView)
        adapter.setOnItemClickListener { a, view, position ->
            cards.forEachIndexed { i, c -> c.isCheck = i == position }
            adapter.notifyDataSetChanged()
        }
    }

    override fun findMoneySucess(data: OwnerWalletBean) {
        available = data.availableMoney
        // Shown in yuan, so 1250 fen appears as 12.5.
        tvMoney.text = "${available / 100.0}"
    }

    override fun saveSucess(data: String) {
        RxToast.info("提现申请已提交")
        RxBus.getDefault().post(ReFreWalletBean())
        finish()
    }

    override fun activeSucess(data: String) {
    }

    override fun bindSucess(data: BindOwnerCardBean) {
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

    override fun getTitleStr(): String = "提现"
}
