/*
 * Fills one pending-quote row with the waybill number, the driver with phone and plate, and the
 * offer, and registers btnSure and btnCancel so the host list receives their taps.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.WaitPieceBean

class WaitPieceApter(layoutResId: Int, data: List<WaitPieceBean.RecordsBean>) :
    BaseQuickAdapter<WaitPieceBean.RecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WaitPieceBean.RecordsBean) {
        helper.addOnClickListener(R.id.btnSure)
        helper.addOnClickListener(R.id.btnCancel)
        helper.setText(R.id.tvWaybillNum, item.waybillNum)
        helper.setText(R.id.tvDriver, "${item.driverName}(${item.driverPhone}) ${item.plateNum}")
        // offer is divided by 100.0, so 150050 reads 报价：1500.5元.
        helper.setText(R.id.tvOffer, "报价：${item.offer / 100.0}元")
    }
}
