/*
 * Extends BaseView; findSucess takes a CardListBean list, activSucess and bankPaySucess both take
 * a PayBankBean, and vxPaySucess takes a PayVxBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.PayBankBean
import com.lorvovo.owner.bean.PayVxBean

interface OwnerPayView: BaseView {
    fun findSucess(data:List<CardListBean>)
    fun activSucess(data: PayBankBean)
    fun bankPaySucess(data: PayBankBean)
    fun vxPaySucess(data: PayVxBean)
}
