/*
 * Extends BaseView; findSucess takes a LogOutBean, while countDown takes no argument.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.LogOutBean

interface CancleCodeView: BaseView {
    fun findSucess(data:LogOutBean)
    fun countDown()
}
