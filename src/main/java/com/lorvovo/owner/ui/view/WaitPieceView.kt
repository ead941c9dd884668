/*
 * Callbacks for a send, a WaitPieceBean lookup and a pleaseSucess string result.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.bean.WaitPieceBean

interface WaitPieceView : BaseView {
    fun sendSucess(data: String);
    fun findSucess(data: WaitPieceBean);
    fun pleaseSucess(data: String);
}
