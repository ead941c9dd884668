/*
 * Extends BaseView with two callbacks, each receiving a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface IdeaView: BaseView {
    fun sendSucess(data:String)
    fun saveImgSucess(data:String)
}
