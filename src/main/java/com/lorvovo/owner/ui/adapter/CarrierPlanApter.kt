/*
 * Lays out one carrier plan per row. convert writes the plan number, route, close text, carrier
 * contacts, both timestamps and the goods total. It then picks which action blocks appear from
 * status and commissionStatus. Five child views are registered for item-child clicks, and getTime
 * formats both timestamps.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.PlanBean
import com.vondear.rxtool.RxTimeTool
import java.text.SimpleDateFormat

class CarrierPlanApter(layoutResId: Int, data: List<PlanBean.RecordsBean>) :
    BaseQuickAdapter<PlanBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PlanBean.RecordsBean) {
        helper.addOnClickListener(R.id.tvToCheckDetails)
        helper.addOnClickListener(R.id.tvCheckWayBill)
        helper.addOnClickListener(R.id.tvShowDeails)
        helper.addOnClickListener(R.id.tvCheckDetails)
        helper.addOnClickListener(R.id.tvBackPlan)
        helper.setText(R.id.tvOrderNum, item.planSerialNum)
        // Province and city are joined with no separator, for both the sender and the receiver.
        helper.setText(R.id.tvSendAddress, "${item.deliveryProvince}${item.deliveryCity}")
        helper.setText(R.id.tvPutAddress, "${item.receiptProvince}${item.receiptCity}")
        helper.setText(R.id.tvMessage, item.close)
        helper.setText(R.id.tvSendUserName, item.carriersLegalName)
        helper.setText(R.id.tvCompanyName, item.carrierName)
        helper.setText(R.id.tvFaHuoPhone, item.carrierPhone)
        helper.setText(R.id.tvOrderTime, getTime(item.asofTime))
        helper.setText(R.id.tvWeiTuoTime, getTime(item.commissionTime))
        // Shows the goods name, then the total label, then planNum with meteringCompany appended
        // as its unit.
        helper.setText(R.id.tvPieceName, "${item.goodsName}总量 ${item.planNum}${item.meteringCompany}")
        // In setGone(id, flag), true shows the view and false removes it from layout. Status -1 or
        // 5 always shows rlTopTime and rlShowDetails and hides llCheckWayBill, btnNow and the two
        // time blocks, whatever commissionStatus is.
        if (item.status == -1 || item.status == 5) {
            helper.setVisible(R.id.rlTopTime,true)
            helper.setGone(R.id.rlShowDetails, true)
            helper.setGone(R.id.llCheckWayBill, false)
            helper.setGone(R.id.btnNow, false)
            helper.setGone(R.id.llWeiTuoTime, false)
            helper.setGone(R.id.llGetTime, false)


        } else {
            // At most one of commissionStatus 5, 1 or 2 can match. Status 5 shows rlShowDetails
            // and makes rlTopTime visible, 1 shows llWeiTuoTime and btnNow, and 2 shows llGetTime
            // and llCheckWayBill. Any other value hides all six views, and rlTopTime keeps its
            // space as invisible.
            helper.setGone(R.id.rlShowDetails, item.commissionStatus == 5)
            helper.setVisible(R.id.rlTopTime, item.commissionStatus == 5)
            helper.setGone(R.id.llWeiTuoTime, item.commissionStatus == 1)

            helper.setGone(R.id.llGetTime, item.commissionStatus == 2)
            helper.setGone(R.id.btnNow, item.commissionStatus == 1)
            helper.setGone(R.id.llCheckWayBill, item.commissionStatus == 2)

        }


    }

    /**
     * Builds a new formatter on every call. The pattern ends in a space, so the text always has a
     * trailing space after the minutes.
     */
    private fun getTime(date: Long): String {
        val format = "yyyy-MM-dd HH:mm "
        val sdf = SimpleDateFormat(format)
        return RxTimeTool.milliseconds2String(date, sdf)
    }
}
