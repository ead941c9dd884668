/*
 * Adapter for choosing plan vehicles: each PlanCarChooseBean row shows a checkbox, a driver name
 * with phone, and a plate with licence type. The checkbox state is read from the bean on every
 * bind.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.PlanCarChooseBean

class IssueCarChooseApter(layoutResId: Int, data: List<PlanCarChooseBean>) : BaseQuickAdapter<PlanCarChooseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: PlanCarChooseBean) {

        // Registering the checkbox as a child click target sends its taps to the adapter's
        // item-child click listener; the host has to flip isClick there, because the next bind
        // resets the box from the bean.
        helper.addOnClickListener(R.id.cbItemCarCook)
        helper.setChecked(R.id.cbItemCarCook, item.isClick)

        // Gives text such as name(phone).
        helper.setText(R.id.tvCarChooseUser, item.driverName +"(" + item.driverPhone + ")")
        helper.setText(R.id.tvCarChooseCar, item.plateNum + "/" + item.licenseType)
    }

}
