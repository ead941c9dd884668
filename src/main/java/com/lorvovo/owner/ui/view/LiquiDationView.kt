/*
 * Extends BaseView with callbacks taking a QueryWithDrawBean and a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.QueryWithDrawBean

interface LiquiDationView: BaseView {
    fun querySucess(data: QueryWithDrawBean)
    fun tixianSucess(data: String)
}
