/*
 * Shows unread counts for three message categories and opens the screen for whichever row is
 * tapped. init wires the three rows and asks the presenter for the counts, and findSucess then
 * writes each count into its badge, hiding any badge whose count is 0. A MessageReadBean on the
 * bus triggers the same query again, so the badges follow reads made on other screens.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.MessageManageBean
import com.lorvovo.owner.bean.MessageReadBean
import com.lorvovo.owner.ui.presenter.MessageManagePresenter
import com.lorvovo.owner.ui.view.MessageManageView
import com.vondear.rxtool.RxActivityTool

class MessageManageActivity : BaseActivity<MessageManageView, MessageManagePresenter>(), MessageManageView {
    override fun getLayout(): Int {
        return R.layout.activity_message_manage
    }

    override fun getTitleStr(): String {
        return "消息管理"
    }

    /**
     * Each badge is visible only for a nonzero count: for example, moneyStatus 2 shows "2" in
     * tvMoneyManage, while moneyStatus 0 hides it. tvManageNum is paired with sytemStatus and
     * tvBillWay with orderStatus.
     */
    override fun findSucess(data: MessageManageBean) {
        //系统通知
        findViewById<TextView>(R.id.tvManageNum).visibility = if (data.sytemStatus ==0) View.GONE else View.VISIBLE
        //交易提醒
        findViewById<TextView>(R.id.tvMoneyManage).visibility = if (data.moneyStatus ==0) View.GONE else View.VISIBLE
        //单据状态
        findViewById<TextView>(R.id.tvBillWay).visibility = if (data.orderStatus ==0) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tvManageNum).text =  data.sytemStatus.toString()
        findViewById<TextView>(R.id.tvMoneyManage).text =  data.moneyStatus.toString()
        findViewById<TextView>(R.id.tvBillWay).text =  data.orderStatus.toString()

    }
    override fun initPresenter(): MessageManagePresenter {
        return MessageManagePresenter()
    }


    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        // Each row opens its detail screen and finishes this one, so a fresh count query runs when
        // this screen is opened again.
        findViewById<RelativeLayout>(R.id.rlTradeAlert).setOnClickListener{
            RxActivityTool.skipActivityAndFinish(context, TradeAlertActivity::class.java)
        }
        findViewById<RelativeLayout>(R.id.rlSystemNotice).setOnClickListener {
            RxActivityTool.skipActivityAndFinish(context, SystemNoticeActivity::class.java)

        }
        findViewById<RelativeLayout>(R.id.rlBillStatus).setOnClickListener{
            RxActivityTool.skipActivityAndFinish(context, BillStatusActivity::class.java)
        }
        mPresenter.findMessage()
        // Every MessageReadBean repeats the full count query instead of changing a single badge
        // locally.
        RxBus.getDefault().subscribe(this, object :RxBus.Callback<MessageReadBean>(){
            override fun onEvent(t: MessageReadBean?) {
                mPresenter.findMessage()
            }

        })
    }

    /**
     * After the base back-icon handling, finish() closes this screen.
     */
    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun loadMore() {

    }

    override fun refreData() {

    }

}
