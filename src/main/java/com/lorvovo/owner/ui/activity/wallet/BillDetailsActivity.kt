/*
 * Shows one month's wallet records in a paged list, filtered by a type label, with that month's
 * recharge and spend totals above it. init picks the current month and asks the presenter for the
 * totals and for page 1, and the answers come back through findSucess and detailsSucess. The
 * fields year, month, type and page hold the current query. Each trigger (label, month picker,
 * refresh, load more) sets them before it calls queryPayDetails, because detailsSucess reads page
 * when a result arrives. Results go into myData, which the adapter shares.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.FindMonthBean
import com.lorvovo.owner.bean.FindPayDetailsBean
import com.lorvovo.owner.ui.activity.carcook.CarCodePlanActivity
import com.lorvovo.owner.ui.adapter.PayDetailsApter
import com.lorvovo.owner.ui.presenter.BillDetailsPresenter
import com.lorvovo.owner.ui.view.BillDetailsView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.RxTool
import kotlinx.android.synthetic.main.activity_bill_details.*

import java.text.SimpleDateFormat
import java.util.Date

class BillDetailsActivity : BaseActivity<BillDetailsView, BillDetailsPresenter>(), BillDetailsView {
    /**
     * Stays null until notifyApter handles the first page result and creates it.
     */
    private var mAdapter: PayDetailsApter? = null
    private var pvTime: TimePickerView? = null

    var type = ""//  ""全部 1消费 2充值
    /**
     * Handed to the adapter by reference, so clearing or filling it and then calling
     * notifyDataSetChanged redraws the rows.
     */
    private val myData = arrayListOf<FindPayDetailsBean.RecordsBean>()

    /**
     * Year and month of the current query, as four-character and two-character strings cut from a
     * yyyy-MM text.
     */
    var year = ""
    var month = ""
    /**
     * One-based page number, and each query asks for 10 rows.
     */
    var page = 1
    override fun getLayout(): Int {
        return R.layout.activity_bill_details
    }

    override fun detailsSucess(data: List<FindPayDetailsBean.RecordsBean>) {
        // page is read when the response arrives. A new filter or month resets page to 1, so its
        // result replaces the list, while load more (page 2 and up) appends.
        if (page == 1) {
            //第一页清理数据
            myData.clear()
        }
        myData.addAll(data)
        notifyApter()

    }

    override fun findSucess(data: FindMonthBean) {
        // Both amounts are divided by 100.00, so a money of 12345 shows as 充值：123.45.
        tvPayNum.text = "充值：${data.money / 100.00}"
        tvSendMoney.text = "消费：${data.expenditure / 100.00}"
    }

    override fun getTitleStr(): String {
        return "账单明细"
    }

    override fun initEventAndData() {
    }

    override fun initPresenter(): BillDetailsPresenter {
        return BillDetailsPresenter()
    }

    override fun loadMore() {
        // Incremented before the request so the response, which checks page, appends rather than
        // clears.
        page++
        mPresenter.queryPayDetails(year,month,page,10,type)
    }

    override fun refreData() {
        page = 1
        mPresenter.queryPayDetails(year,month,page,10,type)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The yyyy-MM text gives the year as its first four characters and the month as its last
        // two, such as 03.
        year = RxTimeTool.getCurrentDateTime("yyyy-MM").substring(0,4)
        month = RxTimeTool.getCurrentDateTime("yyyy-MM").substring(RxTimeTool.getCurrentDateTime("yyyy-MM").length - 2)
        tvChooseTime.text = "${RxTimeTool.getCurrentDateTime("yyyy-MM")}"
        // Totals and the first page are requested separately, and each answer arrives through its
        // own callback.
        mPresenter.findMonthDetail(year,month)
        mPresenter.queryPayDetails(year,month,page,10,type)


        //初始化标签
        val list = arrayListOf<String>()
        list.add("全部")
        list.add("充值")
        list.add("消费")
        labels.setLabels(list)

        //标签选择监听
        labels.setOnLabelSelectChangeListener { _, _, isSelect, position ->
            if (isSelect) {
                // Label position maps to the type code: 0 is all (empty), 1 is recharge ("2") and
                // 2 is spend ("1"). Each case resets page to 1 so the filtered result replaces the
                // list.
                when (position) {
                    0 -> {
                        type = ""
                        page = 1
                        mPresenter.queryPayDetails(year,month,page,10,type)

                    }
                    1 -> {
                        type ="2"
                        page = 1
                        mPresenter.queryPayDetails(year,month,page,10,type)
                    }
                    2 -> {
                        type ="1"
                        page = 1
                        mPresenter.queryPayDetails(year,month,page,10,type)
                    }
                }

            }

        }
        llChooseTime.setOnClickListener {
            // Clicks within 1000 ms of the previous one are ignored.
            if (RxTool.isFastClick(1000)) return@setOnClickListener

            // A new picker is built on every open, which sets pvTime before show is called.
            initTimePicker()
            pvTime!!.show()

        }

    }

    /**
     * Runs after every page result and hides the loading indicator. On the first call it creates
     * the adapter and wires the layout manager, click handlers and empty view. Later calls only
     * redraw from myData.
     */
    fun notifyApter() {
        hideLoading()
        if (mAdapter == null) {
            mAdapter = PayDetailsApter(R.layout.item_bill_details, myData)

            val layoutManager = LinearLayoutManager(context)
            rclView.layoutManager = layoutManager
            rclView.adapter = mAdapter


            mAdapter!!.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.btnChoosePlan -> {//必买计划详情
                        if (RxTool.isFastClick(1000)) return@setOnItemChildClickListener
                        RxActivityTool.skipActivity(context, CarCodePlanActivity::class.java)
                    }
                    else -> {
                    }
                }


            }
            mAdapter!!.setOnItemClickListener { _, _, _ ->
            }
            rclView.setHasFixedSize(true)
            rclView.isNestedScrollingEnabled = false
            // Shown when myData holds no rows.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        // On confirm, the chosen date is formatted as yyyy-MM and split into year and month as in
        // init. page then returns to 1, and both the totals and the list are fetched again with
        // the current type.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            tvChooseTime.text = getTime(date)
            year = getTime(date).substring(0,4)
            month =  getTime(date).substring(getTime(date).length -2)

            page = 1
            mPresenter.findMonthDetail(year,month)
            mPresenter.queryPayDetails(year,month,page,10,type)


        })
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener { }
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build()
        // The picker runs in dialog mode, so its container is stretched to full width and pinned
        // to the bottom. The window also gets a slide animation and a 0.3 dim.
        val mDialog = pvTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.getDialogContainerLayout().setLayoutParams(params)
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.time)
        // Keeps only year and month, matching the picker's two visible columns.
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }
}
