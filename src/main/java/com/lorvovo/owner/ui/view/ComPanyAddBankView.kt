/*
 * Extends BaseView; getSucess takes a ComPanyBean and bindSucess a BindOwnerCardBean, while
 * activeSucess and finSucess each take a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BindOwnerCardBean
import com.lorvovo.owner.bean.ComPanyBean

interface ComPanyAddBankView: BaseView {
    fun getSucess(data: ComPanyBean)
    fun bindSucess(data: BindOwnerCardBean)
    fun activeSucess(data: String)
    fun finSucess(data: String)
}
