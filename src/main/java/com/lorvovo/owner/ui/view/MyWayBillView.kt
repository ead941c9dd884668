/*
 * Extends BaseView with seven callbacks: confirSuccess takes nothing, sendSucess and pleaseSucess
 * take a String, and the rest receive a WayBillBean, a NowAddressBean, a CarLoationBean or a
 * CarAddressBean list.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarAddressBean
import com.lorvovo.owner.bean.CarLoationBean
import com.lorvovo.owner.bean.NowAddressBean
import com.lorvovo.owner.bean.WayBillBean

interface MyWayBillView: BaseView {
    fun findSucess(data: WayBillBean)
    fun sendSucess(data: String)
    fun confirSuccess()
    fun pleaseSucess(data: String)
    fun findSendSuccess(data:NowAddressBean)
    fun findCarSuccess(data:CarLoationBean)
    fun findCarAddressSuccess(data:List<CarAddressBean>)
}
