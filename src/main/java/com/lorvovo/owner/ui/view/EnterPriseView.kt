/*
 * Extends BaseView; findSuccess takes an EnterPriseBean, while the two upload callbacks take
 * nothing.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.EnterPriseBean

interface EnterPriseView: BaseView {
    fun findSuccess(data:EnterPriseBean)
    fun upLoadIdCard()
    fun upLoadEmailSucess()
}
