/*
 * Binds each CarCookBean to one row of a BaseQuickAdapter list. convert runs on every bind and
 * fills the route, driver, vehicle, order count with update time, and cargo text. Taps on the
 * row's checkbox go to the adapter's item-child click listener.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.CarCookBean
import com.vondear.rxtool.RxTimeTool

class CarCookApter(layoutResId: Int, data: List<CarCookBean>) :
    BaseQuickAdapter<CarCookBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CarCookBean) {
        helper.addOnClickListener(R.id.cbItemCarCook)
        // Set again on every bind so that a reused row never keeps the previous item's tick.
        helper.setChecked(R.id.cbItemCarCook,item.isCheck())
        helper.setText(R.id.tvCarCookAddress,"${item.sendAddr}-${item.putAddr}")
        helper.setText(R.id.tvCarCookUser,"${item.driverName}(${item.driverPhone})")
        helper.setText(R.id.tvCarCookCar,"${item.plateNum}/${item.carType}")
        helper.setText(R.id.tvCarCookNum,"${item.noteCount}单/${RxTimeTool.milliseconds2String(item.updateTime)}")
        helper.setText(R.id.tvCarCookPiece,item.cargoName)
    }
}
