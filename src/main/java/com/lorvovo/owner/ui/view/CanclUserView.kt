/*
 * Extends BaseView with one callback receiving a LogOutBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.LogOutBean

interface CanclUserView: BaseView{
    fun findSucess(data:LogOutBean)
}
