/*
 * Extends BaseView with one callback receiving a list of PlanCarChooseBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.PlanCarChooseBean

interface IssueOrderCarChooseView: BaseView {
    fun carFindSucess(data:List<PlanCarChooseBean>)
}
