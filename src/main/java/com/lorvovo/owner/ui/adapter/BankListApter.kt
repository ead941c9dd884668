/*
 * Renders saved bank cards. Each row gets an icon and a background chosen from the card's
 * bankType, the bankType text itself, and a masked card number. The picture is chosen by a chain
 * of substring tests in a fixed order, so the first matching fragment wins and anything unmatched
 * gets a generic icon. Every branch sets both the icon and the background, so a recycled row never
 * shows the previous card's images.
 */
package com.lorvovo.owner.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.CardListBean
import com.vondear.rxtool.RxDataTool

class BankListApter(layoutResId: Int, data: List<CardListBean>) :
    BaseQuickAdapter<CardListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CardListBean) {
        // contains is a plain substring test, so a bankType that holds more than one of these
        // fragments is decided by whichever test comes first; reordering the branches can change
        // the picture a card gets.
        if (item.bankType.contains("建设")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.jianshe)
            // Backgrounds are assigned per branch independently of the icon, and several fragments
            // share one background, so a new bank needs both resources chosen when a branch is
            // added.
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.gongshang_back)
        } else if (item.bankType.contains("工商")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.gongshang)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.jianshe_back)
        } else if (item.bankType.contains("中国银行")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhongguo)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("招商")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhaoshang)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhaoshang_back)
        } else if (item.bankType.contains("农业")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.nongye)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.gongshang_back)
        } else if (item.bankType.contains("浦发")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.pufa)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.jianshe_back)
        } else if (item.bankType.contains("交通")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.jiaotong)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("兴业")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.xingye)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("民生")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.minsheng)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("中信")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhongxin)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("中原")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.zhongyuan)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("平安")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.pingan)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("光大")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.guangda)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("华夏")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.huaxia)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else if (item.bankType.contains("广发")) {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.guangfa)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        } else {
            helper.getView<ImageView>(R.id.ivBankIcon).setImageResource(R.mipmap.other)
            helper.setBackgroundRes(R.id.llWhole, R.mipmap.zhongguo_back)
        }
        // The full bankType string is displayed, not the fragment that matched.
        helper.setText(R.id.tvBankName, item.bankType)
        // Only the tail that RxDataTool.formatCardEnd4 produces from qpyAccno is shown after three
        // fixed masked groups, so the full account number is never put into the view.
        helper.setText(R.id.tvBankNum, "**** **** **** " + RxDataTool.formatCardEnd4(item.qpyAccno))
    }
}
