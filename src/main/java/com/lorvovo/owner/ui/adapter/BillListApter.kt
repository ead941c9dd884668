/*
 * Fills one waybill row per record with the delivery and receipt places, driver, plan and waybill
 * numbers, goods, freight rate and sign-in time; nothing in the row is clickable.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.OpenBillBean
import com.vondear.rxtool.RxTimeTool

class BillListApter(layoutResId: Int, data: List<OpenBillBean.OpenBillDataBean>) :
    BaseQuickAdapter<OpenBillBean.OpenBillDataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OpenBillBean.OpenBillDataBean) {
        // Province and city are joined with no separator between them.
        helper.setText(R.id.tvFaHuoAddress, item.deliveryProvince + item.deliveryCity)
        helper.setText(R.id.tvShouHuoAddress, item.receiptProvince + item.receiptCity)
        helper.setText(R.id.tvDriverName, item.driverName)
        helper.setText(R.id.tvDriverPhone, item.driverPhone)
        helper.setText(R.id.tvplanSerialNum, item.planSerialNum)
        helper.setText(R.id.tvBillListWaybillNum, item.waybillNum)
        helper.setText(R.id.tvPieceDetails, item.goodsName)
        // Dividing by 100.0 keeps the fraction, so a freight of 12345 shows as "123.45元/" followed
        // by the unit.
        helper.setText(R.id.tvFeiMoney, "${(item.freight).div(100.0)}元/${item.unit}")
        // signInDate is treated as milliseconds and formatted with RxTimeTool's default pattern.
        helper.setText(R.id.tvQianShouTime, RxTimeTool.milliseconds2String(item.signInDate))

    }





}
