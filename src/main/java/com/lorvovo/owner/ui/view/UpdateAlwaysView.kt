/*
 * Extends BaseView with one callback, saveSucess, that takes no argument.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface UpdateAlwaysView: BaseView {
    fun saveSucess()
}
