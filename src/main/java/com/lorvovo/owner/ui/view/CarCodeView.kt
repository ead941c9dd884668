/*
 * Extends BaseView with a single callback, sucess, receiving a FindCodeBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.FindCodeBean

interface CarCodeView: BaseView {
    fun sucess(data: FindCodeBean)
}
