/*
 * Shows one carrier's plans, filtered by a status code picked from three labels. `init` reads
 * `carrierId` from the intent and loads status 5. Choosing a label sets `tag` and reloads with
 * that code. A take-back success or an RxBus refresh event reloads with the current `tag`. Each
 * result replaces `myData` in place. `notifyApter` builds the adapter around that same list on the
 * first result and only refreshes it after that.
 */
package com.lorvovo.owner.ui.activity.carrier

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.PlanBean
import com.lorvovo.owner.bean.ReFreCarrierPlanBean
import com.lorvovo.owner.ui.adapter.CarrierPlanApter
import com.lorvovo.owner.ui.presenter.CarrierPlanPresenter
import com.lorvovo.owner.ui.view.CarrierPlanView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_carrier_plan.*

class CarrierPlanActivity : BaseActivity<CarrierPlanView, CarrierPlanPresenter>(), CarrierPlanView {

    private var mAdapter: CarrierPlanApter? =null

    // The adapter is built around this exact list object, so it is only ever cleared and refilled
    // in place. Assigning a new list would leave the adapter showing stale rows.
    private var myData = ArrayList<PlanBean.RecordsBean>()

    // Read from the "carrierId" extra in `init`. It stays 0 if that extra is missing, and 0 is
    // still sent with every request.
    var carrierId = 0

    // Status code of the selected label: 5, 6 or 7 for the first, second or third label. Starts at
    // 5 to match the initial load, and every reload reuses it so the current tab stays shown.
    var tag = 5

    override fun conSuccess(data: String) {
        // Reloads the current tab after a plan is taken back, so the list reflects the change.
        RxToast.info("收回成功")
        mPresenter.findPlanType(tag,1,100,carrierId)
    }


    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun findPlanSucess(data: PlanBean) {
        // Replaces the whole list instead of appending. Every request passes the same two middle
        // arguments, so each result is a full snapshot.
        myData.clear()
        myData.addAll(data.records)
        notifyApter()
    }

    override fun initPresenter(): CarrierPlanPresenter {
        return CarrierPlanPresenter()

    }

    override fun initEventAndData() {

    }

    override fun init(savedInstanceState: Bundle?) {
        carrierId = intent.getIntExtra("carrierId",0)

        mPresenter.findPlanType(tag,1,100,carrierId)

        val data = ArrayList<String>()
        data.add("待接受")
        data.add("执行中")
        data.add("已关闭")
        labels.setLabels(data)
        // Only selections trigger a load; deselection callbacks are ignored. For example, picking
        // position 1 sets `tag` to 6 and requests status 6.
        labels.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect){
                when(position){

                    0->{
                        tag = 5
                        mPresenter.findPlanType(5,1,100,carrierId)
                    }
                    1->{
                        tag = 6
                        mPresenter.findPlanType(6,1,100,carrierId)
                    }
                    2->{
                        tag = 7
                        mPresenter.findPlanType(7,1,100,carrierId)
                    }

                }
            }
        }
        // Any `ReFreCarrierPlanBean` event posted while subscribed reloads the currently selected
        // status.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreCarrierPlanBean>() {
            override fun onEvent(reFreCarrierPlanBean: ReFreCarrierPlanBean) {
                mPresenter.findPlanType(tag,1,100,carrierId)
            }
        })


    }

    /**
     * 刷新适配器
     */
    fun notifyApter(){
        // Hides the loading indicator on both branches, including the first render.
        hideLoading()
        if (mAdapter == null) {
            //新建适配器
            mAdapter = CarrierPlanApter(R.layout.item_carrier_plan,  this@CarrierPlanActivity.myData)
            rclView.layoutManager = LinearLayoutManager(context)
            rclView.adapter = mAdapter
            // Each handler looks up `myData[position]` directly, so positions must match the list
            // the adapter shows.
            mAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    when (view.id){
                        // Takes back the plan using its `orderPlanId`. The result comes back
                        // through `conSuccess`, which reloads the list.
                        R.id.tvBackPlan ->{

                            mPresenter.consignorTakeBackPlan(myData[position].orderPlanId)
                        }
                        R.id.tvShowDeails,R.id.tvCheckWayBill->{//查看运单
                            val bundle =  Bundle()
                            bundle.putInt("carrierId",myData[position].carrierId)
                            bundle.putInt("orderPlanId",myData[position].orderPlanId)

                            RxActivityTool.skipActivity(context, CarrierWayBillActivity::class.java,bundle)

                        }
                        R.id.tvCheckDetails,R.id.tvToCheckDetails->{//查看计划详情

                            val bundle =  Bundle()
                            bundle.putString("planSerialNum",myData[position].planSerialNum)
                            bundle.putInt("orderPlanId",myData[position].orderPlanId)
                            bundle.putInt("carrierId",myData[position].carrierId)
                            RxActivityTool.skipActivity(context, CarrierPlanDetailsActivity::class.java,bundle)
                        }


                    }

                }

            }

            // A tap anywhere on the row opens the same details screen as the details buttons, with
            // the same three extras.
            mAdapter!!.setOnItemClickListener{adapter, view, position ->

                val bundle =  Bundle()
                bundle.putString("planSerialNum",myData[position].planSerialNum)
                bundle.putInt("orderPlanId",myData[position].orderPlanId)
                bundle.putInt("carrierId",myData[position].carrierId)


                RxActivityTool.skipActivity(context, CarrierPlanDetailsActivity::class.java,bundle)
            }
            rclView.setHasFixedSize(true)
            rclView.isNestedScrollingEnabled = false
            // Displayed by the adapter while `myData` is empty, such as after a status with no
            // plans.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)

        } else {
            //刷新适配器
            mAdapter!!.notifyDataSetChanged()
        }
    }


    override fun onBackIv() {
        super.onBackIv()
        // Closes the screen after the base class has handled the back action.
        finish()
    }
    override fun getLayout(): Int {
        return R.layout.activity_carrier_plan
    }

    override fun getTitleStr(): String {
      return "查看计划"
    }
}
