/*
 * Binds one carrier into a list row, showing the legal person's name, phone and company name, and
 * sends taps on btnQueryWeiTuo to the adapter's item-child click listener.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.MyCarrierBean

class WeiPaiCarrierApter(layoutResId: Int, data: List<MyCarrierBean>) :
    BaseQuickAdapter<MyCarrierBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MyCarrierBean) {
        helper.addOnClickListener(R.id.btnQueryWeiTuo)
        helper.setText(R.id.tvName, item.carrierLegalPersonName)
        helper.setText(R.id.tvTelephone, item.carrierPhone)
        helper.setText(R.id.tvCompanyName, item.carrierName)
    }
}
