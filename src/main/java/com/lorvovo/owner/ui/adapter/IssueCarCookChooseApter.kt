/*
 * Same row binding as the plan vehicle chooser, but fed IssCarCookChooseBean items: a checkbox
 * mirrored from isClick, driver name with phone in brackets, and plate joined to licence type with
 * a slash.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.IssCarCookChooseBean

class IssueCarCookChooseApter(layoutResId: Int, data: List<IssCarCookChooseBean>) : BaseQuickAdapter<IssCarCookChooseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: IssCarCookChooseBean) {

        // Checkbox taps go to the item-child click listener, and setChecked below restores the
        // state from the bean whenever a recycled row is bound again.
        helper.addOnClickListener(R.id.cbItemCarCook)
        helper.setChecked(R.id.cbItemCarCook, item.isClick)

        helper.setText(R.id.tvCarChooseUser, item.driverName +"(" + item.driverPhone + ")")
        helper.setText(R.id.tvCarChooseCar, item.plateNum + "/" + item.licenseType)
    }

}
