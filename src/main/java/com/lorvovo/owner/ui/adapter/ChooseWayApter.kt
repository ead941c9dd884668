/*
 * Lists saved addresses with name, contact and full address per row. addrStatus decides which of
 * the open and close toggles is visible and which status icon is shown. The two toggles and the
 * clear and edit views are forwarded as item-child clicks.
 */
package com.lorvovo.owner.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.FindAddrBean

class ChooseWayApter(layoutResId: Int, data: List<FindAddrBean.RecordsBean>) :
    BaseQuickAdapter<FindAddrBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FindAddrBean.RecordsBean) {
        helper.addOnClickListener(R.id.llChooseClose)
        helper.addOnClickListener(R.id.llChooseOpen)
        helper.addOnClickListener(R.id.tvClean)
        helper.addOnClickListener(R.id.tvWrite)
        helper.setText(R.id.tvChooseWayName,item.addrName)
        helper.setText(R.id.tvWayUser,"${item.name}  ${item.nameMobile}")
        helper.setText(R.id.tvWayPlace, "${item.ssqAddr}${item.detailedAddr}")
        // addrStatus 0 shows llChooseClose with the choose_way_start icon. Any other value shows
        // llChooseOpen with choose_not_open. setVisible(false) keeps the hidden toggle's space in
        // the layout.
        if (item.addrStatus == 0){
            helper.setVisible(R.id.llChooseOpen,false)
            helper.setVisible(R.id.llChooseClose,true)
            helper.getView<ImageView>(R.id.ivOpenClass).setImageResource(R.mipmap.choose_way_start)
        }else{
            helper.setVisible(R.id.llChooseOpen,true)
            helper.setVisible(R.id.llChooseClose,false)
            helper.getView<ImageView>(R.id.ivOpenClass).setImageResource(R.mipmap.choose_not_open)
        }

    }
}
