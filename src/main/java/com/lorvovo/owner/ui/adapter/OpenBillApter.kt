/*
 * Lists OpenBillDataBean records with a checkbox mirrored from isCheck, the delivery and receipt
 * regions, driver, plan and waybill numbers, the goods name, a freight price per unit and a
 * sign-in time. The checkbox is a child click target, so selection changes reach the host through
 * the item-child click listener.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.OpenBillBean
import com.vondear.rxtool.RxTimeTool

class OpenBillApter(layoutResId: Int, data: List<OpenBillBean.OpenBillDataBean>) : BaseQuickAdapter<OpenBillBean.OpenBillDataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OpenBillBean.OpenBillDataBean) {
        helper.addOnClickListener(R.id.cbItemCarCook)
        helper.setChecked(R.id.cbItemCarCook, item.isCheck)

        // Province and city are joined with no separator.
        helper.setText(R.id.tvFaHuoAddress,item.deliveryProvince+item.deliveryCity)
        helper.setText(R.id.tvShouHuoAddress,item.receiptProvince+item.receiptCity)
        helper.setText(R.id.tvDriverName,item.driverName)
        helper.setText(R.id.tvDriverPhone,item.driverPhone)
        helper.setText(R.id.tvplanSerialNum,item.planSerialNum)
        helper.setText(R.id.tvCarChooseWaybillNum,item.waybillNum)
        helper.setText(R.id.tvPieceDetails,item.goodsName)
        // Freight is divided by 100.0 before it is shown, so a freight of 12345 with unit t
        // becomes 123.45元/t.
        helper.setText(R.id.tvFeiMoney,""+(item.freight/100.0).toString()+"元/"+item.unit)

        // RxTimeTool's default pattern formats signInDate as epoch milliseconds.
        helper.setText(R.id.tvSignInTime, RxTimeTool.milliseconds2String(item.signInDate))
    }

}
