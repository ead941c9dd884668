/*
 * Callbacks delivering a found WaitPayOrderBean and a string result from custSuccess.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.WaitPayOrderBean

interface WaitPayOrderView : BaseView {
    fun findSucess(data: WaitPayOrderBean);
    fun custSuccess(data: String);
}
