/*
 * Extends BaseView with four callbacks, each receiving one result: a WayBillDetailsBean, a
 * FindCarLocationBean, a NowAddressBean, or a CarAddressBean list.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.FindCarLocationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillDetailsBean

interface MyWayBillDetailsView: BaseView {
    fun findSucess(data: WayBillDetailsBean)
    fun findCarSuccess(data: FindCarLocationBean)
    fun findSendSuccess(data:NowAddressBean)
    fun findCarAddressSuccess(data:List<CarAddressBean>)
}
