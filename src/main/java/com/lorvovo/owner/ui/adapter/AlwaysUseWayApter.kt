/*
 * Binds route records into rows with five clickable children, all reported through the adapter's
 * item-child click listener, and switches which controls and which icon appear based on two flags.
 * When commonRouteStatus is 1, status is ignored entirely. Every branch sets all three toggled
 * views and the icon, so a recycled row never keeps state from its previous item.
 */
package com.lorvovo.owner.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.FindWayBean

class AlwaysUseWayApter(layoutResId: Int, data: List<FindWayBean.RecordsBean>) :
    BaseQuickAdapter<FindWayBean.RecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: FindWayBean.RecordsBean) {
        helper.addOnClickListener(R.id.llChooseClose)
        helper.addOnClickListener(R.id.llChooseOpen)
        helper.addOnClickListener(R.id.tvClean)
        helper.addOnClickListener(R.id.tvSetAlways)
        helper.addOnClickListener(R.id.tvWrite)
        helper.setText(R.id.tvStartWay, item.deliveryAddrName)
        helper.setText(R.id.tvEndWay, item.receiptAddrName)
        // The distance is shown with a kilometre suffix, so 12.5 becomes "12.5公里".
        helper.setText(R.id.tvMillion, "${item.deliveryReceiptDistance}公里")
        helper.setText(R.id.tvDriveWay, item.deliveryReceiptWay)
        if (item.commonRouteStatus == 1) {
            helper.setGone(R.id.tvSetAlways, false)
            helper.setGone(R.id.llChooseOpen, false)
            helper.setGone(R.id.llChooseClose, false)
            helper.getView<ImageView>(R.id.ivOpenClass).setImageResource(R.mipmap.is_alyways)
        } else {
            // setVisible would use INVISIBLE for false, but here it only restores the view that
            // the branch above removes with GONE.
            helper.setVisible(R.id.tvSetAlways, true)
            if (item.status == 1) {
                helper.setGone(R.id.llChooseOpen, false)
                helper.setGone(R.id.llChooseClose, true)
                helper.getView<ImageView>(R.id.ivOpenClass).setImageResource(R.mipmap.choose_way_start)
            } else {
                helper.setGone(R.id.llChooseOpen, true)
                helper.setGone(R.id.llChooseClose, false)
                helper.getView<ImageView>(R.id.ivOpenClass).setImageResource(R.mipmap.choose_not_open)
            }
        }
    }
}
