/*
 * Extends BaseView; getUserInfo takes a LoginBean, and getStatusSuccess a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.LoginBean

interface MyFragmentView: BaseView {
    fun getUserInfo(data: LoginBean)
    fun getStatusSuccess(data:String)
}
