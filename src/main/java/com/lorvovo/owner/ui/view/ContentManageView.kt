/*
 * Extends BaseView with one callback receiving a ContentManageBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.ContentManageBean

interface ContentManageView:BaseView {
    fun findSucess(data:ContentManageBean)
}
