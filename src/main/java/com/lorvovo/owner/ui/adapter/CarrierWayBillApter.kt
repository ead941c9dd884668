/*
 * Shows one waybill per row. convert fills the route, driver, plan and waybill numbers, goods,
 * plate, price, and the delivery, pickup, unload and sign-in times, then uses waybillStatus to
 * show the block group for that stage. Eight child ids are forwarded as item-child clicks. Two
 * private formatters give a short month-day form and a full timestamp form.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.WayBillBean
import com.vondear.rxtool.RxTimeTool
import java.text.SimpleDateFormat

class CarrierWayBillApter(layoutResId: Int, data: List<WayBillBean.RecordsBean>) :
    BaseQuickAdapter<WayBillBean.RecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WayBillBean.RecordsBean) {
        // Excluded from recycling, so this holder's views are never handed to another position.
        helper.setIsRecyclable(false)
        helper.addOnClickListener(R.id.tvShowDeails)
        helper.addOnClickListener(R.id.tvShowDetails)
        helper.addOnClickListener(R.id.tvFustGet)
        helper.addOnClickListener(R.id.tvNowAddress)
        helper.addOnClickListener(R.id.tvShowDetails1)
        helper.addOnClickListener(R.id.tvShowDetails2)
        helper.addOnClickListener(R.id.tvWayShow)
        helper.addOnClickListener(R.id.tvShowCloseDetails)
        // The district code is appended straight after province and city, with no separator.
        helper.setText(R.id.tvSendAddress, "${item.deliveryProvince}${item.deliveryCity}${item.deliveryDistrictCode}")
        helper.setText(R.id.tvPutAddress, "${item.receiptProvince}${item.receiptCity}${item.receiptDistrictCode}")
        helper.setText(R.id.tvSendUserName, item.driverName)
        helper.setText(R.id.tvFaHuoPhone, item.driverPhone)

        helper.setText(R.id.tvOrderNum, item.planSerialNum)
        helper.setText(R.id.tvWayBillNum, item.waybillNum)
        helper.setText(R.id.tvPieceName, item.goodsName)
        helper.setText(R.id.tvCarNum, item.plateNum)

        // Status 9 shows the completed text and 0 shows the closed text. Every other status clears
        // the label.
        helper.setText(R.id.tvMessage, if (item.waybillStatus == 9) "已完成" else if (item.waybillStatus == 0) "已关闭" else "")

        // freight is in hundredths: 12345 shows as 123.45元, followed by a slash and the unit.
        helper.setText(R.id.tvPrice, "${item.freight / 100.0}元/${item.unit}")
        helper.setText(R.id.tvOrderTime, "${getTime(item.deliveryStartDate)}--${getTime(item.deliveryEndDate)}")
        helper.setText(R.id.tvTiHuoTime, getTime1(item.pickGoodsDate))
        helper.setText(R.id.tvDownTime, getTime1(item.unloadDate))
        helper.setText(R.id.tvQianShouTime, getTime1(item.signInDate))


        // Each status shows one group. 3 or 4 shows the get-time block and btnNow. 5 to 7 shows
        // the pickup time and btnTiHuoNow. 8 shows llIsFinish and llGetPiece. 9 shows the sign-in
        // time and details. 0 shows the close details. Statuses 1, 2 and any other value show none
        // of them.
        helper.setGone(R.id.llGetTime, item.waybillStatus == 3 || item.waybillStatus == 4)
        helper.setGone(R.id.btnNow, item.waybillStatus == 3 || item.waybillStatus == 4)

        helper.setGone(R.id.llTiHuoTime, item.waybillStatus == 5 || item.waybillStatus == 6 || item.waybillStatus == 7)
        helper.setGone(R.id.btnTiHuoNow, item.waybillStatus == 5 || item.waybillStatus == 6 || item.waybillStatus == 7)

        helper.setGone(R.id.llIsFinish, item.waybillStatus == 8)
        helper.setGone(R.id.llGetPiece, item.waybillStatus == 8)

        helper.setGone(R.id.llQianShouTime, item.waybillStatus == 9)
        helper.setGone(R.id.rlShowDetails, item.waybillStatus == 9)

        helper.setGone(R.id.rlShowCloseDetails, item.waybillStatus == 0)

        // Unlike setGone, setVisible with false keeps the view's space in the layout.
        helper.setVisible(R.id.rlTopTime, item.waybillStatus == 9 || item.waybillStatus == 0)


    }

    private fun getTime(date: Long): String {
        val format = "MM月dd日"
        val sdf = SimpleDateFormat(format)
        return RxTimeTool.milliseconds2String(date, sdf)
    }

    private fun getTime1(date: Long): String {
        val format = "yyyy-MM-dd HH:mm:ss"
        val sdf = SimpleDateFormat(format)
        return RxTimeTool.milliseconds2String(date, sdf)
    }
}
