/*
 * Extends BaseView with two callbacks: selector takes a list of CarCookBean, and findSucess a
 * CarCookSelectorBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookBean
import com.lorvovo.owner.bean.CarCookSelectorBean

interface CarCookSelectorView: BaseView {
    fun selector(data: List<CarCookBean>)
    fun findSucess(data: CarCookSelectorBean)
}
