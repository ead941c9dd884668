/*
 * Extends BaseView with one callback receiving a list of CardListBean.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CardListBean

interface BankListView: BaseView {
    fun findSucess(data:List<CardListBean>)
}
