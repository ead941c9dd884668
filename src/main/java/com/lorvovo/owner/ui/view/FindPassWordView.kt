/*
 * Extends BaseView with two callbacks, each receiving a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface FindPassWordView: BaseView {
    fun sendSucess(data:String)
    fun findSucess(data:String)
}
