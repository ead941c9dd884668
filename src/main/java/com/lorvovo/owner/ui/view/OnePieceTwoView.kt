/*
 * Extends BaseView with three callbacks, taking a PieceTwoBean, a FeeFindCodeBean and a String
 * respectively.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.FeeFindCodeBean
import com.lorvovo.owner.bean.PieceTwoBean

interface OnePieceTwoView : BaseView {
    fun findSucess(data: PieceTwoBean)
    fun findCodeSuccess(data: FeeFindCodeBean)
    fun saveSucess(data: String)
}
