/*
 * Home tab. init wires seven click targets and asks the presenter for the customer by stored user
 * id, the plans of type 3, a count and the wallet permission by stored phone. It also starts an
 * update check. Each answer lands in its own callback and updates only its own views, except
 * getStatusSuccess. That one stores the flag that a wallet tap reads later. An RxBus TopRefreBean
 * event reloads the plans. Two index-aligned lists back the plan rows: plans holds the records
 * used on click, and planTexts holds the strings the adapter binds.
 */
package com.lorvovo.owner.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseFragment
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.bean.TopRefreBean
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.bean.WaitPayBean
import com.lorvovo.owner.ui.activity.oneclickdelivery.OnePieceActivity
import com.lorvovo.owner.ui.activity.tactics.TacticsActivity
import com.lorvovo.owner.ui.activity.plan.PlanDetailsActivity
import com.lorvovo.owner.ui.activity.wallet.OwnerWalletActivity
import com.lorvovo.owner.ui.activity.waybill.TrackingConsignmentActivity
import com.lorvovo.owner.ui.adapter.BillChooseApter
import com.lorvovo.owner.ui.presenter.HomeFragmentPresenter
import com.lorvovo.owner.ui.view.HomeFragmentView
import com.lorvovo.owner.utils.UpdateUtils
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.fragment_home.view.*

/**
 * 首页：钱包概况、一键发货、运单入口、进行中的计划
 */
class HomeFragment : BaseFragment<HomeFragmentView, HomeFragmentPresenter>(), HomeFragmentView, View.OnClickListener {

    // Holds the permission string from getStatusSuccess. "0" blocks the wallet screen and any
    // other value opens it. It stays "0" until the answer arrives.
    var isPermission = "0"
    // Records behind the rows, in the same order as planTexts, so a row position picks the
    // matching plan.
    private val plans = ArrayList<PlanBean.RecordsBean>()
    private val planTexts = ArrayList<String>()
    private var mAdapter: BillChooseApter? = null

    override fun getLayout(): Int = R.layout.fragment_home

    override fun initPresenter(): HomeFragmentPresenter = HomeFragmentPresenter()

    override fun init(savedInstanceState: Bundle?) {
        val root = mRootView!!
        // All seven views share onClick, which branches on the view id.
        for (v in arrayOf(root.llWallet, root.btnOnePiece, root.btnTactics, root.tvHomeGet, root.tvHomeWait, root.tvHomeWay, root.tvHomeSing)) {
            v.setOnClickListener(this)
        }
        // The user id and phone are read from SharedPreferences under AppConstant keys.
        mPresenter.getCustomer(RxSPTool.getString(context, AppConstant.USERID))
        // Only page 0 of size 10 is loaded, and this list has no paging.
        mPresenter.findPlanType(3, 0, 10)
        mPresenter.custFindcount()
        mPresenter.getWalletPermissionsByPhone(RxSPTool.getString(context, AppConstant.USERPHONE))
        UpdateUtils.checkUpdate(requireContext(), requireActivity(), "home")
        // Subscribes with this fragment as the tag. Every TopRefreBean event reloads that same
        // first page of plans, whatever the event holds.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<TopRefreBean>() {
            override fun onEvent(t: TopRefreBean?) {
                mPresenter.findPlanType(3, 0, 10)
            }
        })
    }

    override fun onClick(v: View) {
        // The bundle is built before the branch, so every counter tap sends an empty orderPlanId.
        val bundle = Bundle()
        bundle.putString("orderPlanId", "")
        when (v.id) {
            R.id.llWallet -> {
                // An early tap, made before getStatusSuccess answers, still sees "0" and gets the
                // toast.
                if (isPermission == "0") {
                    RxToast.info("无钱包权限，请联系管理员")
                } else {
                    RxActivityTool.skipActivity(context, OwnerWalletActivity::class.java)
                }
                // Each of the three shortcut branches returns, so the tracking screen below is not
                // opened as well.
                return
            }
            R.id.btnOnePiece -> {
                RxActivityTool.skipActivity(context, OnePieceActivity::class.java)
                return
            }
            R.id.btnTactics -> {
                RxActivityTool.skipActivity(context, TacticsActivity::class.java)
                return
            }
            // The four waybill counters differ only in the tag value handed to the tracking
            // screen, for example tvHomeWait gives "wait".
            R.id.tvHomeGet -> bundle.putString("tag", "get")
            R.id.tvHomeWait -> bundle.putString("tag", "wait")
            R.id.tvHomeWay -> bundle.putString("tag", "way")
            R.id.tvHomeSing -> bundle.putString("tag", "sing")
        }
        // Only the four counter taps reach this line, because the other three registered views
        // return earlier.
        RxActivityTool.skipActivity(context, TrackingConsignmentActivity::class.java, bundle)
    }

    override fun findPlanSucess(data: PlanBean) {
        // Both lists are rebuilt in place, because the adapter keeps a reference to planTexts.
        plans.clear()
        plans.addAll(data.records)
        planTexts.clear()
        for (p in plans) {
            // Each row has two lines: serial number and goods first, then delivery province and
            // city → receipt province and city.
            planTexts.add("${p.planSerialNum}  ${p.goodsName}\n${p.deliveryProvince}${p.deliveryCity} → ${p.receiptProvince}${p.receiptCity}")
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = BillChooseApter(R.layout.item_bill_choose, planTexts)
        mRootView!!.rclView.layoutManager = LinearLayoutManager(context)
        mRootView!!.rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, mRootView!!.rclView)
        // position indexes plans directly, which is correct only because planTexts is built from
        // plans in the same order.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putString("planNum", plans[position].planSerialNum)
            bundle.putInt("orderNum", plans[position].orderPlanId)
            bundle.putInt("tag", 3)
            RxActivityTool.skipActivity(context, PlanDetailsActivity::class.java, bundle)
        }
    }

    override fun findWaitPayBean(data: WaitPayBean) {
        // countPay is divided by 100.0, so 5000 shows as 待付款：50.0.
        mRootView!!.tvWaitPay.text = "待付款：${data.countPay / 100.0}"
    }

    override fun getStatusSuccess(data: String) {
        isPermission = data
    }

    override fun findMoneySucess(data: OwnerWalletBean) {
        // Both amounts are divided by 100.0, so 123456 shows as 1234.56.
        mRootView!!.tvUserMoney.text = "可用余额：${data.availableMoney / 100.0}"
        mRootView!!.tvNotMoney.text = "冻结金额：${data.frozenFunds / 100.0}"
    }

    // Left empty, so a version answer changes nothing on this screen.
    override fun QuerySuccess(version: VersionBean?) {
    }
}
