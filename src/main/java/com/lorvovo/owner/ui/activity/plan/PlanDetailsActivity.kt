/*
 * Shows one plan's details and links to the screens that act on it. init reads planNum and tag,
 * sets button visibility, wires the buttons and requests the details. findSucess stores the plan,
 * which the publish button needs before it does anything. Closing goes through the presenter, and
 * closeSucess announces a refresh and leaves.
 */
package com.lorvovo.owner.ui.activity.plan

import android.os.Bundle
import android.view.View
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarCookPlanBean
import com.lorvovo.owner.bean.ReFrePlanBean
import com.lorvovo.owner.ui.activity.carrier.WeiPaiCarrierActivity
import com.lorvovo.owner.ui.activity.waybill.TrackingConsignmentActivity
import com.lorvovo.owner.ui.presenter.PlanDetailsPresenter
import com.lorvovo.owner.ui.view.PlanDetailsView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_plan_details.*

/**
 * 计划详情 of a plan in tab tag (2 待发布, 3 进行中, 4 已关闭): publish a grab order
 * (IssueOrderActivity), see its waybills, or close it.
 */
class PlanDetailsActivity : BaseActivity<PlanDetailsView, PlanDetailsPresenter>(), PlanDetailsView {

    private var planNum = ""
    private var data: CarCookPlanBean? = null

    override fun getLayout(): Int = R.layout.activity_plan_details

    override fun initPresenter(): PlanDetailsPresenter = PlanDetailsPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // Falls back to an empty string when the extra is absent, and is used both for the label
        // and for the details and close requests.
        planNum = intent.getStringExtra("planNum") ?: ""
        val tag = intent.getIntExtra("tag", 0)
        tvPlanSerialNum.text = planNum
        // Publish and 委派 show only for tag 2 or 3. Close shows for every tag except 4, including
        // the default 0 when no tag is passed.
        btnIssueOrder.visibility = if (tag == 2 || tag == 3) View.VISIBLE else View.GONE
        btnWeiPai.visibility = btnIssueOrder.visibility
        btnWeiPai.setOnClickListener {
            val bundle = Bundle()
            // The int orderNum extra goes on as an int to WeiPaiCarrierActivity, but as a string
            // to the waybill and quote screens; 0 is passed when it is missing.
            bundle.putInt("orderPlanId", intent.getIntExtra("orderNum", 0))
            RxActivityTool.skipActivity(context, WeiPaiCarrierActivity::class.java, bundle)
        }
        btnClosePlan.visibility = if (tag == 4) View.GONE else View.VISIBLE
        mPresenter.planDetails(planNum)
        btnIssueOrder.setOnClickListener {
            // Ignored until findSucess has stored the plan, because the detail object is passed on
            // as myData.
            if (data == null) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("planNum", planNum)
            // The same plan number goes out under both planNum and planSerNum.
            bundle.putString("planSerNum", planNum)
            bundle.putSerializable("myData", data)
            RxActivityTool.skipActivity(context, IssueOrderActivity::class.java, bundle)
        }
        btnWayBill.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("tag", "all")
            bundle.putString("orderPlanId", intent.getIntExtra("orderNum", 0).toString())
            RxActivityTool.skipActivity(context, TrackingConsignmentActivity::class.java, bundle)
        }
        btnWaitPiece.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orderPlanId", intent.getIntExtra("orderNum", 0).toString())
            RxActivityTool.skipActivity(context, WaitPieceActivity::class.java, bundle)
        }
        btnClosePlan.setOnClickListener { mPresenter.closePlan(planNum) }
    }

    override fun findSucess(data: CarCookPlanBean) {
        this.data = data
        // freightMoney is in cents: 12550 shows as 125.5元/ followed by meteringCompany.
        tvFreightMoney.text = "${data.freightMoney / 100.0}元/${data.meteringCompany}"
        tvPlanNum.text = "${data.planNum}${data.meteringCompany}"
        tvCarType.text = data.carType
        tvCarSize.text = data.carSize
    }

    override fun closeSucess(data: String) {
        RxToast.info("计划已关闭")
        // Posts ReFrePlanBean so that bus subscribers reload before this screen closes.
        RxBus.getDefault().post(ReFrePlanBean())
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

    override fun getTitleStr(): String = "计划详情"
}
