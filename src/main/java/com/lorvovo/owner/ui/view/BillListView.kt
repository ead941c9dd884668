/*
 * Extends BaseView with one callback receiving a list of OpenBillBean.OpenBillDataBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.OpenBillBean

interface BillListView: BaseView {
    fun findSucess(data:List<OpenBillBean.OpenBillDataBean>)
}
