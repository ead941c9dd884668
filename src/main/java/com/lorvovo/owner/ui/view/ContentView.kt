/*
 * Extends BaseView with callbacks taking a ContentBean list and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.ContentBean

interface ContentView: BaseView {
    fun findContet(data:List<ContentBean>)
    fun sendSucess(data:String)
}
