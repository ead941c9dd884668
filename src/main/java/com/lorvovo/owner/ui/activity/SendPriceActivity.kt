/*
 * Reuses the dispatch form with toSourcing true, so no carriers are selected.
 */
package com.lorvovo.owner.ui.activity

/**
 * 报价：同派单页的报价表单，发布到货源中心
 */
class SendPriceActivity : SendOrderActivity() {
    override val toSourcing = true

    override fun getTitleStr(): String = "发布货源"
}
