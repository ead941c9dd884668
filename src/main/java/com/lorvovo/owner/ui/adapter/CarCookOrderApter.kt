/*
 * Fills one list row per CarCookOrderBean with the plan number, both addresses, goods name,
 * customer and update time. The checkbox and the choose-plan button are registered as child-click
 * targets, so the screen's item-child listener can tell which one was tapped.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.CarCookOrderBean
import com.vondear.rxtool.RxTimeTool

class CarCookOrderApter(layoutResId: Int, data: List<CarCookOrderBean>) :
    BaseQuickAdapter<CarCookOrderBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CarCookOrderBean) {
        helper.addOnClickListener(R.id.cbItemCarCook)
        helper.addOnClickListener(R.id.btnChoosePlan)

        helper.setText(R.id.tvCarCookOrderNum,item.planSerialNum)
        helper.setText(R.id.tvCarCookOrderSendAddress,item.sendAddr)
        helper.setText(R.id.tvCarCookOrderPutAddress,item.putAddr)
        helper.setText(R.id.tvCarCookPieceName,item.goodsName)
        helper.setText(R.id.tvCarCookSendPeople,item.custName)
        // updateTime holds epoch milliseconds and is rendered with RxTimeTool's default format.
        helper.setText(R.id.tvOrderTime,RxTimeTool.milliseconds2String(item.updateTime))
    }
}
