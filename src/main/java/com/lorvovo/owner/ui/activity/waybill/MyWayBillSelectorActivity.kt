/*
 * Lists the user's waybills, filtered by a status tab and by a slide-in filter panel, and loads
 * them page by page through the presenter. Every query calls mPresenter.getFindGoods with status,
 * page, orderPlanId, wayDate and the current text of the filter views, and the results return in
 * findSucess, which merges them into myData and re-marks selected rows from clickNum. Buttons on
 * each row either open other activities directly or call the presenter, whose callbacks open map
 * screens, notably the chain findWaybillPickU → findSendSuccess → findWaybillLocus →
 * findCarAddressSuccess. Rows picked for batch receipt are kept in clickNum, capped at 50, and
 * cleared on reset, on confirm and on each RefreBillBean posted through RxBus. Filter values
 * picked in ChooseWayBillActivity come back through onActivityResult, keyed by the type constants
 * used as request codes.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.rxbus.RxBus
import com.donkingliang.labels.LabelsView
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.CarLoationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.RefreBillBean
import com.lorvovo.owner.bean.WayBillBean
import com.lorvovo.owner.bean.WayBillBean.RecordsBean
import com.lorvovo.owner.ui.activity.MapActivity
import com.lorvovo.owner.ui.activity.NowAddressActivity
import com.lorvovo.owner.ui.activity.carcook.CarCodePlanActivity
import com.lorvovo.owner.ui.adapter.WayBillApter
import com.lorvovo.owner.ui.presenter.MyWayBillPresenter
import com.lorvovo.owner.ui.view.MyWayBillView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast

import kotlinx.android.synthetic.main.activity_my_way_bill_selector.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MyWayBillSelectorActivity : BaseActivity<MyWayBillView, MyWayBillPresenter>(), View.OnClickListener, MyWayBillView {


    /**
     * Last step of the pickup-confirm chain. It replaces the route list and bundles the tapped
     * row's coordinates (fd/fr for delivery, sd/sr for receipt), the pickup coordinates held in
     * addressBean, the route and the status tab for MapActivity.
     */
    override fun findCarAddressSuccess(data: List<CarAddressBean>) {
        carAddressBean.clear()
        carAddressBean.addAll(data)
        val bundle = Bundle()
        bundle.putDouble("fd", selectorData.deliveryLongitude)
        bundle.putDouble("fr", selectorData.deliveryLatitude)
        bundle.putDouble("sd", selectorData.receiptLongitude)
        bundle.putDouble("sr", selectorData.receiptLatitude)

        // Delivery coordinates are parsed as they arrive, while empty receipt coordinates fall
        // back to 0.0 in the next two lines.
        bundle.putDouble("sendd", addressBean.deliveryLongitude.toDouble())
        bundle.putDouble("sendr", addressBean.deliveryLatitude.toDouble())
        bundle.putDouble("getd", if (TextUtils.isEmpty(addressBean.receiptLongitude)) 0.0 else addressBean.receiptLongitude.toDouble())
        bundle.putDouble("getr", if (TextUtils.isEmpty(addressBean.receiptLatitude)) 0.0 else addressBean.receiptLatitude.toDouble())
        // The ArrayList itself goes into the bundle, because ArrayList implements Serializable.
        bundle.putSerializable("car", carAddressBean)
        // Status travels as text, so tab 5 arrives as "5".
        bundle.putString("tag", status.toString())
        RxActivityTool.skipActivity(context, MapActivity::class.java, bundle)

    }

    /**
     * The posted event reaches the subscriber registered in init on this same activity, which
     * clears the selection and reloads page 1.
     */
    override fun confirSuccess() {
        RxToast.info("成功")
        RxBus.getDefault().post(RefreBillBean())
    }

    /**
     * Second step of the pickup-confirm chain. addressBean is stored before the route request
     * because findCarAddressSuccess reads it when the route arrives.
     */
    override fun findSendSuccess(data: NowAddressBean) {
        addressBean = data
        mPresenter.findWaybillLocus(selectorData.waybillNum)
    }

    /**
     * Result of findCarLocationByWaybillNum, started from a row's tvNowAddress. The car's latitude
     * goes under "cart" and its longitude under "cars".
     */
    override fun findCarSuccess(data: CarLoationBean) {
        val bundle = Bundle()
        // deliveryLongitude and deliveryLatitude come from the row tapped in the tvNowAddress
        // handler.
        bundle.putString("s", deliveryLongitude)
        bundle.putString("t", deliveryLatitude)
        bundle.putDouble("cart", data.latitude)
        bundle.putDouble("cars", data.longitude)
        RxActivityTool.skipActivity(context, NowAddressActivity::class.java, bundle)
    }

    /**
     * Result of pleaseBack from the dialog opened by tvPressGone. It sets page to 1 so that
     * findSucess replaces the list instead of appending to it.
     */
    override fun pleaseSucess(data: String) {
        RxToast.info("成功")
        page = 1
        mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())

    }

    /**
     * Result of sendOrder from tvFastPut. clickNum is not cleared here, so findSucess marks
     * selected rows again after the reload.
     */
    override fun sendSucess(data: String) {
        RxToast.info("成功")
        page = 1
        mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())
    }

    /**
     * When page is 1 the new records replace myData, and any other page is appended. After
     * loadMore raises page to 2, for example, the second page's records follow the first.
     */
    override fun findSucess(data: WayBillBean) {

        if (page == 1) {
            myData.clear()
        }
        myData.addAll(data.records)
        // Rows are matched to selections by waybillNum, not by object, because each reload brings
        // new RecordsBean instances. A row's mark is set to false here only when clickNum is
        // empty.
        for (bean in myData) {
            for (bean1 in clickNum) {
                if (bean1.waybillNum == bean.waybillNum) {
                    bean.isCheck = true
                }
            }
            if (clickNum.size == 0) {
                bean.isCheck = false
            }
            // Row click controls are hidden only on the first tab, status 1.
            bean.setShowClick(status != 1)

        }
        notifyApter()

        // The batch-receipt bar shows only on status 5. The bottom margin of 200 raw pixels keeps
        // the last rows clear of the bar, and other tabs set it back to 0.
        val params = llRecy.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (status == 5) {
            rlClickGet.setVisibility(View.VISIBLE)
            params.bottomMargin = 200
            llRecy.setLayoutParams(params)
            tvClickNum.setText(clickNum.size.toString())
        } else {
            rlClickGet.setVisibility(View.GONE)
            params.bottomMargin = 0
            llRecy.setLayoutParams(params)
        }
    }

    override fun initPresenter(): MyWayBillPresenter {

        return MyWayBillPresenter()
    }

    /**
     * The orderPlanId extra is optional and falls back to "". The status extra defaults to 1, and
     * the first list request runs with page 1 and whatever the filter views hold.
     */
    override fun init(savedInstanceState: Bundle?) {

        orderPlanId = if (intent.getStringExtra("orderPlanId") != null) intent.getStringExtra("orderPlanId")!! else ""
        right_iv.setVisibility(View.VISIBLE)
        right_iv.setImageResource(R.mipmap.my_car_selector)
        // The top-right icon shows or hides the dim background view_bg and the filter panel llBg
        // together, and a tap on the background hides both.
        right_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (view_bg.getVisibility() == View.VISIBLE) {
                    view_bg.setVisibility(View.GONE)
                    llBg.setVisibility(View.GONE)

                } else {
                    view_bg.setVisibility(View.VISIBLE)
                    llBg.setVisibility(View.VISIBLE)
                }
            }
        })
        view_bg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                view_bg.setVisibility(View.GONE)
                llBg.setVisibility(View.GONE)
            }
        })
        status = intent.getIntExtra("status", 1)

        mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())
        // Tab positions 0 to 5 map to status 1 to 6, so status is position + 1. Tab 3, for
        // example, gives status 4.
        val list = arrayListOf<String>("全部", "待接受", "待发货", "在途运输", "待签收", "已完成")
        labels.setLabels(list)
        labels.setOnLabelSelectChangeListener(object : LabelsView.OnLabelSelectChangeListener {
            override fun onLabelSelectChange(labelView: TextView?, item: Any?, isSelect: Boolean, position: Int) {

                if (isSelect) {
                    when (position) {
                        0 -> status = 1
                        1 -> status = 2
                        2 -> status = 3
                        3 -> status = 4
                        4 -> status = 5
                        5 -> status = 6

                    }
                    // A tab change restarts paging at 1 but keeps clickNum, so selections carry
                    // across tabs.
                    page = 1
                    mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                            tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                            wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())
                }
            }
        })

        // Reverse mapping from the incoming status to its tab. A status outside 1 to 6 selects no
        // tab, yet the request above has already used it.
        if (status == 1) {
            labels.setSelects(0)
        } else if (status == 2) {
            labels.setSelects(1)
        } else if (status == 3) {
            labels.setSelects(2)
        } else if (status == 4) {
            labels.setSelects(3)
        } else if (status == 5) {
            labels.setSelects(4)
        } else if (status == 6) {
            labels.setSelects(5)
        }
        tv_sure.setOnClickListener(this)
        tvPlanNum.setOnClickListener(this)
        tvWayBillNum.setOnClickListener(this)
        tvDriverName.setOnClickListener(this)
        tvPieceName.setOnClickListener(this)
        tvDriverPone.setOnClickListener(this)
        tvChooseTime.setOnClickListener(this)
        tvPlateNum.setOnClickListener(this)
        tv_reset.setOnClickListener(this)
        tvStartTime.setOnClickListener(this)
        tvEndTime.setOnClickListener(this)
        // The subscription is tied to this activity. Every RefreBillBean empties the selection,
        // resets the counter and reloads page 1 with the current filters.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RefreBillBean>() {
            override fun onEvent(t: RefreBillBean) {
                clickNum.clear()
                tvClickNum.setText(clickNum.size.toString())
                page = 1
                mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                        tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                        wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())
            }
        })
        // receives all selected waybills at once
        btnAllGet.setOnClickListener {
            // With nothing selected, the tap does nothing.
            if (clickNum.size == 0) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            // Selected numbers are joined with commas, so "A1" and "B2" become "A1,B2".
            bundle.putString("waybillNum", clickNum.joinToString(",") { it.waybillNum })
            RxActivityTool.skipActivity(context, ReceiptWayBillActivity::class.java, bundle)
        }

    }


    override fun getLayout(): Int {
        return R.layout.activity_my_way_bill_selector

    }

    override fun initEventAndData() {

    }

    override fun getTitleStr(): String {
        return "我的运单"
    }

    var carAddressBean: ArrayList<CarAddressBean> = ArrayList()
    var addressBean = NowAddressBean()
    var deliveryLongitude = ""
    var deliveryLatitude = ""
    /**
     * The five picker fields open ChooseWayBillActivity with their own type. Each time field
     * builds a new picker on every tap, because initTimePicker replaces pvTime before show() is
     * called.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvPlanNum -> selector(planNumType)
            R.id.tvWayBillNum -> selector(wayNumType)
            R.id.tvDriverName -> selector(driverName)
            R.id.tvPieceName -> selector(pieceName)
            R.id.tvDriverPone -> selector(driverPhone)
            R.id.tvChooseTime -> {
                initTimePicker("month")
                pvTime!!.show()
            }
            R.id.tvStartTime -> {
                initTimePicker("start")
                pvTime!!.show()
            }
            R.id.tvEndTime -> {
                initTimePicker("end")
                pvTime!!.show()
            }
            R.id.tvPlateNum -> selector(plateNumType)
            // Reset clears every filter view, wayDate and the selection, and redraws the rows
            // unchecked. It sends no request, so the list reloads only through tv_sure or a tab
            // change.
            R.id.tv_reset -> {
                tvWayBillNum.text = ""
                tvPlanNum.text = ""
                tvDriverName.text = ""
                tvDriverPone.text = ""
                tvPlateNum.text = ""
                etName.setText("")
                etPhone.setText("")
                tvStartTime.text = ""
                tvEndTime.text = ""
                tvPieceName.text = ""
                tvChooseTime.text = ""
                wayDate = ""
                clickNum.clear()
                tvClickNum.setText(clickNum.size.toString())
                for (bean in myData) {
                    bean.isCheck = false
                }
                notifyApter()
            }
            // Applies the filters: it clears the selection, hides the panel and reloads from page
            // 1.
            R.id.tv_sure -> {

                clickNum.clear()
                tvClickNum.setText(clickNum.size.toString())
                view_bg.setVisibility(View.GONE)
                llBg.setVisibility(View.GONE)
                page = 1
                mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                        tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                        wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilt by every call to initTimePicker, so it holds only the last picker that was opened.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Each type constant is both the "type" extra for ChooseWayBillActivity and its request code.
     * onActivityResult has branches only for values 1 to 6.
     */
    val planNumType = 1


    val wayNumType = 2
    val driverName = 3
    val driverPhone = 4
    val plateNumType = 5
    val pieceName = 6
    /**
     * wayName and ownerName share the value 7.
     */
    val wayName = 7
    val ownerName = 7
    val carrierName = 8
    /**
     * Month filter sent to the server. It is set only by the month picker, as the "yyyy-MM" text
     * followed by "-01", and tv_reset clears it.
     */
    var wayDate = ""

    /**
     * The request code equals the type, which is how onActivityResult knows which field to fill.
     */
    fun selector(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        RxActivityTool.skipActivityForResult(this@MyWayBillSelectorActivity, ChooseWayBillActivity::class.java, bundle, type)
    }


    /**
     * The "content" extra is written to the field whose type matches the request code. A cancelled
     * result or a null intent leaves the field unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == planNumType) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tvPlanNum.text = data.getStringExtra("content")
            }
        } else if (requestCode == wayNumType) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tvWayBillNum.text = data.getStringExtra("content")
            }
        } else if (requestCode == driverName) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tvDriverName.text = data.getStringExtra("content")
            }

        } else if (requestCode == driverPhone) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tvDriverPone.text = data.getStringExtra("content")
            }
        } else if (requestCode == plateNumType) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tvPlateNum.text = data.getStringExtra("content")
            }

        } else if (requestCode == pieceName) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                tvPieceName.text = data.getStringExtra("content")
            }
        }
    }

    /**
     * Month mode shows only the year and month columns. Start and end modes show all six columns,
     * from year to second. The picker opens as a dialog, and the callback writes the chosen date
     * to the field named by type.
     */
    private fun initTimePicker(type: String) {


        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                if (type == "month") {
                    tvChooseTime.text = getTime(date)
                    wayDate = getTime(date) + "-01"
                }
                if (type == "start") {
                    tvStartTime.text = getTimeTwo(date)
                }
                if (type == "end") {
                    tvEndTime.text = getTimeTwo(date)
                }

            }
        }).setTimeSelectChangeListener { }.setType(if (type == "month") booleanArrayOf(true, true, false, false, false, false) else booleanArrayOf(true, true, true, true, true, true)).isDialog(true). //默认设置false ，内部实现将DecorView 作为它的parent
                addOnCancelClickListener { }.setItemVisibleCount(5).setLineSpacingMultiplier(2.0f).isAlphaGradient(true).build()


        // The container is resized and the window is pinned to the bottom only when the picker has
        // a dialog. The window is full width, slides in with the picker animation and dims what
        // lies behind it to 0.3.
        val mDialog = pvTime!!.getDialog()

        if (mDialog != null) {

            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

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

    /**
     * Formats the date as "yyyy-MM" with the device's default time zone, using a new formatter on
     * each call.
     */
    private fun getTime(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }

    /**
     * Formats a timestamp down to the second. The start and end filters are sent in this form.
     */
    private fun getTimeTwo(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(date)
    }


    override fun onBackIv() {
        super.onBackIv()
        this.finish()
    }

    var page = 1
    /**
     * page is raised before the request, so findSucess appends the results instead of replacing
     * the list.
     */
    override fun loadMore() {
        page++
        mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())
    }

    /**
     * Pull-to-refresh starts again at page 1 with the current filters.
     */
    override fun refreData() {
        page = 1
        mPresenter.getFindGoods(status, page, tvWayBillNum.text.toString(), "", orderPlanId, tvPlateNum.text.toString(),
                tvPlanNum.text.toString(), tvDriverName.text.toString(), tvDriverPone.text.toString(), tvPieceName.text.toString(),
                wayDate, tvStartTime.text.toString(), tvEndTime.text.toString(), etPhone.text.toString(), etName.text.toString())

    }

    /**
     * Created on the first notifyApter and reused afterwards.
     */
    private var mAdapter: WayBillApter? = null
    var selectorData = RecordsBean()
    /**
     * Passed to the adapter by reference, which is why it is only ever changed in place with clear
     * and addAll.
     */
    private var myData: ArrayList<RecordsBean> = ArrayList()
    /**
     * The first call builds the adapter and the layout manager and wires up the row listeners.
     * Every later call only calls notifyDataSetChanged. hideLoading runs on every call, so each
     * response ends the loading state.
     */
    fun notifyApter() {
        hideLoading()
        if (mAdapter == null) {
            mAdapter = WayBillApter(R.layout.item_my_waybill, myData)
            val manager = LinearLayoutManager(context)
            rclView.setLayoutManager(manager)
            rclView.setAdapter(mAdapter)

            mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tvNowAddress -> {
                        // Besides requesting the car location, this step stores the row's delivery
                        // coordinates as text for findCarSuccess.
                        mPresenter.findCarLocationByWaybillNum(myData[position].waybillNum)
                        deliveryLongitude = myData[position].deliveryLongitude
                                .toString()
                        deliveryLatitude = myData[position].deliveryLatitude
                                .toString()
                    }
                    // Single-row receipt: it passes pickGoodsNum, receiptAmount and waybillNum to
                    // ReceiptWayBillActivity.
                    R.id.tvFastGet -> {
                        val bundle = Bundle()
                        bundle.putString("pickGoodsNum", myData[position].pickGoodsNum)
                        bundle.putString("receiptAmount", myData[position].receiptAmount)
                        bundle.putString("waybillNum", myData[position].waybillNum)
                        RxActivityTool.skipActivity(context, ReceiptWayBillActivity::class.java, bundle)
                    }
                    R.id.tvCloseBill -> {
                        // The close dialog receives the row's waybillId, not its waybillNum.
                        showAlertCloseDia(myData[position]
                                .waybillId
                                .toString())
                    }
                    // Result arrives in sendSucess.
                    R.id.tvFastPut -> mPresenter.sendOrder(myData[position].waybillNum)

                    R.id.btnChoosePlan -> RxActivityTool.skipActivity(context, CarCodePlanActivity::class.java)
                    R.id.tvPressGone -> {
                        showAlertAdDialg(myData[position]
                                .waybillNum
                        )
                    }
                    R.id.tvShowDeails -> {
                        val bundle = Bundle()
                        bundle.putString("waybillNum", myData[position].waybillNum)
                        RxActivityTool.skipActivity(context, MyWayBillDetailsActivity::class.java, bundle)
                    }
                    // loads the waybill's pickup point, then its route for the map
                    R.id.btnPickConfirm -> {
                        selectorData = myData[position]
                        mPresenter.findWaybillPickU(myData[position].waybillNum)
                    }

                    R.id.tvCloseMessage -> RxToast.info(myData[position].cancelNote)
                    // Toggles the row in clickNum and keeps its isCheck flag in step.
                    R.id.cbItemCarCook -> {
                        // A row counts as selected when a selected bean has its waybillNum; the
                        // loop below removes that bean.
                        if (clickNum.any { it.waybillNum == myData[position].waybillNum }) {
                            for (bean in clickNum) {
                                if (bean.waybillNum == myData[position].waybillNum) {
                                    // break comes right after remove, so the for-each never
                                    // advances its iterator after the list has changed, which
                                    // would otherwise throw ConcurrentModificationException.
                                    clickNum.remove(bean)
                                    break
                                }
                            }
                            myData[position].isCheck = false

                        } else {

                            // At 50 selected rows the 51st tap is refused: the row is unchecked
                            // again, redrawn and a toast is shown.
                            if (clickNum.size >= 50) {
                                myData[position].isCheck = false
                                notifyApter()
                                RxToast.info("最多选择50条")
                                return@setOnItemChildClickListener
                            } else {

                                myData[position].isCheck = true
                                clickNum.add(myData[position])
                            }
                        }
                        // The counter is updated and the rows are redrawn after either branch.
                        tvClickNum.setText(clickNum.size.toString())
                        notifyApter()
                    }
                }
            }

            // Row taps do nothing, and only child views react.
            mAdapter!!.setOnItemClickListener { _, _, _ -> }

            rclView.setHasFixedSize(true)

            rclView.setNestedScrollingEnabled(false)
            // The empty layout shows when myData holds no rows.
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)

        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Holds the RecordsBean of each selected row. It can include rows from earlier pages or other
     * tabs, because paging and tab changes do not clear it.
     */
    var clickNum: ArrayList<RecordsBean> = ArrayList()
    var orderPlanId = ""
    /**
     * Values 1 to 6 match the six tabs.
     */
    var status = 1


    /**
     * Last label picked in the close dialog, put in front of the typed reason. It is a field, so
     * the value remains from one dialog to the next.
     */
    var message1 = ""

    /**
     * Full-screen close dialog. The label listener reads from the same local list given to
     * setLabels. A typed reason is required, and message1 and the typed text are joined with no
     * separator before closeWayBil.
     */
    private fun showAlertCloseDia(waybillNum: String) {
        var dialog = Dialog(context, R.style.fullscreen_dialog);
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_break_bill, null, false);
        var labels = view.findViewById<LabelsView>(R.id.lvDialogLab);
        var btnSaveMessage = view.findViewById<Button>(R.id.btnSaveMessage);
        var etMessage = view.findViewById<EditText>(R.id.etMessage);
        var ivPopClose = view.findViewById<ImageView>(R.id.ivPopClose);
        dialog.setContentView(view);
        var window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setCancelable(true)
        var lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialog.getWindow().setAttributes(lp);
        var label = arrayListOf<String>()


        labels.setLabels(label)
        dialog.show()

        labels.setOnLabelSelectChangeListener(object : LabelsView.OnLabelSelectChangeListener {
            override fun onLabelSelectChange(labelView: TextView?, item: Any?, isSelect: Boolean, position: Int) {
                if (isSelect) {

                    message1 = label[position]
                }
            }
        })
        btnSaveMessage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (TextUtils.isEmpty(etMessage.text)) {
                    RxToast.info("请输入取消原因")
                    return
                }

                mPresenter.closeWayBil(waybillNum, message1 + etMessage.text)
                dialog.dismiss()
            }
        })
        ivPopClose.setOnClickListener { dialog.dismiss() }

    }


    /**
     * Put in front of the typed text with a comma, so "a" and typed "b" send "a,b".
     */
    var message = ""
    /**
     * Full-screen dialog that sends pleaseBack for this waybill. Unlike the close dialog, it sends
     * whatever text is in the field without checking it first.
     */
    private fun showAlertAdDialg(waybillNum: String) {
        var dialog = Dialog(context, R.style.fullscreen_dialog);
        var view = LayoutInflater.from(context).inflate(R.layout.dialog_case_bill, null, false);
        var btnSaveMessage = view.findViewById<Button>(R.id.btnSaveMessage);
        var etMessage = view.findViewById<EditText>(R.id.etMessage);
        var ivPopClose = view.findViewById<ImageView>(R.id.ivPopClose);
        dialog.setContentView(view);
        var window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.setCancelable(true)
        var lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialog.getWindow().setAttributes(lp);


        dialog.show()
        btnSaveMessage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                mPresenter.pleaseBack(waybillNum, message + "," + etMessage.text)
                dialog.dismiss()
            }
        })
        ivPopClose.setOnClickListener { dialog.dismiss() }

    }


}
