/*
 * Binds MyCarrierBean rows that show the carrier's legal person, phone and company name, plus four
 * tappable controls. All four are registered as child click targets, so one item-child click
 * listener on the adapter has to tell them apart by view id.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.MyCarrierBean

class MyCarrierApter(layoutResId: Int, data: List<MyCarrierBean>) : BaseQuickAdapter<MyCarrierBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MyCarrierBean) {
        helper.addOnClickListener(R.id.vSlideClick)
        helper.addOnClickListener(R.id.btnStop)
        helper.addOnClickListener(R.id.btuDelete)
        helper.addOnClickListener(R.id.btnQueryWeiTuo)

        helper.setText(R.id.tvName, item.carrierLegalPersonName)
        helper.setText(R.id.tvUserPhone, item.carrierPhone)
        helper.setText(R.id.tvCompanyName, item.carrierName)

        // Only a startStopState of exactly 1 gives the first label; 0, any other number, or a
        // missing value gives the second.
        helper.setText(R.id.btnStop, if (item.startStopState == 1) "停用" else "启用")


    }

}
