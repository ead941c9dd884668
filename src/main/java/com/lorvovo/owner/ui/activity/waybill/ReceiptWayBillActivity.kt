/*
 * Screen for signing off one waybill. init asks the presenter for receipt details, and findSucess
 * fills the views and keeps the result in mData. The confirm button then sends the quantities
 * currently displayed. On success, getSucess broadcasts a refresh, opens ContentActivity for the
 * order and closes. Tapping the delivery or receipt row opens BillLadingActivity to edit that
 * quantity. A ReFreWayBillBean event reloads the details with the same arguments used at start-up.
 * The info icons toggle formula hints built from mData.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ReFreWayBillBean
import com.lorvovo.owner.bean.ReceiptBean
import com.lorvovo.owner.bean.RefreBillBean
import com.lorvovo.owner.ui.activity.ContentActivity
import com.lorvovo.owner.ui.presenter.ReceiptPresenter
import com.lorvovo.owner.ui.view.ReceiptView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast

class ReceiptWayBillActivity : BaseActivity<ReceiptView, ReceiptPresenter>(), ReceiptView {
    override fun loadMore() {

    }

    override fun refreData() {

    }

    /**
     * Set from the intent in init; because of string templating, a missing extra becomes the text
     * "null".
     */
    var waybillNum = ""
    /**
     * Holds an empty ReceiptBean until findSucess runs, so row taps before loading send its
     * default values.
     */
    var mData = ReceiptBean()
    /**
     * Posts RefreBillBean so list subscribers reload, then opens ContentActivity with this
     * waybill's order number and finishes.
     */
    override fun getSucess(msg: String) {
        RxBus.getDefault().post(RefreBillBean())
        RxToast.info("成功")
        var mBundle = Bundle()
        mBundle.putString("order",mData.orderNum)
        RxActivityTool.skipActivityAndFinish(context, ContentActivity::class.java,mBundle)
        finish()

    }

    override fun findSucess(msg: ReceiptBean) {
        mData = msg
        var tvSendTime = findViewById<TextView>(R.id.tvSendTime)
        tvSendTime.text = RxTimeTool.milliseconds2String(msg.pickGoodsDate)

        var tvTimeGet = findViewById<TextView>(R.id.tvTimeGet)
        tvTimeGet.text = RxTimeTool.milliseconds2String(msg.unloadDate)

        var tvFaHuoNum = findViewById<TextView>(R.id.tvFaHuoNum)
        tvFaHuoNum.text = msg.pickGoodsNum.toString()
        var tvShouHuoNum = findViewById<TextView>(R.id.tvShouHuoNum)
        tvShouHuoNum.text = msg.receiptAmount.toString()

        var tvJieSuanNum = findViewById<TextView>(R.id.tvJieSuanNum)
        tvJieSuanNum.text = msg.ysfeeRuleDetaiCleanForm.toString() + "${msg.unit}"
        var tvYunFeiNum = findViewById<TextView>(R.id.tvYunFeiNum)
        // Money fields arrive in cents and are divided by 100, e.g. freightUnit 12345 with unit
        // "吨" shows "123.45元/吨"; the other amounts below follow the same rule.
        tvYunFeiNum.text = msg.freightUnit.div(100.00) .toString() + "元/" + msg.unit

        var tvYuFu = findViewById<TextView>(R.id.tvYuFu)
        tvYuFu.text = msg.ysfeeRuleDetailImprest.div(100.00).toString() + "元"
        var tvMessageNum = findViewById<TextView>(R.id.tvMessageNum)
        tvMessageNum.text = msg.ysfeeRuleDetailMessage.div(100.00)   .toString() + "元"
        var tvKuiSunNum = findViewById<TextView>(R.id.tvKuiSunNum)
        tvKuiSunNum.text = msg.lossNum.toString() + "${msg.unit}"
        var tvKuiSunKou = findViewById<TextView>(R.id.tvKuiSunKou)
        tvKuiSunKou.text = msg.ysfeeRuleDetailLoss.div(100.00)   .toString() + "元"
        var tvMoLing = findViewById<TextView>(R.id.tvMoLing)
        tvMoLing.text = msg.ysfeeRuleDetaiEraseZerol.toString()
        var tvShowPay = findViewById<TextView>(R.id.tvShowPay)
        // A freight of zero or less shows a bare "0" with no currency suffix.
        tvShowPay.text = if (msg.ysFreight > 0) {
            msg.ysFreight.div(100.00) .toString() + "元"
        } else {
            "0"
        }
        var tvPayWay = findViewById<TextView>(R.id.tvPayWay)
        // Only settlementType "1" means pay on arrival; any other value, null included, shows
        // periodic settlement.
        tvPayWay.text = if (msg.settlementType == "1") {
            "到货现结"
        } else {
            "周期结算"
        }

        var tvFaHuoDan = findViewById<TextView>(R.id.tvFaHuoDan)
        tvFaHuoDan.text = "发货量(${msg.unit})"
        var tvShouHuoDan = findViewById<TextView>(R.id.tvShouHuoDan)
        tvShouHuoDan.text = "收货量(${msg.unit})"

        var llFaHuoDan = findViewById<LinearLayout>(R.id.llFaHuoDan)
        // Both highlights are cleared before one is chosen, so a reload never leaves the previous
        // row marked.
        llFaHuoDan.setBackgroundResource(0)
        var llShouHuoNum = findViewById<LinearLayout>(R.id.llShouHuoNum)
        llShouHuoNum.setBackgroundResource(0)


        // measurementType picks the quantity used for settlement. "1" marks the delivered amount
        // and "2" the received amount. "3" marks the larger of the two and "4" the smaller, with
        // ties going to received. For example, with delivered 30 and received 28, "3" marks
        // delivery and "4" marks receipt. Any other value leaves both rows unmarked.
        when (msg.measurementType) {
            "1" -> {
                llFaHuoDan.setBackgroundResource(R.mipmap.receipt_order_back)
            }
            "2" -> {
                llShouHuoNum.setBackgroundResource(R.mipmap.receipt_order_back)
            }
            "3" -> {
                if (msg.pickGoodsNum > msg.receiptAmount) {
                    llFaHuoDan.setBackgroundResource(R.mipmap.receipt_order_back)
                } else {
                    llShouHuoNum.setBackgroundResource(R.mipmap.receipt_order_back)
                }
            }
            "4" -> {
                if (msg.pickGoodsNum < msg.receiptAmount) {
                    llFaHuoDan.setBackgroundResource(R.mipmap.receipt_order_back)
                } else {
                    llShouHuoNum.setBackgroundResource(R.mipmap.receipt_order_back)
                }
            }
        }
    }

    override fun initEventAndData() {

    }

    override fun initPresenter(): ReceiptPresenter {
        return ReceiptPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_receipt_way_bill
    }

    override fun getTitleStr(): String {
        return "运单签收"
    }

    /**
     * The two quantity extras are captured here and reused unchanged by the refresh callback
     * below.
     */
    override fun init(savedInstanceState: Bundle?) {
        waybillNum = "${intent.getStringExtra("waybillNum")}"
        var pickGoodsNum = intent.getStringExtra("pickGoodsNum")
        var receiptAmount = intent.getStringExtra("receiptAmount")
        //获取签收信息
        mPresenter.getFindGoods(waybillNum,pickGoodsNum,receiptAmount)
        findViewById<Button>(R.id.btnQueryGet).setOnClickListener {
            // Sends the texts findSucess last wrote into the quantity views, not values re-read
            // from mData.
            mPresenter.confirGet(waybillNum,findViewById<TextView>(R.id.tvFaHuoNum).text.toString(),findViewById<TextView>(R.id.tvShouHuoNum).text.toString())
        }
        findViewById<LinearLayout>(R.id.llFaHuoDan).setOnClickListener {
            var mBundle = Bundle()
            mBundle.putString("waybillNum",waybillNum)
            // The tag tells BillLadingActivity which quantity is being edited: "1" is delivery and
            // "2" is receipt.
            mBundle.putString("tag","1")
            mBundle.putString("num",mData.pickGoodsNum.toString())
            mBundle.putString("unit",mData.unit)
            //跳转编辑发货单界面
            RxActivityTool.skipActivity(context, BillLadingActivity::class.java,mBundle)
        }
        findViewById<LinearLayout>(R.id.llShouHuoNum).setOnClickListener {
            var mBundle = Bundle()
            mBundle.putString("waybillNum",waybillNum)
            mBundle.putString("tag","2")
            mBundle.putString("num",mData.receiptAmount.toString())
            mBundle.putString("unit",mData.unit)
            //跳转编辑收货单界面
            RxActivityTool.skipActivity(context, BillLadingActivity::class.java,mBundle)
        }
        // Registered with this activity as the subscriber. Each ReFreWayBillBean event, such as
        // one after editing a bill, reloads the details and so reruns findSucess.
        RxBus.getDefault().subscribe(this,object : RxBus.Callback<ReFreWayBillBean>() {
            override fun onEvent(t: ReFreWayBillBean?) {
                mPresenter.getFindGoods(waybillNum,pickGoodsNum,receiptAmount)
            }
        })
        findViewById<ImageView>(R.id.ivKuiSun).setOnClickListener {
            var tvKuiSun = findViewById<TextView>(R.id.tvKuiSun)
            // The hint text is rebuilt on every tap from the current mData, then its visibility
            // toggles between GONE and VISIBLE.
            tvKuiSun .setText("发货量-收货量-免赔量(" + mData.deductibleNum + ")")
            if (tvKuiSun.visibility == View.GONE) {
                tvKuiSun.visibility = View.VISIBLE
            } else {
                tvKuiSun.visibility = View.GONE
            }
        }
        findViewById<ImageView>(R.id.ivKouKuan).setOnClickListener {
            var tvKouKuan = findViewById<TextView>(R.id.tvKouKuan)
            // The unit price is converted from cents, like the other amounts, before it goes into
            // the hint.
            tvKouKuan .setText("亏损量*货物单价(" + mData.unitPriceOfGoods.div(100.00) + "元/" + mData.unit + ")")
            if (tvKouKuan.visibility == View.GONE) {
                tvKouKuan.visibility = View.VISIBLE
            } else {
                tvKouKuan.visibility = View.GONE
            }
        }
        // Toggles the payment-rule text; unlike the icons above, its content is fixed by the
        // layout.
        findViewById<TextView>(R.id.tvFuKuan).setOnClickListener {
            var tvFuKuanGuiZe = findViewById<TextView>(R.id.tvFuKuanGuiZe)
            if (tvFuKuanGuiZe.visibility == View.GONE) {
                tvFuKuanGuiZe.visibility = View.VISIBLE
            } else {
                tvFuKuanGuiZe.visibility = View.GONE
            }
        }
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }
}
