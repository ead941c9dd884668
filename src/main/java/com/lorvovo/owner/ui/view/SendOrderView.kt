/*
 * Extends BaseView with one callback, postGrabOrdersSuccess, that takes no argument.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface SendOrderView: BaseView {
    fun postGrabOrdersSuccess()
}
