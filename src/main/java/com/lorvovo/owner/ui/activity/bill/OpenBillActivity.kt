/*
 * Shows the invoiceable waybills as a paged list, lets the user filter them, tick rows and send
 * the ticked waybill numbers to be invoiced. Every query goes through
 * mPresenter.findWaybillScreeningList with the current filter values. Results come back in
 * findSucess, which either replaces or extends myData depending on page, and then notifyAdapter
 * redraws the list. The current selection lives in four places that the code updates together:
 * clickNum, each row's isCheck flag, the freight total and the tvClickNum label. Text filters are
 * picked in ChooseOpenBillActivity and written back in onActivityResult.
 */
package com.lorvovo.owner.ui.activity.bill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.OpenBillBean
import com.lorvovo.owner.bean.OpenBillBean.OpenBillDataBean
import com.lorvovo.owner.ui.adapter.OpenBillApter
import com.lorvovo.owner.ui.presenter.OpenBillPresenter
import com.lorvovo.owner.ui.view.OpenBillView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_open_bill.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 开票
 */
class OpenBillActivity : BaseActivity<OpenBillView, OpenBillPresenter>(), OpenBillView, View.OnClickListener {


    /**
     * 开票总金额
     */
    var freight: Double = 0.0
    /**
     * 适配器
     */
    private var mAdapter: OpenBillApter? = null
    /**
     * 时间选择器
     */
    private var pvTime: TimePickerView? = null
    /**
     * 页码
     */
    var page = 1
    /**
     * 货物名称
     */
    var goodsName = ""
    /**
     * Read from the launching intent in init, then passed to every query and to the chooser
     * screen.
     */
    var wayName = ""
    /**
     * 开票的集合
     */
    var waybillNums: ArrayList<String> = ArrayList()
    /**
     * 选中的开票订单
     */
    var clickNum: ArrayList<OpenBillDataBean> = ArrayList()

    /**
     * 列表数据
     */
    private var myData: ArrayList<OpenBillDataBean> = ArrayList()


    /**
     * 开始时间
     */
    var timestart = ""

    /**
     * 结束时间
     */
    var timeend = ""

    /**
     * 计划单号
     */
    val planNumType = 1

    /**
     * 运单号
     */
    val wayNumType = 2

    /**
     * 司机名称
     */
    val driverName = 3

    /**
     * 司机电话
     */
    val driverPhone = 4

    /**
     * 车牌号
     */
    val plateNumType = 5

    /**
     * 货物名称
     */
    val pieceName = 6

    /**
     * 运输方式
     */
    val wayNameType = 7

    /**
     *重置或确定
     */
    override fun onClick(view: View) {
        // The type constants below are used as request codes, so the same value picks the filter
        // here and in onActivityResult.
        when (view.id) {
            // Applies the filters. The selection is cleared first and page is set to 1, so
            // findSucess replaces the list instead of appending to it.
            R.id.tv_sure -> {
                cbALLClick.isChecked = false
                clickNum.clear()
                freight = 0.0
                page = 1
                mPresenter.findWaybillScreeningList(page, "", tvWayBillNum.text.toString().trim(), wayName, tvPlanNum.text.toString().trim(), tvDriverName.text.toString().trim(),
                        tvDriverPone.text.toString().trim(), timestart, timeend, tvPlateNum.text.toString().trim(), goodsName)
            }
            // Each filter field opens the chooser instead of being typed into directly.
            R.id.tvWayBillNum -> selector(wayNumType)
            R.id.tvDriverName -> selector(driverName)
            R.id.tvDriverPone -> selector(driverPhone)
            R.id.tvPlateNum -> selector(plateNumType)
            R.id.tvPlanNum -> selector(planNumType)
            // The picker is rebuilt on every tap so its callback writes to the field that was
            // tapped.
            R.id.tvTimeStart -> {
                initTimePicker("start")
                pvTime!!.show()
            }
            R.id.tvTimeEnd -> {
                initTimePicker("end")
                pvTime!!.show()
            }
            // This only clears the filter fields and the selection, rows unticked. The list is
            // queried again only when tv_sure is pressed. goodsName and wayName are kept.
            R.id.tv_reset ->{
                tvWayBillNum.text = ""
                tvPlanNum.text = ""
                tvDriverName.text = ""
                tvDriverPone.text = ""
                tvPlateNum.text = ""
                tvTimeStart.text = ""
                tvTimeEnd.text = ""
                timestart = ""
                timeend = ""
                freight = 0.0
                cbALLClick.isChecked = false
                clickNum.clear()
                for (bean in myData) bean.isCheck = false
                notifyAdapter()
                tvClickNum.text = "已选择:0,共0"
                page =1
            }
            else -> {
            }
        }

    }

    /**
     * A successful invoice request closes the screen.
     */
    override fun openSucess(data: String) {
        RxToast.info("开票成功")
        finish()
    }

    /**
     * Both the filter panel and its dim background are closed once results arrive.
     */
    override fun findSucess(data: OpenBillBean) {
        view_bg.visibility = View.GONE
        //隐藏筛选框
        llChoose.visibility = View.GONE
        //page等于1，说明没有上拉加载更多（即刷新），需要清空集合中的数据
        if (page == 1) {
            freight = 0.0
            clickNum.clear()
            tvClickNum.text = "已选择:0,共0"
            myData.clear()
        }
        // For page 1 the records fill the cleared list. For later pages they are appended after
        // the rows already shown.
        myData.addAll(data.records)
        notifyAdapter()
    }

    override fun initPresenter(): OpenBillPresenter = OpenBillPresenter()

    /**
     * Moves to the next page before asking for it. For example, page goes from 1 to 2, so
     * findSucess keeps the existing rows and appends the new ones.
     */
    override fun loadMore() {
        page++
        mPresenter.findWaybillScreeningList(page, "", tvWayBillNum.text.toString().trim(), wayName, tvPlanNum.text.toString().trim(), tvDriverName.text.toString().trim(),
                tvDriverPone.text.toString().trim(), timestart, timeend, tvPlateNum.text.toString().trim(), goodsName)
    }

    /**
     * Pull-to-refresh reloads from page 1 with the same filters, which also clears the selection
     * in findSucess.
     */
    override fun refreData() {
        page = 1
        mPresenter.findWaybillScreeningList(page, "", tvWayBillNum.text.toString().trim(), wayName, tvPlanNum.text.toString().trim(), tvDriverName.text.toString().trim(),
                tvDriverPone.text.toString().trim(), timestart, timeend, tvPlateNum.text.toString().trim(), goodsName)
    }

    override fun init(savedInstanceState: Bundle?) {
        //打开筛选框
        right_iv.visibility = View.VISIBLE
        //筛选框
        right_iv.setImageResource(R.mipmap.my_car_selector)
        // The filter panel and the background view are always shown or hidden together.
        right_iv.setOnClickListener({
            if (llChoose.visibility == View.VISIBLE) {
                llChoose.visibility = View.GONE
                view_bg.visibility = View.GONE
            } else {
                llChoose.visibility = View.VISIBLE
                view_bg.visibility = View.VISIBLE
            }
        })
        // 取上一页传入的筛选条件
        goodsName = "${intent.getStringExtra("goodsName")}"
        wayName ="${intent.getStringExtra("wayName")}"
        // The first query uses page 1, empty text filters and the two intent values.
        mPresenter.findWaybillScreeningList(page, "", tvWayBillNum.text.toString().trim(), wayName, tvPlanNum.text.toString().trim(), tvDriverName.text.toString().trim(),
                tvDriverPone.text.toString().trim(), timestart, timeend, tvPlateNum.text.toString().trim(), goodsName)

        // Select-all ticks or unticks every loaded row and rebuilds clickNum and freight from
        // scratch.
        cbALLClick.setOnClickListener {
            // With no rows loaded the tick is undone, so the checkbox cannot show a selection that
            // does not exist.
            if (myData.size == 0) {
                RxToast.info("暂无可开票订单")
                cbALLClick.isChecked = false
                return@setOnClickListener
            }
            freight = 0.0
            for (bean in myData) {
                bean.isCheck = cbALLClick.isChecked
            }
            notifyAdapter()
            if (cbALLClick.isChecked) {
                clickNum.clear()
                clickNum.addAll(myData)
                freight = 0.0
                for (bean in clickNum) {
                    // The total adds each row's countMoney divided by 100. For example, rows of
                    // 1500 and 2500 give 15 + 25 = 40.
                    freight += bean.countMoney / 100
                }

                // The label shows the count and the total, e.g. "已选择:2,共40.0" for the two rows
                // above.
                tvClickNum.text = "已选择:" + clickNum.size + ",共" + freight
            } else {
                freight = 0.0
                clickNum.clear()
                tvClickNum.text = "已选择:" + clickNum.size + ",共" + freight
            }
        }
        /**
         * 点击快速开票按钮
         */
        btnFast.setOnClickListener {
            // Submitting needs at least one loaded row and at least one ticked row.
            if (myData.size == 0) {
                RxToast.info("暂无可开票订单")
                return@setOnClickListener
            }
            if (clickNum.size == 0) {
                RxToast.info("请先选择要开票的订单")
                return@setOnClickListener
            }
            waybillNums.clear()
            for (bean in clickNum) {
                waybillNums.add(bean.waybillNum.toString())
            }
            // The list's toString gives "[W1, W2]". Stripping the brackets sends "W1, W2",
            // separated by a comma and a space.
            mPresenter.applyForBill(waybillNums.toString().replace("[","").replace("]",""))
        }
        tv_sure.setOnClickListener(this)
        tvPlanNum.setOnClickListener(this)
        tvWayBillNum.setOnClickListener(this)
        tvDriverName.setOnClickListener(this)
        tvDriverPone.setOnClickListener(this)
        tvPlateNum.setOnClickListener(this)
        tvTimeStart.setOnClickListener(this)
        tvTimeEnd.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
    }

    override fun initEventAndData() {

    }

    /**
     * Every result path ends here, so the loading indicator is hidden here.
     */
    private fun notifyAdapter() {
        hideLoading()
        if (mAdapter == null) {
            // The adapter is created once on the first call and holds the myData list itself.
            // After that, changes to myData only need notifyDataSetChanged.
            mAdapter = OpenBillApter(R.layout.item_open_bill, myData)
            val manager = LinearLayoutManager(context)
            rclView.layoutManager = manager
            rclView.adapter = mAdapter
            rclView.setHasFixedSize(true)
            rclView.isNestedScrollingEnabled = false
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
            }
            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // Toggles one row. Whether the row is already in clickNum decides whether its
                    // amount is added to freight or subtracted from it.
                    R.id.cbItemCarCook -> {
                        val check = myData[position].isCheck
                        myData[position].isCheck = !check
                        if (clickNum.contains(myData[position])) {
                            freight -= myData[position].countMoney / 100
                            clickNum.remove(myData[position])
                        } else {
                            freight += myData[position].countMoney / 100
                            clickNum.add(myData[position])
                        }
                        // The select-all box is ticked only when the selection count equals the
                        // number of loaded rows.
                        cbALLClick.isChecked = clickNum.size == myData.size
                        tvClickNum.text = "已选择:" + clickNum.size + ",共" + freight
                    }

                }

            }

        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * @param type start 为开始时间，其余为结束时间
     */
    private fun initTimePicker(type: String) {
        // A picked month is shown as "yyyy-MM" and stored for the query as "yyyy-MM-01", the first
        // day of that month.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
            if (type == "start") {
                tvTimeStart.text = getTime(date)
                timestart = "${tvTimeStart.text}-01"
            } else {
                tvTimeEnd.text = getTime(date)
                timeend = "${tvTimeEnd.text}-01"
            }

        })
                .setTimeSelectChangeListener { }
                .setType(booleanArrayOf(true, true, false, false, false, false))// 只显示年月
                .isDialog(true)
                .addOnCancelClickListener {  }
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build()

        // The dialog is stretched to full width and anchored at the bottom of the screen.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {

            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout!!.layoutParams = params

            // Restyles the dialog window: slide animation, bottom gravity and a light dim behind
            // it.
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Formats only the year and month, matching the picker, which shows only those two columns.
     */
    private fun getTime(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }


    /**
     * @param type type
     */
    fun selector(type: Int) {
        // The chooser gets the filter type and both intent values. The type is also the request
        // code, which onActivityResult uses to route the chosen value back to the right field.
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("goodsName",goodsName)
        bundle.putString("wayName",wayName)
        RxActivityTool.skipActivityForResult(this, ChooseOpenBillActivity::class.java, bundle, type)
    }


    /**
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data    data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A field is updated only when the chooser returns RESULT_OK with data. The chosen text is
        // read from the "content" extra.
        when (requestCode) {
            planNumType -> if (resultCode == Activity.RESULT_OK && null != data) tvPlanNum.text = data.getStringExtra("content")
            wayNumType -> if (resultCode == Activity.RESULT_OK && null != data) tvWayBillNum.text = data.getStringExtra("content")
            driverName -> if (resultCode == Activity.RESULT_OK && null != data) tvDriverName.text = data.getStringExtra("content")
            driverPhone -> if (resultCode == Activity.RESULT_OK && null != data) tvDriverPone.text = data.getStringExtra("content")
            plateNumType -> if (resultCode == Activity.RESULT_OK && null != data) tvPlateNum.text = data.getStringExtra("content")

        }

    }

    /**
     * 点击返回回调
     *
     */
    override fun onBackIv() {
        // Back closes the screen after the base class handles the tap.
        super.onBackIv()
        finish()
    }

    override fun getLayout(): Int = R.layout.activity_open_bill

    /**
     * 获取标题栏题目
     *
     * @return String
     */
    override fun getTitleStr(): String = "开具发票"

}
