/*
 * Extends BaseView with a single callback receiving a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface NewTacTicsView: BaseView {
    fun sendSucess(data: String)
}
