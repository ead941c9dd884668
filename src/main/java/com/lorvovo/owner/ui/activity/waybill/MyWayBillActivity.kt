/*
 * Shows a waybill list for one order plan, split by status tabs and loaded ten rows per page
 * through the presenter, whose callbacks fill myData and refresh the shared adapter. The fields
 * status, page and orderPlanId drive every getFindGoods request, so anything that changes the tab
 * or refreshes must reset page to 1 before it calls. Rows chosen for batch signing are kept in
 * clickNum and are marked again after each load. Two chains open other screens: btnPickConfirm
 * stores selectorData, then findSendSuccess and findCarAddressSuccess build the MapActivity
 * extras. A tvNowAddress tap stores coordinates that findCarSuccess later sends to
 * NowAddressActivity.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.app.Dialog
import android.content.DialogInterface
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
import com.vondear.rxtool.RxTool
import com.vondear.rxtool.view.RxToast

import kotlinx.android.synthetic.main.activity_my_way_bill.*

class MyWayBillActivity : BaseActivity<MyWayBillView, MyWayBillPresenter>(), MyWayBillView {
    // Builds the map extras from three sources: selectorData (the row stored by btnPickConfirm),
    // addressBean (stored by findSendSuccess) and the route points in data. Empty receipt
    // coordinates become 0.0. The delivery coordinates are parsed with no such check, so they must
    // be numeric strings.
    override fun findCarAddressSuccess(data: List<CarAddressBean>) {
        // The list is copied into the ArrayList field so it can go into the bundle as a
        // Serializable.
        carAddressBean.clear()
        carAddressBean.addAll(data)
        val bundle = Bundle()
        bundle.putDouble("fd", selectorData.deliveryLongitude);
        bundle.putDouble("fr", selectorData.deliveryLatitude);
        bundle.putDouble("sd", selectorData.receiptLongitude);
        bundle.putDouble("sr", selectorData.receiptLatitude);
        bundle.putDouble("sendd", addressBean.deliveryLongitude.toDouble());
        bundle.putDouble("sendr", addressBean.deliveryLatitude.toDouble());
        bundle.putDouble("getd", if (TextUtils.isEmpty(addressBean.receiptLongitude)) {
            0.0
        } else {
            addressBean.receiptLongitude.toDouble()
        });
        bundle.putDouble("getr", if (TextUtils.isEmpty(addressBean.receiptLatitude)) {
            0.0
        } else {
            addressBean.receiptLatitude.toDouble()
        })
        bundle.putSerializable("car", carAddressBean)
        // The current tab's status goes along as a string, so the map screen can tell which list
        // it came from.
        bundle.putString("tag", status.toString())
        RxActivityTool.skipActivity(context,MapActivity::class.java,bundle)
    }

    override fun confirSuccess() {
        RxToast.info("签收成功")
        // This activity subscribes to RefreBillBean in init, so this post clears the batch
        // selection and reloads page 1 of the current tab.
        RxBus.getDefault().post(RefreBillBean())
    }

    override fun findSendSuccess(data: NowAddressBean) {
        // addressBean must be stored before the locus request, because findCarAddressSuccess reads
        // it when the route arrives.
        addressBean=data
        mPresenter.findWaybillLocus(selectorData.waybillNum)
    }


    // deliveryLongitude and deliveryLatitude were set by the most recent tvNowAddress tap, so
    // they belong to the row tapped last, not necessarily this response.
    override fun findCarSuccess(data: CarLoationBean) {
        val bundle=Bundle()
        // The row's coordinates are sent as strings under s and t, while the car position is sent
        // as doubles with latitude under cart and longitude under cars. The receiver must read
        // each key with the matching type.
        bundle.putString("s",deliveryLongitude.toString())
        bundle.putString("t",deliveryLatitude.toString())
        bundle.putDouble("cart",data.latitude)
        bundle.putDouble("cars",data.longitude)

        RxActivityTool.skipActivity(context,NowAddressActivity::class.java,bundle)
    }

    // Reloads the current status from page 1 after the action succeeds.
    override fun pleaseSucess(data: String) {
        RxToast.info("成功")
        page=1
        mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)
    }

    // This is the same reload as pleaseSucess. clickNum is left as it is, so rows selected earlier
    // are checked again in findSucess.
    override fun sendSucess(data: String) {
        RxToast.info("成功")
        page=1
        mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)
    }

    // Page 1 replaces the list and later pages append to it. Every row whose waybillNum matches a
    // clickNum entry is then rechecked, so a selection survives paging and reloads. For example,
    // if waybill A was selected and A comes back on page 2, it shows checked again. Row actions
    // are hidden only on the status 1 (all) tab.
    override fun findSucess(data: WayBillBean) {
        if (page==1){
            myData.clear()
        }
        myData.addAll(data.records)
        for (contact in myData) {
            for (bean in clickNum) {
                if(bean.waybillNum==contact.waybillNum){
                    contact.isCheck=true
                }
            }
            contact.showClick=status!=1
        }
        notifyApter()
        val layoutParams: ViewGroup.MarginLayoutParams = llRecy.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Status 5 is the awaiting-signature tab. It shows the batch-sign bar and gives the list a
        // 200-pixel bottom margin so the bar does not cover the last rows. Other tabs hide the bar
        // and remove the margin.
        if (status==5){
            rlClickGet.visibility=View.VISIBLE
            layoutParams.bottomMargin=200
            llRecy.layoutParams = layoutParams
            tvClickNum.setText(clickNum.size.toString())
        }else{
            rlClickGet.visibility=View.GONE
            layoutParams.bottomMargin=0
            llRecy.layoutParams = layoutParams
        }

    }
    // Holds the route points from the last locus result, passed on to MapActivity.
    var carAddressBean= ArrayList<CarAddressBean>()
    var addressBean=NowAddressBean()
    // Row coordinates saved on a tvNowAddress tap and read by findCarSuccess.
    var deliveryLongitude=""
    var deliveryLatitude=""
    var page=1
    var tag: String =""
    // Values 1 to 6 match tab positions 0 to 5. This value is sent as the status filter on every
    // list request.
    var status=1
    // Stays empty when the launching intent has no orderPlanId extra.
    var orderPlanId=""
    override fun initPresenter(): MyWayBillPresenter {
        return MyWayBillPresenter()
    }

    override fun getLayout(): Int {
     return R.layout.activity_my_way_bill
    }

    override fun getTitleStr(): String {
        return "我的运单"
    }

    override fun initEventAndData() {}

    // The page number is raised before the request, so findSucess appends the result instead of
    // replacing the list.
    override fun loadMore() {
        page++
        mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)
    }

    override fun refreData() {
       page=1
        mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The caller must supply a tag extra, because the !! fails when it is absent.
        tag = intent.getStringExtra("tag")!!
        orderPlanId = if (intent.getStringExtra("orderPlanId") == null) "" else intent.getStringExtra("orderPlanId")!!
        right_iv.visibility= View.VISIBLE
        right_iv.setImageResource(R.mipmap.my_car_selector)
        // Hands the current plan and tab to the selector screen and finishes this one, so this
        // list is not kept under it.
        right_iv.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orderPlanId",orderPlanId)
            bundle.putInt("status",status)
            RxActivityTool.skipActivityAndFinish(context,MyWayBillSelectorActivity::class.java,bundle)
        }
        // The first call builds the adapter and its listeners while the list is still empty. Later
        // calls only refresh it.
        notifyApter()
        val label = ArrayList<String>()
        label.add("全部")
        label.add("待接受")
        label.add("待发货")
        label.add("在途运输")
        label.add("待签收")
        label.add("已完成")
        labels.setLabels(label)
        labels.setOnLabelSelectChangeListener(object : LabelsView.OnLabelSelectChangeListener {
            override fun onLabelSelectChange(
                view: TextView?,
                data: Any?,
                isSelect: Boolean,
                position: Int
            ) {
                // A newly selected tab maps to status position + 1; for example, 在途运输 at position
                // 3 gives status 4. The list then restarts at page 1. Deselect events are ignored.
                if (isSelect) {
                    when (position) {
                        0 -> {
                            status=1

                        }
                        1 -> {
                            status=2

                        }
                        2 -> {
                            status=3

                        }
                        3 -> {
                            status=4

                        }
                        4 -> {
                            status=5

                        }
                        5 -> {
                            status=6

                        }
                    }
                    page=1
                    mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)
                }
            }
        })
        // The launch tag chooses the starting tab and status. An unknown tag leaves status at 1.
        when (tag) {
            "all" -> {
                status=1
                labels.setSelects(0)
            }
            "get" -> {
                labels.setSelects(1)
                status=2
            }
            "way" -> {
                labels.setSelects(3)
                status=4
            }
            "sing" -> {
                labels.setSelects(4)
                status=5
            }
            "wait" -> {
                labels.setSelects(2)
                status=3
            }
        }
    // The first page is requested here no matter which tag was given.
    page=1
        mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)

        // On a refresh event, the selection, its count and every row's check mark are cleared
        // before page 1 of the current tab is reloaded.
        RxBus.getDefault().subscribe(this,object: RxBus.Callback<RefreBillBean>(){
            override fun onEvent(t: RefreBillBean?) {
                clickNum.clear()
                tvClickNum.setText(clickNum.size.toString())
                for (contact in myData) {
                    contact.isCheck=false
                }
                page=1
                mPresenter.getFindGoods(orderPlanId,status.toString(),page,10)
            }
        })
        btnAllGet.setOnClickListener{
            // Batch signing needs at least one selected row.
            if (clickNum.size==0){
                RxToast.info("请选择运单")
                return@setOnClickListener
            }
            // The confirmation dialog opens only when isFastClick(2000) returns false, which keeps
            // repeated taps from opening more than one.
            if (!RxTool.isFastClick(2000)) {
                AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setMessage("是否确定批量签收")
                    .setPositiveButton("取消",object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    })
                    .setNegativeButton("确认",object : DialogInterface.OnClickListener{
                        // This handler is on the negative button, which is labelled 确认 and
                        // performs the batch sign. The positive button only closes the dialog.
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            val waybillNums = mutableListOf<String>()
                            for (bean in clickNum) {
                                waybillNums.add(bean.waybillNum)
                            }
                            // Turns the list's text form into a comma list; for example, [A, B]
                            // becomes A,B. Every space is removed, including any inside a waybill
                            // number.
                            val join = waybillNums.toString().replace("[","").replace("]","").replace(" ","").trim()
                            mPresenter.confirmOrderWaybillBatch(join)
                            dialog?.dismiss()
                        }
                    })
                    .show()
            }

        }
    }

    // Holds the rows selected for batch signing, matched by waybillNum and limited to 50.
    var clickNum= ArrayList<WayBillBean.RecordsBean>()
    // The row whose pick-up button was tapped last. findCarAddressSuccess reads its coordinates.
    var selectorData= WayBillBean.RecordsBean()
    private var mAdapter: WayBillApter? = null
    // Hides the loading indicator. On the first call it also binds an adapter to the myData list
    // itself, so the later clear and addAll calls reach the adapter and only need
    // notifyDataSetChanged.
    fun notifyApter() {
        hideLoading()
        if (mAdapter == null) {
            mAdapter = WayBillApter(R.layout.item_my_waybill, myData);
            //设置RecyclerView 布局管理器为垂直列表
            val mLayoutManager = LinearLayoutManager(context)
            rclView.layoutManager = mLayoutManager;
            rclView.adapter = mAdapter;
            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    when (view.id) {
                        R.id.tvNowAddress -> {//当前位置
                            // The row's delivery coordinates are stored here for findCarSuccess to
                            // send with the car position.
                            mPresenter.findCarLocationByWaybillNum(myData.get(position).waybillNum)
                            deliveryLongitude=myData.get(position).deliveryLongitude.toString()
                            deliveryLatitude=myData.get(position).deliveryLatitude.toString()
                        }
                        R.id.tvFastPut -> {//快速上架
                            mPresenter.sendOrder(myData.get(position).waybillNum)
                        }
                        R.id.tvPressGone -> {//敬请放行
                            showAlertAdDialg(myData.get(position).waybillNum)
                        }
                        R.id.tvFastGet -> {//快速签收
                            val bundle = Bundle()
                            bundle.putString("pickGoodsNum",myData.get(position).pickGoodsNum)
                            bundle.putString("receiptAmount",myData.get(position).receiptAmount)
                            bundle.putString("waybillNum",myData.get(position).waybillNum)
                            RxActivityTool.skipActivity(context,ReceiptWayBillActivity::class.java,bundle)
                        }
                        R.id.btnChoosePlan -> {
                            RxActivityTool.skipActivity(context,CarCodePlanActivity::class.java)
                        }
                        R.id.tvShowDeails -> {//运单详情
                            val bundle = Bundle()
                            bundle.putString("waybillNum",myData.get(position).waybillNum)
                            RxActivityTool.skipActivity(context,MyWayBillDetailsActivity::class.java,bundle)
                        }
                        // Stores the row so the map step that follows can read its delivery and
                        // receipt coordinates.
                        R.id.btnPickConfirm -> {//查询提货地址，随后打开运输轨迹
                            selectorData=myData.get(position)
                            mPresenter.findWaybillPickU(myData.get(position).waybillNum)
                        }
                        R.id.cbItemCarCook-> {
                            // Membership is tested by comparing the row's waybill number with each
                            // selected entry's.
                                if (clickNum.any { it.waybillNum == myData.get(position).waybillNum }){
                                    // The labelled run block leaves forEach right after the first
                                    // removal. That stops iteration over clickNum once it has been
                                    // changed, and it removes only one matching entry.
                                    run breaking@ {
                                        clickNum.forEach {
                                            if(it.waybillNum==myData.get(position).waybillNum){
                                                clickNum.remove(it)
                                                return@breaking
                                            }
                                        }
                                    }
                                    myData.get(position).isCheck=false
                                }else{
                                    // A 51st selection is refused. The row's check mark is reset
                                    // and redrawn, and return leaves the click handler before the
                                    // count is updated.
                                    if (clickNum.size>=50){
                                        myData.get(position).isCheck=false
                                        notifyApter()
                                        RxToast.info("最多选择50条")
                                        return
                                    }
                                    myData.get(position).isCheck=true
                                    clickNum.add(myData.get(position))
                                }

                            tvClickNum.setText(clickNum.size.toString())
                            notifyApter()
                        }
                        R.id.tvCloseBill -> {//作废
                          // A void is keyed by waybillId, while the other row actions use
                          // waybillNum.
                          showAlertCloseDia(myData.get(position).waybillId.toString())
                        }
                        R.id.tvCloseMessage -> {//查看原因
                          RxToast.info(myData.get(position).cancelNote)
                        }
                    }
                }
            })

            mAdapter!!.setOnItemClickListener { adapter, view, position ->

            }
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            mAdapter!!.setEmptyView(R.layout.layout_empty,rclView)
        }else{
            mAdapter!!.notifyDataSetChanged()
        }

    }

    // This same list object is the adapter's data, so it must be changed in place and never
    // reassigned.
    private var myData: ArrayList<WayBillBean.RecordsBean> = ArrayList()
    override fun onBackIv() {
        super.onBackIv()
        finish()
    }
    // Opens a full-screen dialog for a release request on one waybill. The presenter receives
    // message followed by the typed text. Submission is refused only when both are empty.
    private fun showAlertAdDialg(waybillNum:String) {
        val dialog = Dialog(context, R.style.fullscreen_dialog)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_case_bill, null, false)
        val btnSaveMessage=inflate.findViewById<Button>(R.id.btnSaveMessage)//发布
        val etMessage=inflate.findViewById<EditText>(R.id.etMessage)//原因
        val ivPopClose=inflate.findViewById<ImageView>(R.id.ivPopClose)//关闭
        dialog.setContentView(inflate)
        val windows = dialog.window!!
        windows.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT // 高度
        dialog.window!!.attributes = lp

        // The dialog is shown before the submit and close listeners are attached. Both listeners
        // dismiss it.
        dialog.show()
btnSaveMessage.setOnClickListener{
    if(message=="" && etMessage.text.toString()==""){
        RxToast.info("请输入原因")
        return@setOnClickListener
    }
    mPresenter.pleaseBack(waybillNum,message+etMessage.text.toString())
    dialog.dismiss()
}

        ivPopClose.setOnClickListener {
            dialog.dismiss()
        }
    }


    var message=""
    // Opens a full-screen dialog that voids a waybill. Submission requires non-empty typed text,
    // and only that text is sent to closeWayBil.
    private fun showAlertCloseDia(waybillNum:String) {
        val dialog = Dialog(context, R.style.fullscreen_dialog)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_break_bill, null, false)
        val lvDialogLab=inflate.findViewById<LabelsView>(R.id.lvDialogLab)//标签
        val btnSaveMessage=inflate.findViewById<Button>(R.id.btnSaveMessage)//发布
        val etMessage=inflate.findViewById<EditText>(R.id.etMessage)//原因
        val ivPopClose=inflate.findViewById<ImageView>(R.id.ivPopClose)//关闭
        dialog.setContentView(inflate)
        val windows = dialog.window!!
        windows.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val lp = dialog.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT // 高度
        dialog.window!!.attributes = lp

        // The label list starts empty, so the label view shows no choices.
        val label = ArrayList<String>()

        lvDialogLab.setLabels(label)
        dialog.show()
        lvDialogLab.setOnLabelSelectChangeListener { labelView, data, isSelect, position ->
            if (isSelect){
                // Stores the text of the selected label in message1.
                message1=label[position]
            }

        }
btnSaveMessage.setOnClickListener{
    if (TextUtils.isEmpty(etMessage.text)){
        RxToast.info("请输入取消原因")
        return@setOnClickListener
    }
    mPresenter.closeWayBil(waybillNum,etMessage.text.toString() )
    dialog.dismiss()
}

        ivPopClose.setOnClickListener {
            dialog.dismiss()
        }
    }
    // Holds the last label chosen in the void dialog.
    var message1=""
}
