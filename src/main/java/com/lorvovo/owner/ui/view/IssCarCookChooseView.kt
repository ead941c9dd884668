/*
 * Extends BaseView with one callback receiving an IssCarCookChooseBean list.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.IssCarCookChooseBean

interface IssCarCookChooseView: BaseView {
    fun findSucess(data: List<IssCarCookChooseBean>)
}
