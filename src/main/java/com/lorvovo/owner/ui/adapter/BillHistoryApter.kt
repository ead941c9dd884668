/*
 * Lists invoice history records. Each row shows the invoice kind, the creation time, the order
 * count and total, a date range built from two millisecond timestamps, and a status label whose
 * colour and query button depend on orderBillStatus. Only the query button is registered for child
 * clicks, and it is visible only for status 4.
 */
package com.lorvovo.owner.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.BillHistoryBean
import com.vondear.rxtool.RxTimeTool
import java.text.SimpleDateFormat

class BillHistoryApter(layoutResId: Int, data: List<BillHistoryBean.RecordsBean>) :
    BaseQuickAdapter<BillHistoryBean.RecordsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BillHistoryBean.RecordsBean) {
        // Rows are kept out of the recycle pool, so a holder is not reused for another item; the
        // else branch below sets only the label and leaves the colour and button visibility as
        // they already are.
        helper.setIsRecyclable(false)
        helper.addOnClickListener(R.id.btnBillQuery)
        // orderBillType 1 gives the special-invoice label; every other value, including 0, shows
        // the ordinary one.
        helper.setText(R.id.tvBillType, if (item.orderBillType == 1) "专票" else "普票")
        helper.setText(R.id.tvBillTime, "(" + item.createTime + ")")
        // countMoney is divided by 100, so a stored 12300 appears as 123 after the ￥ sign, with a
        // trailing .0 if the field is floating point.
        helper.setText(R.id.tvBillHistoryTotal, "含" + item.orderCount + "运单,共￥" + (item.countMoney / 100))
        // descTwo becomes the start of the displayed range and descOne the end; both are read as
        // millisecond timestamps.
        val t1 = getTime(item.descTwo.toLong())
        val t2 = getTime(item.descOne.toLong())
        helper.setText(R.id.tvBillDateDay, " $t1-$t2")
        when (item.orderBillStatus) {
            0 -> {
                helper.setGone(R.id.btnBillQuery, false)
                helper.setTextColor(R.id.tvBillStatus, Color.parseColor("#2D2D2D"))
                helper.setText(R.id.tvBillStatus, "已作废")
            }
            1 -> {
                helper.setGone(R.id.btnBillQuery, false)
                helper.setTextColor(R.id.tvBillStatus, Color.parseColor("#2D2D2D"))
                helper.setText(R.id.tvBillStatus, "待审核")
            }
            2 -> {
                helper.setGone(R.id.btnBillQuery, false)
                helper.setTextColor(R.id.tvBillStatus, Color.parseColor("#FF5A5F"))
                helper.setText(R.id.tvBillStatus, "开票中")
            }
            3 -> {
                helper.setGone(R.id.btnBillQuery, false)
                helper.setTextColor(R.id.tvBillStatus, Color.parseColor("#EF8700"))
                helper.setText(R.id.tvBillStatus, "待邮寄")
            }
            4 -> {
                helper.setGone(R.id.btnBillQuery, true)
                helper.setTextColor(R.id.tvBillStatus, Color.parseColor("#EF8700"))
                helper.setText(R.id.tvBillStatus, "邮寄中")
            }
            5 -> {
                helper.setGone(R.id.btnBillQuery, false)
                helper.setTextColor(R.id.tvBillStatus, Color.parseColor("#FF5A5F"))
                helper.setText(R.id.tvBillStatus, "已完成")
            }
            else -> {
                helper.setText(R.id.tvBillStatus, "已完成")
            }
        }
    }

    /**
     * Creates a new formatter on every call (two-digit year, month and day joined by dots, in the
     * default time zone), so no SimpleDateFormat instance is shared between calls.
     */
    private fun getTime(date: Long): String {
        val format = SimpleDateFormat("yy.MM.dd"); // 时间戳转换时间格式
        return RxTimeTool.milliseconds2String(date, format)
    }
}
