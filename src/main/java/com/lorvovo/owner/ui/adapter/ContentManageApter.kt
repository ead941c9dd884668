/*
 * Renders one evaluation per row. evaluationType picks a fixed rating sentence and the star count.
 * The order number, driver and plate form a subtitle, and the evaluation's labels are copied into
 * a LabelsView.
 */
package com.lorvovo.owner.ui.adapter

import android.view.View
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.donkingliang.labels.LabelsView
import com.lorvovo.owner.R
import com.lorvovo.owner.bean.ContentManageBean

class ContentManageApter(layoutResId: Int, data: List<ContentManageBean.RecordsBean>) :
    BaseQuickAdapter<ContentManageBean.RecordsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ContentManageBean.RecordsBean) {

        // Only types 1 to 5 have a sentence. Any other value leaves the title empty, while the
        // rating bar still receives that number.
        val title = when (item.evaluationType) {
            1 -> {
                "非常不满意，各方面都比较差"
            }
            2 -> {
                "不满意，比较差"
            }
            3 -> {
                "一般，还需改善"
            }
            4 -> {
                "比较满意，认可改善"
            }
            5 -> {
                "非常满意，无可挑剔"
            }
            else -> ""
        }
        helper.setText(R.id.tvTitle, title)
        helper.setText(R.id.tvTimeManage, "${item.orderNo}/${item.driverName}/${item.plateNum}")
        // createTime is shown as its raw toString, with no date formatting.
        helper.setText(R.id.tvTimeContent, item.createTime.toString())
        val view = helper.getView<View>(R.id.rbStart) as RatingBar
        view.rating = item.evaluationType.toFloat()
        val list = arrayListOf<Any>()
        for (ship in item.evaluationLabels) {
            list.add(ship.labelContent)
        }
        // The provider turns each collected labelContent back into text with toString.
        helper.getView<LabelsView>(R.id.labelsTitle).setLabels(list) { label, position, data -> data.toString() }
    }
}
