/*
 * Binds each AddCarrierBean into one list row by filling three text views, and registers the add
 * button so the adapter's item-child click listener receives taps on it along with the row
 * position.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.AddCarrierBean

class AdCarrierApter(layoutResId: Int, data: List<AddCarrierBean>) :
    BaseQuickAdapter<AddCarrierBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: AddCarrierBean) {
        helper.addOnClickListener(R.id.btnAddCarrier)
        helper.setText(R.id.tvName, item.carriersLegalName)
        helper.setText(R.id.tvCarrierPhone, item.carrierPhone)
        helper.setText(R.id.tvCompanyName, item.carrierName)
    }
}
