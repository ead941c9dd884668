/*
 * Shows each CardNameBean as a single row whose only content is its bankname text; no click
 * targets are registered.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.CardNameBean

class BankChooseApter(layoutResId: Int, data: List<CardNameBean>) :
    BaseQuickAdapter<CardNameBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CardNameBean) {
        helper.setText(R.id.tvBankChoose, item.bankname)
    }


}
