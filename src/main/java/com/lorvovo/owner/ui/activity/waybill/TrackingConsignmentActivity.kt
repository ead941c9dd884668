/*
 * Lists the waybills of one consignment plan, filtered by a status tab, and lets the user act on
 * each row: send, sign, close, reject, view details, or locate the vehicle. It can also select up
 * to 50 rows for a batch sign-off. init reads orderPlanId and tag from the intent, maps tag to a
 * status code and asks the presenter for page 1. findSucess merges each result page into myData
 * and re-applies the selection kept in clickNum, so a selection survives paging and reloads. A
 * RefreBillBean on RxBus clears the selection and reloads page 1. The pickup-confirm button stores
 * its row in selectorData, which findSendSuccess and findCarAddressSuccess read later when they
 * build the map screen.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.CarLoationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.RefreBillBean
import com.lorvovo.owner.bean.WayBillBean
import com.lorvovo.owner.ui.activity.MapActivity
import com.lorvovo.owner.ui.activity.NowAddressActivity
import com.lorvovo.owner.ui.activity.carcook.CarCodePlanActivity
import com.lorvovo.owner.ui.adapter.WayBillApter
import com.lorvovo.owner.ui.presenter.MyWayBillPresenter
import com.lorvovo.owner.ui.view.MyWayBillView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_tracking_consignment.*

class TrackingConsignmentActivity : BaseActivity<MyWayBillView, MyWayBillPresenter>(), MyWayBillView {

    // Runs the base back handling and then closes the screen.
    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    // Set from the tapped row together with deliveryLongitude by the tvNowAddress button.
    // findCarSuccess reads both and passes them on as strings. Until then it is 0.0.
    var deliveryLatitude: Double = 0.0
    // One-based page index. init, refreData and the RxBus event set it to 1. loadMore
    // pre-increments it, so the first loadMore after a refresh requests page 2. findSucess
    // replaces the list only when page is 1.
    var page: Int = 0
    // Posts RefreBillBean. This activity's own subscriber in init then clears the selection and
    // reloads page 1, so signed waybills leave the list.
    override fun confirSuccess() {
        RxToast.info("成功")
        RxBus.getDefault().post(RefreBillBean())
    }

    var deliveryLongitude: Double = 0.0
    // Replaced in full on each findCarAddressSuccess and passed to MapActivity as the serializable
    // "car" extra.
    var carAddressBean: ArrayList<CarAddressBean> = ArrayList()
    // Filled by findSendSuccess. Its delivery coordinates are parsed as doubles; empty receipt
    // coordinates are sent as 0.0.
    var addressBean: NowAddressBean = NowAddressBean();
    // The selected waybills, kept across pages and reloads. Rows are matched by waybillNum, not by
    // object identity, because every fetch builds new row objects. The checkbox handler caps it at
    // 50 entries.
    var clickNum = ArrayList<WayBillBean.RecordsBean>()
    // Chooses the status code, the preselected label and the title. A value other than "sing",
    // "way", "get", "all" or "wait" makes every when block skip, so no request is sent.
    private var tag = ""
    private var orderPlanId = ""
    // Packs the selected row's delivery (fd/fr) and receipt (sd/sr) coordinates, the fetched send
    // and receive points, the vehicle positions and the row's status into one bundle for
    // MapActivity.
    override fun findCarAddressSuccess(data: List<CarAddressBean>) {
        carAddressBean.clear()
        carAddressBean.addAll(data)
        var bundle = Bundle()
        bundle.putDouble("fd", selectorData.deliveryLongitude)
        bundle.putDouble("fr", selectorData.deliveryLatitude)
        bundle.putDouble("sd", selectorData.receiptLongitude)
        bundle.putDouble("sr", selectorData.receiptLatitude)
        bundle.putDouble("sendd",addressBean.deliveryLongitude.toDouble())
        bundle.putDouble("sendr",addressBean.deliveryLatitude.toDouble())
        bundle.putDouble("getd",if(TextUtils.isEmpty(addressBean.receiptLongitude)) 0.0 else addressBean.receiptLongitude.toDouble())
        bundle.putDouble("getr",if(TextUtils.isEmpty(addressBean.receiptLatitude)) 0.0 else addressBean.receiptLatitude.toDouble())
        bundle.putSerializable("car", carAddressBean)
        bundle.putString("tag", selectorData.waybillStatus.toString())
        RxActivityTool.skipActivity(context, MapActivity::class.java, bundle)
    }

    // The row whose pickup-confirm button was tapped last. It must be set before findSendSuccess
    // runs, because that method takes its waybillNum.
    var selectorData: WayBillBean.RecordsBean = WayBillBean.RecordsBean()

    // Keeps the fetched address and then requests the track for the same selected waybill. That
    // callback, findCarAddressSuccess, uses both the address and selectorData.
    override fun findSendSuccess(data: NowAddressBean) {
        addressBean = data;
        mPresenter.findWaybillLocus(selectorData.waybillNum) ;
    }

    // Shows a toast and reloads page 1 through pleaseSucess.
    override fun sendSucess(data: String) {
        pleaseSucess(data)
    }

    // Opens NowAddressActivity with the row's delivery point as strings (s, t) and the vehicle's
    // position as doubles (cart = latitude, cars = longitude).
    override fun findCarSuccess(data: CarLoationBean) {
        var bundle = Bundle()
        bundle.putString("s", deliveryLongitude.toString())
        bundle.putString("t", deliveryLatitude.toString())
        bundle.putDouble("cart", data.latitude)
        bundle.putDouble("cars", data.longitude)
        RxActivityTool.skipActivity(context, NowAddressActivity::class.java, bundle)
    }

    // On page 1 the list is replaced; later pages are appended. For example, if clickNum holds
    // waybill A and a refresh returns A again, that new row object gets isCheck true.
    override fun findSucess(data: WayBillBean) {

        if (page == 1) {
            myData.clear()
        }
        myData.addAll(data.records)
        notifyApter()
        for (item in myData) {
            for (itemClick in clickNum) {
                if (itemClick.waybillNum == item.waybillNum) {
                    item.isCheck = true
                }
            }
            // The row checkboxes are shown only in the "sing" tab.
            item.isShowClick = tag == "sing"
        }
        // Redraws after the check and visibility flags have changed.
        notifyApter()
        // In the "sing" tab the batch bar is shown and the list gets a 200 px bottom margin, so
        // the bar does not cover the last rows. Other tabs hide the bar and remove the margin.
        var lp = llRecy.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (tag == "sing") {
            rlClickGet.setVisibility(View.VISIBLE)
            lp.bottomMargin = 200;
            llRecy.setLayoutParams(lp)
            tvClickNum.setText(clickNum.size.toString())
        } else {
            rlClickGet.setVisibility(View.GONE)
            lp.bottomMargin = 0;
            llRecy.setLayoutParams(lp)
        }
    }

    private var myData: ArrayList<WayBillBean.RecordsBean> = ArrayList();
    // Maps tag to a status code: sing 5, way 4, get 2, all 1, wait 3. Each request asks for 10
    // rows.
    override fun loadMore() {
        when (tag) {
            "sing" -> mPresenter.getFindGoods(orderPlanId, "5", ++page, 10)
            "way" -> mPresenter.getFindGoods(orderPlanId, "4", ++page, 10)
            "get" -> mPresenter.getFindGoods(orderPlanId, "2", ++page, 10)
            "all" -> mPresenter.getFindGoods(orderPlanId, "1", ++page, 10)
            "wait" -> mPresenter.getFindGoods(orderPlanId, "3", ++page, 10)
        }
    }

    // Uses the same tag-to-code mapping as loadMore, but resets to page 1, so findSucess clears
    // the list first.
    override fun refreData() {
        when (tag) {
            "sing" -> {
                page = 1
                mPresenter.getFindGoods(orderPlanId, "5", page, 10)
            }
            "way" -> {
                page = 1
                mPresenter.getFindGoods(orderPlanId, "4", page, 10)
            }
            "get" -> {
                page = 1
                mPresenter.getFindGoods(orderPlanId, "2", page, 10)
            }
            "all" -> {
                page = 1
                mPresenter.getFindGoods(orderPlanId, "1", page, 10)
            }
            "wait" -> {
                page = 1
                mPresenter.getFindGoods(orderPlanId, "3", page, 10)
            }
        }
    }

    // Shared success path for request and send actions: a toast, then a reload from page 1.
    override fun pleaseSucess(data: String) {
        RxToast.info("成功")
        refreData()
    }

    override fun initEventAndData() {

    }

    override fun initPresenter(): MyWayBillPresenter {
        return MyWayBillPresenter();
    }

    override fun getLayout(): Int {
        return R.layout.activity_tracking_consignment
    }

    override fun init(savedInstanceState: Bundle?) {

        // A missing extra becomes the text "null" through toString, which matches no tag branch.
        orderPlanId = intent.getStringExtra("orderPlanId").toString()
        tag = intent.getStringExtra("tag").toString()
        notifyApter()
        // Label indexes used below: 0 for all, 1 for get, 2 for wait, 3 for way, 4 for sing.
        labels.setLabels(arrayListOf("全部", "待接受", "待发货", "在途运输", "待签收", "已完成"))

        // Batch sign-off needs at least one selected row. In the dialog, the positive button only
        // dismisses it, and the negative button sends the batch.
        btnAllGet.setOnClickListener {
            if (clickNum.size == 0) {
                RxToast.info("请选择运单")
                return@setOnClickListener
            }

            AlertDialog.Builder(this@TrackingConsignmentActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage("是否确定批量签收")
                .setPositiveButton("取消", { dialog, _ ->
                    dialog.dismiss()
                })
                .setNegativeButton("确认", { _, _ ->
                    var wayBils = ArrayList<String>()
                    for (i in 0 until clickNum.size) {
                        wayBils.add(clickNum.get(i).waybillNum)
                    }
                    // Joins the waybill numbers with commas. For example, [A1, B2] prints as "[A1,
                    // B2]" and becomes "A1,B2".
                    val idsIds = wayBils.toString().replace("[", "").replace("]", "").replace(" ", "").trim()
                    mPresenter.confirmOrderWaybillBatch(idsIds);
                }).show()


        }
        // The first load: it selects the matching label and requests page 1 with the same codes as
        // refreData.
        when (tag) {
            "sing" -> {
                labels.setSelects(4)
                page = 1;
                mPresenter.getFindGoods(orderPlanId, "5", page, 10)
            }
            "way" -> {
                labels.setSelects(3)
                page = 1;
                mPresenter.getFindGoods(orderPlanId, "4", page, 10)
            }
            "get" -> {
                labels.setSelects(1)
                page = 1;
                mPresenter.getFindGoods(orderPlanId, "2", page, 10)
            }
            "all" -> {
                labels.setSelects(0)
                page = 1;
                mPresenter.getFindGoods(orderPlanId, "1", page, 10)
            }
            "wait" -> {
                labels.setSelects(2)
                page = 1;
                mPresenter.getFindGoods(orderPlanId, "3", page, 10)
            }
        }
        // The subscription is registered with this activity as its subscriber. Each event resets
        // paging and the selection counter before reloading.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<RefreBillBean>() {
            override fun onEvent(t: RefreBillBean?) {
                page = 1
                clickNum.clear()
                tvClickNum.setText(clickNum.size.toString())
                when (tag) {
                    "sing" -> mPresenter.getFindGoods(orderPlanId, "5", page, 10)
                    "way" -> mPresenter.getFindGoods(orderPlanId, "4", page, 10)
                    "get" -> mPresenter.getFindGoods(orderPlanId, "2", page, 10)
                    "all" -> mPresenter.getFindGoods(orderPlanId, "1", page, 10)
                    "wait" -> mPresenter.getFindGoods(orderPlanId, "3", page, 10)
                }
            }
        })
    }


    private var mAdapter: WayBillApter? = null

    // Hides the loading indicator. The first call builds the adapter over myData and wires the
    // listeners; later calls only notify the adapter. The adapter keeps the myData list itself, so
    // myData is changed in place with clear and addAll and is never reassigned.
    fun notifyApter() {
        hideLoading()
        if (mAdapter == null) {
            mAdapter = WayBillApter(R.layout.item_my_waybill, myData)
            var llm = LinearLayoutManager(context)
            rclView.setLayoutManager(llm)
            rclView.setAdapter(mAdapter)

            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    when (view.getId()) {
                        R.id.btnChoosePlan -> {
                            RxActivityTool.skipActivity(context, CarCodePlanActivity::class.java)
                        }
                        R.id.cbItemCarCook -> {
                            // A row counts as selected when a selected entry has its waybill number.
                            // Only the first matching entry is removed. The loop breaks right after
                            // the removal, because advancing the for-each iterator after remove
                            // would throw ConcurrentModificationException.
                            if (clickNum.any { it.waybillNum == myData[position].waybillNum }) {
                                for (item in clickNum) {
                                    if (item.waybillNum == myData[position].waybillNum) {
                                        clickNum.remove(item)
                                        break
                                    }
                                }
                                myData[position].isCheck = false
                            } else {
                                // With 50 already selected, the tapped row is forced back to
                                // unchecked and redrawn, which undoes the checkbox's own toggle.
                                if (clickNum.size >= 50) {
                                    myData[position].isCheck = false
                                    notifyApter()
                                    RxToast.info("最多选择50条")
                                    return
                                } else {
                                    myData[position].isCheck = true
                                    clickNum.add(myData[position])
                                }
                            }
                            // Updates the batch counter after any change to the selection.
                            tvClickNum.setText(clickNum.size.toString())
                            notifyApter()
                        }
                        R.id.tvFastPut -> {
                            // A successful send arrives at sendSucess, which reloads the list.
                            mPresenter.sendOrder(myData[position].waybillNum)
                        }
                        R.id.tvFastGet -> {
                            var bun = Bundle()
                            bun.putString("pickGoodsNum", myData[position].pickGoodsNum)
                            bun.putString("receiptAmount", myData[position].receiptAmount)
                            bun.putString("waybillNum", myData[position].waybillNum)
                            // ReceiptWayBillActivity gets the pickup number, amount and waybill
                            // number of the tapped row.
                            RxActivityTool.skipActivity(context, ReceiptWayBillActivity::class.java, bun)
                        }
                        R.id.tvCloseBill -> {
                            // Passes the row's waybillId, converted to text, to the close dialog.
                            showAlertCloseDia(myData[position].waybillId.toString())
                        }
                        R.id.tvShowDeails -> {
                            var bun = Bundle()
                            bun.putString("waybillNum", myData[position].waybillNum)
                            RxActivityTool.skipActivity(context, MyWayBillDetailsActivity::class.java, bun)
                        }
                        R.id.tvNowAddress -> {
                            // findCarSuccess reads the two delivery coordinates stored here.
                            mPresenter.findCarLocationByWaybillNum(myData[position].waybillNum)
                            deliveryLongitude = myData[position].deliveryLongitude
                            deliveryLatitude = myData[position].deliveryLatitude
                        }
                        R.id.tvPressGone -> {
                            showAlertAdDialg(myData[position].waybillNum)

                        }
                        R.id.btnPickConfirm -> {

                            // Stored for findSendSuccess and findCarAddressSuccess, which read it
                            // later.
                            selectorData = myData[position]
                            mPresenter.findWaybillPickU(myData[position].waybillNum)


                        }
                    }
                }
            })
            mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                }
            })
            rclView.setHasFixedSize(true)
            rclView.setNestedScrollingEnabled(false);
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    // The text of the last selected label: message for the reject dialog, message1 for the close
    // dialog. As fields, they keep their value between dialog openings.
    var message: String = ""
    var message1: String = ""
    // Opens a full-screen dialog. Save sends pleaseBack with "label,text" and closes the dialog;
    // empty text is allowed. For example, no label and the text "late" send ",late".
    private fun showAlertAdDialg(waybillNum: String) {

        //1、使用Dialog、设置style
        val dialog = Dialog(context, R.style.fullscreen_dialog);
        //2、设置布局
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_break_bill, null, false)
        var lvDialogLab = view.findViewById<LabelsView>(R.id.lvDialogLab)
        var btnSaveMessage = view.findViewById<Button>(R.id.btnSaveMessage)
        var etMessage = view.findViewById<EditText>(R.id.etMessage)
        var ivPopClose = view.findViewById<ImageView>(R.id.ivPopClose)
        dialog.setContentView(view);
        val dialogWindow = dialog.window;
        dialogWindow!!.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val lp = dialog.window!!.attributes;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.window!!.attributes = lp;
        // The labels shown are the entries of this list, and the select listener reads its entry
        // at the chosen position.
        var showLabs = ArrayList<String>()
        lvDialogLab.setLabels(showLabs)
        dialog.show()
        lvDialogLab.setOnLabelSelectChangeListener(object : LabelsView.OnLabelSelectChangeListener {
            override fun onLabelSelectChange(label: TextView, data: Any, isSelect: Boolean, position: Int) {
                if (isSelect) {
                    message = showLabs.get(position)
                }
            }
        })

        btnSaveMessage.setOnClickListener {
            mPresenter.pleaseBack(waybillNum, message + "," + etMessage.text)
            dialog.dismiss()
        }
        ivPopClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    // Uses the same dialog layout as showAlertAdDialg, but save requires non-empty text and calls
    // closeWayBil with "label,text" for the given id.
    private fun showAlertCloseDia(waybillNum: String) {

        //1、使用Dialog、设置style
        val dialog = Dialog(context, R.style.fullscreen_dialog);
        //2、设置布局
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_break_bill, null, false)
        var lvDialogLab = view.findViewById<LabelsView>(R.id.lvDialogLab)
        var btnSaveMessage = view.findViewById<Button>(R.id.btnSaveMessage)
        var etMessage = view.findViewById<EditText>(R.id.etMessage)
        var ivPopClose = view.findViewById<ImageView>(R.id.ivPopClose)
        dialog.setContentView(view);
        val dialogWindow = dialog.window;
        dialogWindow!!.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val lp = dialog.window!!.attributes;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.window!!.attributes = lp;
        var showLabs = ArrayList<String>()
        lvDialogLab.setLabels(showLabs)
        dialog.show()
        lvDialogLab.setOnLabelSelectChangeListener(object : LabelsView.OnLabelSelectChangeListener {
            override fun onLabelSelectChange(label: TextView, data: Any, isSelect: Boolean, position: Int) {
                if (isSelect) {
                    message1 = showLabs.get(position)
                }
            }
        })

        btnSaveMessage.setOnClickListener {
            // An empty reason shows a toast and keeps the dialog open.
            if (etMessage.text.toString() == "") {
                RxToast.info("请输入取消原因")
                return@setOnClickListener
            }
            mPresenter.closeWayBil(waybillNum, message1 + "," + etMessage.text)
            dialog.dismiss()
        }
        ivPopClose.setOnClickListener {
            dialog.dismiss()
        }
    }


    // Reads tag again from the intent; the non-null assertion throws if the extra is missing.
    // "get" and "sing" share the same title, and "all" or any other tag gets an empty title.
    override fun getTitleStr(): String {
        tag = intent.getStringExtra("tag")!!
        when (tag) {
            "get" ->
                return "立即签收";
            "sing" ->
                return "立即签收";
            "wait" ->
                return "待发货";
            "way" ->
                return "在途运输";
        }
        return ""
    }
}
