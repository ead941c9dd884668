/*
 * Extends BaseView with one callback receiving a list of strings.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface ChooseOpenBillView: BaseView {
    fun findSuccess(data: List<String>)
}
