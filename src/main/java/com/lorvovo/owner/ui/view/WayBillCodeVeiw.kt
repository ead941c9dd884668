/*
 * Single callback handing a found WayBillCodeBean to the view for display.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.WayBillCodeBean

interface WayBillCodeVeiw : BaseView {
    fun orderSucess(data: WayBillCodeBean);
}
