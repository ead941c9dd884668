/*
 * Extends BaseView; querySucess takes a QueryPasswrodBean, while querySuccess, one letter longer,
 * takes a nullable VersionBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.QueryPasswrodBean
import com.lorvovo.owner.bean.VersionBean

interface SeetingView:BaseView {
    fun querySucess(data: QueryPasswrodBean)
    fun querySuccess(version: VersionBean?)
}
