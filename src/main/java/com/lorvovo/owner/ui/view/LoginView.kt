/*
 * Extends BaseView; login takes a LoginBean, while the other two callbacks take nothing.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.LoginBean

interface LoginView: BaseView {
    fun login(data: LoginBean)
    fun errorOneLogin()
    fun countDown()
}
