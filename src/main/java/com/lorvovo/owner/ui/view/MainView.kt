/*
 * Extends BaseView; login takes a LoginBean, and QuerySuccess takes a nullable VersionBean that
 * implementers must null-check.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.bean.VersionBean

interface MainView: BaseView {
    fun login(data: LoginBean)
    fun QuerySuccess(version: VersionBean?)
}
