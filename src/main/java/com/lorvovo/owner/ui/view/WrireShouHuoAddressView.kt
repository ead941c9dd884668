/*
 * Single no-argument callback signalling that a delivery address was saved.
 */
package com.lorvovo.owner.ui.view

import com.lorvovo.owner.base.BaseView

interface WrireShouHuoAddressView : BaseView {
    fun saveSucess();
}
