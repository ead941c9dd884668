/*
 * Extends BaseView with one callback receiving a list of CarCookOrderBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookOrderBean

interface CarCookCOrderView: BaseView {
    fun finSucess(data:List<CarCookOrderBean>)
}
