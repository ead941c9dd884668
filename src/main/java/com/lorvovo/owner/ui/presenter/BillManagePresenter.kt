/*
 * Binds BillManageView to the presenter base without adding any requests.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.ui.view.BillManageView

class BillManagePresenter : BasePresenterImpl<BillManageView>() {

}
