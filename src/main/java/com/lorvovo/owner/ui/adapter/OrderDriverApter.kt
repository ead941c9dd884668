/*
 * Binds OrderDriverBean rows as a checkbox plus driver and vehicle text. Its convert takes
 * nullable parameters, but !! makes a null holder or item throw a NullPointerException instead of
 * leaving the row blank.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.OrderDriverBean

class OrderDriverApter(layoutResId: Int, data: List<OrderDriverBean>) : BaseQuickAdapter<OrderDriverBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: OrderDriverBean?) {

        helper!!.addOnClickListener(R.id.cbItemCarCook)
        helper.setChecked(R.id.cbItemCarCook, item!!.isClick)

        // The name and phone go into tvDriverName here, while the chooser adapters use
        // tvCarChooseUser.
        helper.setText(R.id.tvDriverName, item.driverName +"(" + item.driverPhone + ")")
        helper.setText(R.id.tvCarChooseCar, item.plateNum + "/" + item.licenseType)
    }
}
