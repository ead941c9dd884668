/*
 * Extends BaseView; findIdCard takes an OwnerAttesBean, while upLoadIdCard takes nothing.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.OwnerAttesBean

interface OwnerAttesView: BaseView {
    fun findIdCard(data: OwnerAttesBean)
    fun upLoadIdCard()
}
