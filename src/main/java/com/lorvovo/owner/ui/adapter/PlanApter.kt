/*
 * Fills one plan row. It registers five child views as click targets so the hosting list receives
 * taps on them, fills the text fields from the record, and shows or hides the action views by
 * status. It keeps no state between rows.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.PlanBean
import com.vondear.rxtool.RxTimeTool
import java.text.SimpleDateFormat

/**
 * Plan rows of PlanFragment. status follows the tabs: 1 待审核, 2 待发布, 3 进行中, 4 已关闭;
 * dispatch and quote only while a plan can still take waybills (2, 3).
 */
class PlanApter(layoutResId: Int, data: List<PlanBean.RecordsBean>) :
    BaseQuickAdapter<PlanBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PlanBean.RecordsBean) {
        // Only views registered here are reported to the item-child click listener that the host
        // sets, so a new button needs its own line.
        helper.addOnClickListener(R.id.btnSendOrder)
        helper.addOnClickListener(R.id.btnSendPrice)
        helper.addOnClickListener(R.id.ivPlanCode)
        helper.addOnClickListener(R.id.llSetPlanTop)
        helper.addOnClickListener(R.id.llPhone)
        helper.setText(R.id.tvOrderNum, item.planSerialNum)
        // Any status outside 1 to 4 gives an empty label rather than an error.
        helper.setText(R.id.tvMessage, when (item.status) { 1 -> "待审核"; 2 -> "待发布"; 3 -> "进行中"; 4 -> "已关闭"; else -> "" })
        helper.setText(R.id.tvSendAddress, "${item.deliveryProvince}${item.deliveryCity}")
        helper.setText(R.id.tvPutAddress, "${item.receiptProvince}${item.receiptCity}")
        // freightMoney is divided by 100.0 to get yuan, so 250000 shows as 2500.0元.
        helper.setText(R.id.tvPieceName, "${item.goodsName}总量 ${item.planNum}${item.meteringCompany}  运费 ${item.freightMoney / 100.0}元")
        // asofTime is read as epoch milliseconds and formatted in the device's time zone; 0 reads
        // 1970-01-01 08:00 under UTC+8. A new SimpleDateFormat is built for every row.
        helper.setText(R.id.tvOrderTime, RxTimeTool.milliseconds2String(item.asofTime, SimpleDateFormat("yyyy-MM-dd HH:mm")))
        helper.setGone(R.id.btnSendOrder, item.status == 2 || item.status == 3)
        helper.setGone(R.id.btnSendPrice, item.status == 2 || item.status == 3)
        // Unknown status values also keep the pin-to-top view visible; only 4 hides it.
        helper.setGone(R.id.llSetPlanTop, item.status != 4)
    }
}
