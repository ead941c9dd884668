/*
 * Extends BaseView; findSucess takes a TacticsBean list, and tissSucess a TissUeByBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.TacticsBean
import com.lorvovo.owner.bean.TissUeByBean

interface OwnerOrganView: BaseView {
    fun findSucess(data:List<TacticsBean>)
    fun tissSucess(data: TissUeByBean)
}
