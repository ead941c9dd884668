/*
 * Shows a list of plans for one of four status tabs. It loads the list page by page through
 * IssueOrderPlanPresenter and draws it with PlanApter. Tab clicks, pull-to-refresh, load-more, the
 * ReFrePlanBean bus event and a successful pin all set type and page and then call findPlanType.
 * The presenter answers through findPlanSucess, which replaces or extends myData before
 * notifyApter redraws. The adapter is built once, on the first result, and is only notified after
 * that. It shares the myData list, so click handlers read rows by position from that same list and
 * build bundles for other screens.
 */
package com.lorvovo.owner.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseFragment
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.bean.ReFrePlanBean
import com.lorvovo.owner.bean.TopRefreBean
import com.lorvovo.owner.ui.activity.SendOrderActivity
import com.lorvovo.owner.ui.activity.SendPriceActivity
import com.lorvovo.owner.ui.activity.plan.PlanDetailsActivity
import com.lorvovo.owner.ui.activity.plan.UpdatePlanActivity
import com.lorvovo.owner.ui.activity.plan.WayBillCodeActivity
import com.lorvovo.owner.ui.adapter.PlanApter
import com.lorvovo.owner.ui.presenter.IssueOrderPlanPresenter
import com.lorvovo.owner.ui.view.IssueOrderPlanView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDeviceTool
import kotlinx.android.synthetic.main.fragment_plan.view.*

class PlanFragment : BaseFragment<IssueOrderPlanView, IssueOrderPlanPresenter>(), IssueOrderPlanView, View.OnClickListener {

    // After pinning, the current tab is reloaded from page 1, so the pinned plan shows at the top.
    // TopRefreBean is posted so other RxBus subscribers can refresh as well.
    override fun setTopSucess(data: String) {
        page=1
        mPresenter.findPlanType(type, page, 100)
        RxBus.getDefault().post(TopRefreBean())
    }

    // Status tab currently shown: 1 to 4, set by the tab branches in onClick. It is passed to
    // every findPlanType call and to PlanDetailsActivity as "tag".
    var type=1

    // Page number, starting at 1. Any reset to 1 makes the next result replace the list instead of
    // appending to it.
    var page=1

    // Backing list handed to the adapter by reference, so it is cleared and refilled in place
    // rather than reassigned.
    private var myData = ArrayList<PlanBean.RecordsBean>()

    private var mAdapter: PlanApter? = null

    // Chooses replace or append by page. On page 1 the old rows are dropped. After loadMore moves
    // page to 2, the new batch of up to 100 is added after the existing rows.
    override fun findPlanSucess(data: PlanBean) {
        if(page==1){
            myData.clear()
            myData.addAll(data.records)
        }else{
            myData.addAll(data.records)
        }
        notifyApter()
    }



    // Each tab branch sets its type, restarts at page 1 and requests data. It then highlights its
    // own label and underline and dims and unbolds the other three.
    override fun onClick(view: View) {
        when(view.id){
            R.id.llWaitCheck->{
                type=1
                page=1
                mPresenter.findPlanType(type, page, 100)
                // The selected tab gets the darker color, a visible underline and fake bold; the
                // other tabs use the grey color with their underline GONE.
                mRootView!!.tvWaitChec.setTextColor(Color.parseColor("#27261F"))
                mRootView!!.viewLineCheck.visibility= View.VISIBLE

                mRootView!!.tvWaitPut.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLinePut.visibility= View.GONE

                mRootView!!.tvPlanIng.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineIng.visibility= View.GONE

                mRootView!!.tvPlanClose.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineClose.visibility= View.GONE


                mRootView!!.tvPlanClose.paint.setFakeBoldText(false)
                mRootView!!.tvWaitChec.paint.setFakeBoldText(true)
                mRootView!!.tvWaitPut.paint.setFakeBoldText(false)
                mRootView!!.tvPlanIng.paint.setFakeBoldText(false)
            }


            R.id.llWaitPut->{
                type=2
                page=1
                mPresenter.findPlanType(type, page, 100)
                mRootView!!.tvWaitChec.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineCheck.visibility= View.GONE

                mRootView!!.tvWaitPut.setTextColor(Color.parseColor("#27261F"))
                mRootView!!.viewLinePut.visibility= View.VISIBLE

                mRootView!!.tvPlanIng.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineIng.visibility= View.GONE

                mRootView!!.tvPlanClose.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineClose.visibility= View.GONE


                mRootView!!.tvPlanClose.paint.setFakeBoldText(false)
                mRootView!!.tvWaitChec.paint.setFakeBoldText(false)
                mRootView!!.tvWaitPut.paint.setFakeBoldText(true)
                mRootView!!.tvPlanIng.paint.setFakeBoldText(false)
            }


            R.id.llPlanIng->{
                type=3
                page=1

                mPresenter.findPlanType(type, page, 100)
                mRootView!!.tvWaitChec.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineCheck.visibility= View.GONE

                mRootView!!.tvWaitPut.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLinePut.visibility= View.GONE

                mRootView!!.tvPlanIng.setTextColor(Color.parseColor("#27261F"))
                mRootView!!.viewLineIng.visibility= View.VISIBLE

                mRootView!!.tvPlanClose.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineClose.visibility= View.GONE


                mRootView!!.tvPlanClose.paint.setFakeBoldText(false)
                mRootView!!.tvWaitChec.paint.setFakeBoldText(false)
                mRootView!!.tvWaitPut.paint.setFakeBoldText(false)
                mRootView!!.tvPlanIng.paint.setFakeBoldText(true)
            }


            R.id.llPlanClose->{
                type=4
                page=1
                mPresenter.findPlanType(type, page, 100)
                mRootView!!.tvWaitChec.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineCheck.visibility= View.GONE

                mRootView!!.tvWaitPut.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLinePut.visibility= View.GONE

                mRootView!!.tvPlanIng.setTextColor(Color.parseColor("#95979D"))
                mRootView!!.viewLineIng.visibility= View.GONE

                mRootView!!.tvPlanClose.setTextColor(Color.parseColor("#27261F"))
                mRootView!!.viewLineClose.visibility= View.VISIBLE


                mRootView!!.tvPlanClose.paint.setFakeBoldText(true)
                mRootView!!.tvWaitChec.paint.setFakeBoldText(false)
                mRootView!!.tvWaitPut.paint.setFakeBoldText(false)
                mRootView!!.tvPlanIng.paint.setFakeBoldText(false)
            }
        }
    }


    override fun initPresenter(): IssueOrderPlanPresenter {
        return IssueOrderPlanPresenter()
    }

    // Loads the first page of the default tab before wiring the tab clicks. The RxBus subscription
    // uses this fragment as its subscriber and reloads the current tab from page 1 whenever a
    // ReFrePlanBean is posted.
    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findPlanType(type, page, 100)
        mRootView!!.llWaitCheck.setOnClickListener(this)
        mRootView!!.llWaitPut.setOnClickListener(this)
        mRootView!!.llPlanIng.setOnClickListener(this)
        mRootView!!.llPlanClose.setOnClickListener(this)

        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFrePlanBean>() {
            override fun onEvent(t: ReFrePlanBean?) {
                page=1
                mPresenter.findPlanType(type, page, 100)
            }
        })

    }


    // hideLoading runs on every result. The first call builds the adapter, layout manager,
    // listeners and empty view. Later calls only call notifyDataSetChanged, because the adapter
    // already holds myData.
    private fun notifyApter() {
        hideLoading()
        if (mAdapter == null) {
            mAdapter = PlanApter(R.layout.item_plan, myData)
            mRootView!!.rclView.layoutManager = LinearLayoutManager(context)
            mRootView!!.rclView.adapter = mAdapter

            // Child clicks read the record at the clicked position from myData. The order and
            // price screens receive the same three string extras and differ only in the target
            // activity.
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btnSendOrder -> {
                        val bundle = Bundle()
                        bundle.putString("orderPlanId", myData[position].orderPlanId.toString())
                        bundle.putString("freightMoney", myData[position].freightMoney.toString())
                        bundle.putString("meteringCompany", myData[position].meteringCompany.toString())
                        RxActivityTool.skipActivity(context, SendOrderActivity::class.java, bundle)
                    }

                    R.id.btnSendPrice->{
                        val bundle = Bundle()
                        bundle.putString("orderPlanId", myData[position].orderPlanId.toString())
                        bundle.putString("freightMoney", myData[position].freightMoney.toString())
                        bundle.putString("meteringCompany", myData[position].meteringCompany.toString())
                        RxActivityTool.skipActivity(context, SendPriceActivity::class.java, bundle)
                    }

                    R.id.ivPlanCode->{
                        val bundle = Bundle()
                        // Here orderPlanId goes in as an Int under "planNum", while the item click
                        // puts planSerialNum as a String under the same key.
                        bundle.putInt("planNum", myData[position].orderPlanId)
                        RxActivityTool.skipActivity(context, WayBillCodeActivity::class.java, bundle)
                    }


                    R.id.llSetPlanTop->{
                        // Pinning goes through the presenter; its success arrives in setTopSucess,
                        // which reloads the tab.
                        mPresenter.setTop(myData[position].orderPlanId)
                    }

                    // Dials a fixed number, whatever row was tapped.
                    R.id.llPhone->{
                        RxDeviceTool.dial(context, "13000000000")
                    }
                }
            }


            // Records with status 1 open the update screen with only the serial number. Any other
            // status opens the details screen with the serial number, the id and the current tab
            // type.
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                if(myData[position].status==1){
                    val bundle = Bundle()
                    bundle.putString("planNum", myData[position].planSerialNum)
                    RxActivityTool.skipActivity(context, UpdatePlanActivity::class.java, bundle)
                }else{
                    val bundle = Bundle()
                    bundle.putString("planNum", myData[position].planSerialNum)
                    bundle.putInt("orderNum", myData[position].orderPlanId)
                    bundle.putInt("tag", type)
                    RxActivityTool.skipActivity(context, PlanDetailsActivity::class.java, bundle)
                }

            }

            mRootView!!.rclView.setHasFixedSize(true)
            // The empty layout is shown whenever myData has no rows, for example on a tab that has
            // no plans.
            mAdapter!!.setEmptyView(R.layout.layout_empty, mRootView!!.rclView)


        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    // Pull-to-refresh runs the base handling and then restarts the current tab from page 1, so
    // findPlanSucess replaces the list.
    override fun refreData() {
        super.refreData()
        page=1
        mPresenter.findPlanType(type, page, 100)
    }

    // Advances the page before requesting so the result is appended. The page size stays 100, as
    // in every other findPlanType call.
    override fun loadMore() {
        super.loadMore()
        page++
        mPresenter.findPlanType(type, page, 100)
    }

    // Layout whose views are reached as synthetic properties on mRootView throughout the fragment.
    override fun getLayout(): Int {
        return R.layout.fragment_plan
    }
}
