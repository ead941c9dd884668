/*
 * Extends BaseView with two callbacks: one takes a FindMonthBean, the other a list of
 * FindPayDetailsBean.RecordsBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.FindMonthBean
import com.lorvovo.owner.bean.FindPayDetailsBean

interface BillDetailsView: BaseView {
    fun findSucess(data:FindMonthBean)
    fun detailsSucess(data:List<FindPayDetailsBean.RecordsBean>)
}
