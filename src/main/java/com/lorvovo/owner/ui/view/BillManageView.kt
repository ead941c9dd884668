/*
 * Declares no members of its own, so implementers get only BaseView's contract.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface BillManageView: BaseView{

}
