/*
 * Binds one waybill record into a list row: it registers child-view taps, fills the address,
 * driver, plan, goods, price and date texts, and shows or hides panels from the record's fields.
 * Prices arrive as whole hundredths and are divided by 100 for display. Visibility is set in three
 * layers: first field checks, then a panel set for each waybillStatus, then status and source
 * overrides at the end. When two layers set the same view, the later call wins.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.WayBillBean
import com.vondear.rxtool.RxTimeTool
import java.text.SimpleDateFormat

class WayBillApter(layoutResId: Int, data: List<WayBillBean.RecordsBean>) :
    BaseQuickAdapter<WayBillBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WayBillBean.RecordsBean) {
        // Listing these ids sends taps on them to the adapter's item-child click listener, where
        // the host tells buttons apart by view id.
        helper.addOnClickListener(R.id.cbItemCarCook)
        helper.addOnClickListener(R.id.btnChoosePlan)
        helper.addOnClickListener(R.id.tvCloseBill)
        helper.addOnClickListener(R.id.tvFastGet)
        helper.addOnClickListener(R.id.tvFastPut)
        helper.addOnClickListener(R.id.tvPressGone)
        helper.addOnClickListener(R.id.tvShowDeails)
        helper.addOnClickListener(R.id.tvNowAddress)
        helper.addOnClickListener(R.id.tvCloseMessage)
        helper.addOnClickListener(R.id.tvChoosePlan)
        helper.addOnClickListener(R.id.btnPickConfirm)
        // Checked state comes from the bean, so a recycled row shows this record's selection and
        // not the previous one's.
        helper.setChecked(R.id.cbItemCarCook, item.isCheck)
        helper.setText(R.id.tvFaAddress, item.deliveryProvince + item.deliveryCity + item.deliveryDistrictCode)
        helper.setText(R.id.tvPutAddress, item.receiptProvince + item.receiptCity + item.receiptDistrictCode)
        helper.setText(R.id.tvSendUserName, item.driverName)
        helper.setText(R.id.tvFaHuoPhone, item.driverPhone)
        helper.setText(R.id.tvFaHuoBeiZhu, item.planSerialNum)
        helper.setText(R.id.tvAleard, item.waybillNum)
        helper.setText(R.id.tvGoodName, item.goodsName)
        // offer is in hundredths, so 12550 becomes "125.5元"; a zero or negative offer shows "暂无"
        // instead.
        val sijibaojia=if (item.offer>0){(item.offer/100.0).toString()+"元"}else{"暂无"}
        helper.setText(R.id.sijibaojia, sijibaojia)
        // Shows the delivery window as two month-day dates joined by a dash, such as
        // "03月05日——03月08日".
        helper.setText(R.id.tvFaHuoYuJiTime, getTime(item.deliveryStartDate)+"——"+getTime(item.deliveryEndDate))
        helper.setText(R.id.tvDownTime, getTime(item.unloadDate).toString())
        helper.setText(R.id.tvTiHuoTime, getTime(item.pickGoodsDate).toString())
        helper.setText(R.id.tvQianShouTime, getTime(item.signInDate).toString())
        // Both bounds are divided by 100 before the unit is added, so 5000 and 8000 per 吨 give
        // "(50.0-80.0)元/吨".
        helper.setText(R.id.tvShowPiece,"("+item.offerLow/100.0+"-"+item.offerHigh/100.0+")"+"元/"+item.unit)
        // setGone shows the view when the condition is true and collapses it to GONE when false;
        // the status branch and the check near the end can still change llShowPiece.
        helper.setGone(R.id.llShowPiece,item.offerHigh>0)
        // A timestamp of zero means the event has not happened, so its row is hidden instead of
        // showing a date built from zero.
        helper.setGone(R.id.llTiHuoTime, item.pickGoodsDate>0)
        helper.setGone(R.id.llIsFinish, item.unloadDate>0)
        helper.setGone(R.id.llSijiBaoJia, item.waybillSrc!=5)
        helper.setGone(R.id.llQianShouTime, item.signInDate>0)
        helper.setGone(R.id.tvPressGone, item.whetherToCommission==1)
        helper.setText(R.id.tvFreight, (item.freight/100.0).toString()+"元/"+item.unit)

        // Each branch chooses which action panel the stage shows. ivMessage uses setVisible, which
        // leaves an empty gap when hidden (INVISIBLE) instead of collapsing.
        when (item.waybillStatus) {
            0 -> {
                // For closed waybills this replaces the earlier offerHigh check: the range shows
                // only when the source is not 3, 4 or 5.
                helper.setGone(R.id.llShowPiece, item.waybillSrc!=3&&item.waybillSrc!=4&&item.waybillSrc!=5)
                //关闭留言
                helper.setGone(R.id.rlCloseMessage, true)
                helper.setVisible(R.id.ivMessage, true)
                helper.setGone(R.id.rlShowDetails, false)
                helper.setGone(R.id.rlGet, false)
                helper.setGone(R.id.rlCarWay, false)
                helper.setGone(R.id.llFaHuo, false)
                helper.setGone(R.id.llJieshou, false)
                helper.setText(R.id.tvMessage, "已关闭")
            }
            1 -> {
                helper.setGone(R.id.rlCloseMessage, false)
                helper.setGone(R.id.rlShowDetails, false)
                helper.setGone(R.id.rlGet, false)
                helper.setGone(R.id.rlCarWay, false)
                helper.setGone(R.id.llFaHuo, false)
                helper.setGone(R.id.llJieshou, true)
                // status is a String while waybillStatus is an Int. In stage 1 the quick-put
                // action appears only when status is "2" or the source is 6.
                if(item.status.equals("2")|| item.waybillSrc == 6){
                    helper.setGone(R.id.tvFastPut, true)
                }else {
                    helper.setGone(R.id.tvFastPut, false)
                }
                helper.setVisible(R.id.ivMessage, false)
            }
            2 -> {
                helper.setGone(R.id.rlCloseMessage, false)
                helper.setGone(R.id.rlShowDetails, false)
                helper.setGone(R.id.rlGet, false)
                helper.setGone(R.id.rlCarWay, false)
                helper.setGone(R.id.llFaHuo, false)
                helper.setGone(R.id.llJieshou, true)
                helper.setGone(R.id.tvFastPut, false)
                helper.setVisible(R.id.ivMessage, false)
            }
            3,4 -> {
                helper.setGone(R.id.rlCloseMessage, false)
                helper.setGone(R.id.rlShowDetails, false)
                helper.setGone(R.id.rlGet, false)
                helper.setGone(R.id.rlCarWay, false)
                helper.setGone(R.id.llFaHuo, true)
                helper.setGone(R.id.tvFastPut, false)
                helper.setGone(R.id.llJieshou, false)
                helper.setVisible(R.id.ivMessage, false)
            }
            5,6,7 -> {
                helper.setGone(R.id.rlCloseMessage, false)
                helper.setGone(R.id.rlShowDetails, false)
                helper.setGone(R.id.rlGet, false)
                helper.setGone(R.id.rlCarWay, true)
                helper.setGone(R.id.llFaHuo, false)
                helper.setGone(R.id.tvFastPut, false)
                helper.setVisible(R.id.ivMessage, false)
                helper.setGone(R.id.llJieshou, false)
            }
            8 -> {
                helper.setGone(R.id.rlCloseMessage, false)
                helper.setGone(R.id.rlShowDetails, false)
                helper.setGone(R.id.rlGet, true)
                helper.setGone(R.id.rlCarWay, false)
                helper.setGone(R.id.tvFastPut, false)
                helper.setGone(R.id.llFaHuo, false)
                helper.setGone(R.id.llJieshou, false)
                helper.setVisible(R.id.ivMessage, false)
            }
            9 -> {
                helper.setGone(R.id.rlCloseMessage, false)
                helper.setGone(R.id.rlShowDetails, true)
                helper.setGone(R.id.rlGet, false)
                helper.setGone(R.id.rlCarWay, false)
                helper.setGone(R.id.llFaHuo, false)
                helper.setGone(R.id.tvFastPut, false)
                helper.setGone(R.id.llJieshou, false)
                helper.setVisible(R.id.ivMessage, true)
                helper.setText(R.id.tvMessage, "已完成")
            }
            else -> {

            }
        }
        //显示运费
        helper.setGone(R.id.llYunFei, item.status != "1")
        //显示司机报价
        helper.setGone(R.id.llSijiBaoJia, item.status == "1" || item.status == "2")
        // This runs after the status branch and overrides it: in stages 1 and 2 the price range is
        // shown for every source except 3, even when offerHigh is zero.
        if((item.waybillStatus == 1||item.waybillStatus == 2)&&item.waybillSrc!=3){
            helper.setGone(R.id.llShowPiece,true)
        }
        helper.setText(R.id.tvCarCode, item.plateNum)
        // The checkbox appears only when isShowClick is true; otherwise it is collapsed.
        helper.setGone(R.id.cbItemCarCook,item.isShowClick)
    }

    /**
     * Formats a millisecond timestamp as month and day with SimpleDateFormat in the default time
     * zone. The year is dropped, so dates from different years look the same.
     */
    private fun getTime(time: Long): String {
        return RxTimeTool.milliseconds2String(time, SimpleDateFormat("MM月dd日"))
    }
}
