/*
 * Extends BaseView with one callback receiving a TacticsBean list.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.TacticsBean

interface TacticsView: BaseView {
    fun findSucess(data: List<TacticsBean>)
}
