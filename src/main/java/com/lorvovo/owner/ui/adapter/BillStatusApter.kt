/*
 * Shows message records with a title, a time, an unread marker and a variable number of text lines
 * created at bind time, one TextView per string in formContent.
 */
package com.lorvovo.owner.ui.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.MessageBean

class BillStatusApter(layoutResId: Int, data: List<MessageBean.RecordsBean>) :
    BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MessageBean.RecordsBean) {
        helper.setText(R.id.tvIsTitle, item.title)
        // setGone shows the marker only when isRead is 0 and removes it from the layout otherwise.
        helper.setGone(R.id.tvIsRead, item.isRead == 0)
        helper.setText(R.id.tvTime, item.createTime)
        val res = item.formContent
        val layout = helper.getView<LinearLayout>(R.id.llNewText)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Holders are recycled, so the container is cleared first; without this, each rebind would
        // append another copy of the lines.
        layout.removeAllViews()
        res.let {
            for (s in it) {
                val textView = TextView(mContext)
                // One LayoutParams object is shared by every line in the row; the margins are in
                // pixels, while the text size of 12 is in sp.
                layoutParams.setMargins(0, 5, 10, 5);
                textView.setTextSize(12f)
                textView.setCompoundDrawables(null, null, null, null)
                textView.setCompoundDrawablePadding(5)
                textView.text = s
                textView.layoutParams = layoutParams
                layout.addView(textView)
            }

        }
    }


}
