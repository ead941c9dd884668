/*
 * Extends BaseView with five callbacks, receiving an OwnerWalletBean, a WaitPayBean, a
 * CardListBean list, a QueryWithDrawBean and a QueryPasswrodBean respectively.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.OwnerWalletBean
import com.lorvovo.owner.bean.QueryPasswrodBean
import com.lorvovo.owner.bean.QueryWithDrawBean
import com.lorvovo.owner.bean.WaitPayBean

interface OwnerWalletView: BaseView{
    fun findMoneySucess(data: OwnerWalletBean)
    fun findWaitPayBean(data: WaitPayBean)
    fun fincardSuccess(data:List<CardListBean>)
    fun querySucess(data: QueryWithDrawBean)
    fun queryPassWordSucess(data: QueryPasswrodBean)
}
