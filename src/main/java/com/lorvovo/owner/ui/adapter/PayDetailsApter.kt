/*
 * Shows FindPayDetailsBean records as a signed amount, a running balance, a title and a formatted
 * time. The record's type string picks the sign prefix, the text colour and the icon background
 * from three fixed groups of codes.
 */
package com.lorvovo.owner.ui.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.FindPayDetailsBean
import com.vondear.rxtool.RxTimeTool

import java.text.SimpleDateFormat

class PayDetailsApter(layoutResId: Int, data: List<FindPayDetailsBean.RecordsBean>) : BaseQuickAdapter<FindPayDetailsBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FindPayDetailsBean.RecordsBean) {

       // The when has no else branch, so a type outside the twelve listed codes leaves the amount
       // text, colour and icon untouched, and a recycled view keeps whatever the previous row set.
       when(item.type){
           "0","1","9","11"->{
               // pymoney is divided by 100.0 and printed as a Double, so 2500 shows as +25.0 and
               // 2550 as +25.5.
               helper.setText(R.id.tvSaveMoney, "+"+(item.pymoney / 100.0))
               helper.setTextColor(R.id.tvSaveMoney, Color.parseColor("#07D384"))
               helper.setBackgroundRes(R.id.tvDetailsIcon, R.mipmap.jian)
           }
           "2","6","7","10"->{
               helper.setText(R.id.tvSaveMoney, "-"+(item.pymoney / 100.0))
               helper.setTextColor(R.id.tvSaveMoney, Color.parseColor("#EF8700"))
               helper.setBackgroundRes(R.id.tvDetailsIcon, R.mipmap.jia)
           }
           "3","4","5","8"->{
               helper.setText(R.id.tvSaveMoney, ""+(item.pymoney / 100.0))
               helper.setTextColor(R.id.tvSaveMoney, Color.parseColor("#27261F"))
               helper.setBackgroundRes(R.id.tvDetailsIcon, R.mipmap.dong)
           }
       }

        // In this library setGone shows the view when the flag is true, so the divider is hidden
        // only for type "7".
        helper.setGone(R.id.llLine,!item.type.equals("7"))
        helper.setText(R.id.tvDetailsTime, getTime(item.createTime))
        helper.setText(R.id.tvDetailsTitle, item.title)
        // The balance uses the same divide-by-100 display as the amount, but without a sign
        // prefix.
        helper.setText(R.id.tvLastMoney, ""+(item.money / 100.0))




    }



    /**
     * Turns epoch milliseconds into a year-month-day hour:minute string; SimpleDateFormat uses the
     * device's default locale and time zone.
     */
    private fun getTime(date: Long): String {
        return RxTimeTool.milliseconds2String(date, SimpleDateFormat("yyyy年MM月dd日 HH:mm"))
    }

}
