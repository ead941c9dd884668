/*
 * Extends BaseView with eight callbacks; catTypeSucess and catSizeSucess share the CarChooseBean
 * list type, so an implementer can tell the two results apart only by which method is called.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.CarChooseBean
import com.lorvovo.owner.bean.FindGoodsBean
import com.lorvovo.owner.bean.FindGoodsNameBean
import com.lorvovo.owner.bean.FindPlanBean
import com.lorvovo.owner.bean.FindWayBean
import com.lorvovo.owner.bean.NewNexGoBean

interface OnePieceView: BaseView {
    fun catTypeSucess(data:List<CarChooseBean>)
    fun catSizeSucess(data:List<CarChooseBean>)
    fun finSucess(data: FindPlanBean)
    fun findGoodsSuccess(data:List<FindGoodsNameBean>)
    fun findGoodsTypeSuccess(data:List<FindGoodsBean>)
    fun finWaySuccess(data:List<FindWayBean.RecordsBean>)
    fun saveSucess(data:String)
    /**
     * Unlike saveSucess, which carries just a String, this callback delivers a NewNexGoBean.
     */
    fun newsaveSucess(data:NewNexGoBean)
}
