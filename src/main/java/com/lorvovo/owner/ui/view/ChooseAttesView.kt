/*
 * Declares no members, so implementers only need to satisfy BaseView.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface ChooseAttesView: BaseView {

}
