/*
 * Extends BaseView; findSucess takes a BillLadingBean, while updateSucess takes nothing.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BillLadingBean

interface BillLadingView: BaseView {
    fun findSucess(data:BillLadingBean)
    fun updateSucess()
}
