/*
 * Shows the cargo owner's wallet: balances, whether a payment password and a bank card exist, and
 * entry points to payment, bills, cards, withdrawal and order lists. init sends four presenter
 * requests, and the presenter answers through the OwnerWalletView callbacks, which fill the labels
 * and cache state and myData for later clicks. Pull-to-refresh sends the same four requests again.
 * RxBus events from other screens re-run the balance or password query, so the labels stay current
 * after those screens change data.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import android.view.View

import com.blankj.rxbus.RxBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.QueryPasswrodBean
import com.lorvovo.owner.bean.QueryWithDrawBean
import com.lorvovo.owner.bean.ReFrePassBean
import com.lorvovo.owner.bean.ReFreWalletBean
import com.lorvovo.owner.bean.WaitPayBean
import com.lorvovo.owner.ui.presenter.OwnerWalletPresenter
import com.lorvovo.owner.ui.view.OwnerWalletView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_owner_wallet.*

/**
 * @描述 货主钱包
 **/
class OwnerWalletActivity : BaseActivity<OwnerWalletView, OwnerWalletPresenter>(), View.OnClickListener, OwnerWalletView {

    override fun findWaitPayBean(data: WaitPayBean) {
        // Amounts arrive in hundredths of the display unit and are divided by 100.0, so 12345 is
        // shown as 123.45.
        tvWaitPay.text = (data.countPay / 100.0).toString()
    }

    // Holds the password state as last reported. It stays "0" until queryPassWordSucess runs, so
    // an early tap on rlSetPassWord opens SetPassWordActivity.
    var state = "0"
    // Holds the latest balance from findMoneySucess. The withdrawal click reads frozenFunds from
    // it, so before the first reply it checks a freshly constructed bean.
    var myData = OwnerWalletBean()

    override fun queryPassWordSucess(data: QueryPasswrodBean) {
        if (data.state == "1") {
            tvPassWordSet.text = "已设置"
        } else {
            tvPassWordSet.text = "立即设置"
        }
        state = data.state
    }

    override fun fincardSuccess(data: List<CardListBean>) {
        if (data.size > 0) {
            tvHaveBankCard.text = "已绑定"
        } else {
            tvHaveBankCard.text = "未绑定"
        }
    }

    override fun querySucess(data: QueryWithDrawBean) {
        // States 1, 2 and 3 open LiquiDationIngActivity; any other value, including 0, opens
        // LiquidationActivity.
        when (data.state) {
            1, 2, 3 -> RxActivityTool.skipActivity(context, LiquiDationIngActivity::class.java)
            else -> RxActivityTool.skipActivity(context, LiquidationActivity::class.java)
        }
    }

    override fun findMoneySucess(data: OwnerWalletBean) {
        myData = data
        tvUserMoney.text = (data.availableMoney / 100.0).toString()
        tvNotMoney.text = (data.frozenFunds / 100.0).toString()
        // The total is available plus frozen, summed before scaling: 1500 and 250 give 1750, shown
        // as 17.5.
        tvOwnerMoney.text = ((data.availableMoney + data.frozenFunds) / 100.0).toString()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnOwnerPay -> RxActivityTool.skipActivity(context, BusinessPayActivity::class.java)
            R.id.rlBillDetails -> RxActivityTool.skipActivity(context, BillDetailsActivity::class.java)
            R.id.rlBankList -> RxActivityTool.skipActivity(context, BankListActivity::class.java)
            R.id.rlLiquidDamion -> {
                // Withdrawal is blocked while a frozen amount remains; the toast says frozen funds
                // prevent withdrawing for now. The withdrawal status query is sent only when
                // frozenFunds is zero or less.
                if (myData.frozenFunds > 0) {
                    RxToast.info("有冻结金额，暂无法提现")
                    return
                }
                mPresenter.queryWithDrad()
            }
            R.id.llIceMoney -> RxActivityTool.skipActivity(context, IcePayOrderActivity::class.java)
            R.id.llWaitPayMoney -> RxActivityTool.skipActivity(context, WaitPayOrderActivity::class.java)
            R.id.rlSetPassWord -> {
                // Only the exact string "1" counts as a password already set and opens the
                // change/recover menu; any other value opens the setup screen.
                if (state == "1") {
                    RxActivityTool.skipActivity(context, PasswordActivity::class.java)
                } else {
                    RxActivityTool.skipActivity(context, SetPassWordActivity::class.java)
                }
            }
        }
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun getLayout(): Int = R.layout.activity_owner_wallet

    override fun initPresenter(): OwnerWalletPresenter = OwnerWalletPresenter()

    override fun init(savedInstanceState: Bundle?) {

        mPresenter.queryPassWord()
        mPresenter.custFindcount()
        // The card and customer queries both take the user id stored in shared preferences under
        // AppConstant.USERID.
        mPresenter.queryBankCard(RxSPTool.getString(context,AppConstant.USERID))
        mPresenter.getCustomer(RxSPTool.getString(context,AppConstant.USERID))

        btnOwnerPay.setOnClickListener(this)
        rlBillDetails.setOnClickListener(this)
        rlBankList.setOnClickListener(this)
        rlSetPassWord.setOnClickListener(this)
        rlLiquidDamion.setOnClickListener(this)
        llIceMoney.setOnClickListener(this)
        llWaitPayMoney.setOnClickListener(this)

        // Both subscriptions are registered against this activity. ReFreWalletBean reloads the
        // balances, and ReFrePassBean, posted by SetPassWordActivity after a save, reloads the
        // password state.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreWalletBean>() {
            override fun onEvent(mesg: ReFreWalletBean) {
                mPresenter.custFindcount()
            }
        })
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFrePassBean>() {
            override fun onEvent(t: ReFrePassBean?) = mPresenter.queryPassWord()
        })

        // The refresh listener is attached only when the layout contains refreshLayout.
        if (findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            (findViewById<SmartRefreshLayout>(R.id.refreshLayout)).setOnRefreshListener(object:OnRefreshListener {
                // The refresh indicator closes after a fixed 2000 ms delay, whenever the four
                // replies arrive.
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    mPresenter.queryPassWord()
                    mPresenter.custFindcount()
                    mPresenter.queryBankCard(RxSPTool.getString(context,AppConstant.USERID))
                    mPresenter.getCustomer(RxSPTool.getString(context,AppConstant.USERID))
                    (refreshlayout.finishRefresh(2000))
                }
            })
        }
    }

    override fun initEventAndData() {

    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "货主钱包"
}
