/*
 * Item click listener object for BaseQuickAdapter lists; its handler takes no action on any
 * position.
 */
package com.lorvovo.owner.ui.activity.waybill

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

//监听点击事件
object AdapterItemClickListener : BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

    }
}
