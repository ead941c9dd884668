/*
 * Extends BaseView with one callback receiving a MessageManageBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.MessageManageBean

interface MessageManageView: BaseView {
    fun findSucess(data: MessageManageBean)
}
