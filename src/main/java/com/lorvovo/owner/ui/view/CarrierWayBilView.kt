/*
 * Extends BaseView with four callbacks, each receiving one result: a WayBillBean, a
 * NowAddressBean, a CarLoationBean, or a CarAddressBean list.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.CarLoationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillBean

interface CarrierWayBilView: BaseView {
    fun findSucess(data: WayBillBean)
    fun findSendSuccess(data:NowAddressBean)
    fun findCarSuccess(data:CarLoationBean)
    fun findCarAddressSuccess(data:List<CarAddressBean>)
}
