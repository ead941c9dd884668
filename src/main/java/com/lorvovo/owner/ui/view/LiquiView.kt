/*
 * Extends BaseView with five callbacks: one takes a CardListBean list, one an OwnerWalletBean, one
 * a BindOwnerCardBean, and two take a String.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.BindOwnerCardBean
import com.lorvovo.owner.bean.CardListBean
import com.lorvovo.owner.bean.OwnerWalletBean

interface LiquiView: BaseView {
    fun findSucess(data: List<CardListBean>)
    fun findMoneySucess(data: OwnerWalletBean)
    fun saveSucess(data: String)
    fun activeSucess(data: String)
    fun bindSucess(data: BindOwnerCardBean)
}
