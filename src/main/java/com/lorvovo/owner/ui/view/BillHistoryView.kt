/*
 * Extends BaseView; findSucess takes a BillHistoryBean, while getSucess takes no argument.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BillHistoryBean

interface BillHistoryView: BaseView {
    fun findSucess(data:BillHistoryBean)
    fun getSucess()
}
