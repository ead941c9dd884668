/*
 * Renders selectable options as titled tiles. An option already marked isCheck gets the carcook_is
 * background and a disabled row. All other options stay enabled with the carcook_selector
 * background.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.CarCookSelectorItemBean

class CarSelectorApter(layoutResId: Int, data: List<CarCookSelectorItemBean>) :
    BaseQuickAdapter<CarCookSelectorItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CarCookSelectorItemBean) {
        helper.addOnClickListener(R.id.rlCarCookSelector)
        helper.setText(R.id.tvCarCookSelector,item.title)
        // Both branches set the enabled state and the background, so a recycled row never carries
        // over the other option's state.
        if (item.isCheck) {
            helper.itemView.isEnabled = false
            helper.setBackgroundRes(R.id.rlCarCookSelector,R.drawable.carcook_is)
        } else {
            helper.itemView.isEnabled = true
            helper.setBackgroundRes(R.id.rlCarCookSelector,R.drawable.carcook_selector)
        }
    }
}
