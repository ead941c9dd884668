/*
 * Extends BaseView with two callbacks, taking an AddCarrierBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.AddCarrierBean

interface AddCarrierView: BaseView {
    fun findSucess(data: AddCarrierBean)
    fun addSuccess(data: String)

}
