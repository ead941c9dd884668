/*
 * Binds CardListBean rows for picking a payment card: it picks a bank icon from the bankType text,
 * shows the bank type followed by the account number, and mirrors isCheck into a checkbox. The
 * icon is chosen by a chain of substring tests, so the order of the branches decides which icon
 * wins.
 */
package com.lorvovo.owner.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.CardListBean

class PayChooseBankApter(layoutResId: Int, data: List<CardListBean>) : BaseQuickAdapter<CardListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CardListBean) {

        // Declaring the local as a non-null String means a null bankType from the bean fails with
        // a NullPointerException right here, before any icon is set.
        var bankType:String = item.bankType
        // The branches are tested top to bottom and only the first match counts, so a bankType
        // containing two of these substrings gets the earlier branch's icon. Moving a branch up or
        // down can change which icon existing cards show.
        if (bankType.contains("建设")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.jianshe)
        }else if (bankType.contains("工商")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.gongshang)
        }else if (bankType.contains("中国银行")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhongguo)
        }else if (bankType.contains("招商")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhaoshang)
        }else if (bankType.contains("农业")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.nongye)
        }else if (bankType.contains("浦发")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.pufa)
        }else if (bankType.contains("交通")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.jiaotong)
        }else if (bankType.contains("兴业")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.xingye)
        }else if (bankType.contains("民生")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.minsheng)
        }else if (bankType.contains("中信")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhongxin)
        }else if (bankType.contains("中原")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhongyuan)
        }else if (bankType.contains("平安")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.pingan)
        }else if (bankType.contains("光大")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.guangda)
        }else if (bankType.contains("华夏")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.huaxia)
        }else if (bankType.contains("广发")){
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.guangfa)
        }else {
            // Any bankType that matches none of the fifteen substrings, including an empty one,
            // gets the fallback icon, so every row always has an image.
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.other)
        }

        // Type and account number are joined with no separator.
        helper.setText(R.id.tvBankName, item.bankType+item.qpyAccno)
        helper.setChecked(R.id.isChooseBank,item.isCheck)

    }
}
