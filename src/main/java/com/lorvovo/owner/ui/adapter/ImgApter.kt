/*
 * Binds each ImgBean to a row by having Glide load its img value into the ivImg view, using the
 * adapter's own mContext as the Glide context.
 */
package com.lorvovo.owner.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.ImgBean

class ImgApter(layoutResId: Int, data: List<ImgBean>) : BaseQuickAdapter<ImgBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ImgBean) {
        var iv:ImageView = helper.getView(R.id.ivImg)
        Glide.with(mContext)
                .load(item.img)
                .into(iv)
    }
}
