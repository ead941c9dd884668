/*
 * Callbacks delivering a list of MyCarrierBean entries and a conSuccess string result.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.MyCarrierBean

interface WeiPaiCarrierView : BaseView {
    fun findSucess(data: List<MyCarrierBean>);
    fun conSuccess(data: String);
}
