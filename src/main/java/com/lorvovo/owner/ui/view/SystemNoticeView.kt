/*
 * Extends BaseView; findSucess takes a MessageBean, while readSucess and readOneSuccess each take
 * a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.MessageBean

interface SystemNoticeView: BaseView{
    fun findSucess(data: MessageBean)
    fun readSucess(data:String)
    fun readOneSuccess(data:String)
}
