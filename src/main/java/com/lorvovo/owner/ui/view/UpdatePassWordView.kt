/*
 * Callback contract with a single notification that a password update succeeded.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface UpdatePassWordView : BaseView {
    fun upDateSucess()
}
