/*
 * Extends BaseView with four callbacks: one takes a ComPanyBean, three take a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.ComPanyBean

interface AddBankView: BaseView {
    fun getSucess(data: ComPanyBean)
    fun bindSucess(data: String)
    fun saveSucess(data: String)
    fun finSucess(data: String)
}
