/*
 * All content and behavior come from WebActivity; getTitleStr alone supplies a fixed string.
 */
package com.lorvovo.owner.ui.activity

/**
 * 关于我们：同 WebActivity，只换标题
 */
class AboutUsActivity : WebActivity() {
    override fun getTitleStr(): String = "关于我们"
}
