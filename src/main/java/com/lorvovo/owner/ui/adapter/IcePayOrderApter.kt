/*
 * Shows one order awaiting payment per row, with route, driver, plan and waybill numbers, goods,
 * two amounts and the order date. The status text is chosen from waybillStatus. This adapter
 * registers no child clicks.
 */
package com.lorvovo.owner.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.WaitPayOrderBean
import com.vondear.rxtool.RxTimeTool
import java.text.SimpleDateFormat

class IcePayOrderApter(layoutResId: Int, data: List<WaitPayOrderBean.RecodsBean>) :
    BaseQuickAdapter<WaitPayOrderBean.RecodsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WaitPayOrderBean.RecodsBean) {
        helper.setText(R.id.tvSendAddress, "${item.deliveryProvince}${item.deliveryCity}${item.deliveryDistrictCode}")
        helper.setText(R.id.tvPutAddress, "${item.receiptProvince}${item.receiptCity}${item.receiptDistrictCode}")
        helper.setText(R.id.tvSendUserName, item.driverName)
        helper.setText(R.id.tvFaHuoPhone, item.driverPhone)

        helper.setText(R.id.tvOrderNum, item.planSerialNum)
        helper.setText(R.id.tvWayBillNum, item.waybillNum)
        helper.setText(R.id.tvPieceName, item.goodsName)
        // descOne is in hundredths, so 250 shows as 2.5元. Its row appears only when the value is
        // above zero, and descTwo below works the same way.
        helper.setText(R.id.tvDongJie, "${item.descOne.toDouble() / 100.0}元")
        helper.setGone(R.id.llDongJie,item.descOne.toDouble() > 0)
        helper.setText(R.id.tvJieSuanDongJie, "${item.descTwo.toDouble() / 100.0}元")
        helper.setGone(R.id.llJieSuan,item.descTwo.toDouble() > 0)
        // orderDate is converted to epoch milliseconds before formatting.
        helper.setText(R.id.tvIceOrderDate, getTime(item.orderDate.toLong()).toString())
        // Statuses 0–3, 4–5, 6–8 and 9 each map to one label. Any other value sets no text, so the
        // view keeps whatever it last held.
        when(item.waybillStatus){
            0,1,2,3->{
                helper.setText(R.id.tvMessage,"待发货")
            }
            4,5->{
                helper.setText(R.id.tvMessage,"在途运输")
            }
            6,7,8->{
                helper.setText(R.id.tvMessage,"待签收")
            }
            9->{
                helper.setText(R.id.tvMessage,"待结算")
            }
        }
    }

    private fun getTime(date: Long): String {
        val format = "yyyy年MM月dd日 HH:mm"
        val sdf = SimpleDateFormat(format)
        return RxTimeTool.milliseconds2String(date, sdf)
    }
}
