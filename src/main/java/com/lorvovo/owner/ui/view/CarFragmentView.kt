/*
 * Extends BaseView; findSucess takes a CarCookBean list, while saveSucess and saveFaile take
 * nothing.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarCookBean

interface CarFragmentView: BaseView {
    fun findSucess(data: List<CarCookBean>)
    fun saveSucess()
    fun saveFaile()
}
