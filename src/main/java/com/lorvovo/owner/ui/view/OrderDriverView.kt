/*
 * Extends BaseView with one callback receiving an OrderDriverBean list.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.OrderDriverBean

interface OrderDriverView: BaseView {
    fun findTranSuccess(data:List<OrderDriverBean>)
}
