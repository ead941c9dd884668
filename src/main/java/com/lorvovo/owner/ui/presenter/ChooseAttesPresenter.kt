/*
 * Presenter for ChooseAttesView that adds nothing beyond BasePresenterImpl.
 */
package com.lorvovo.owner.ui.presenter

import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.ui.view.ChooseAttesView

class ChooseAttesPresenter : BasePresenterImpl<ChooseAttesView>() {
}
