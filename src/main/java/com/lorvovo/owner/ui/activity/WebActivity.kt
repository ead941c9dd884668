/*
 * Loads the address given in the url extra into a WebView.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.base.BaseView
import kotlinx.android.synthetic.main.activity_web.*

/**
 * 网页（协议、隐私政策），地址由 url 传入
 */
open class WebActivity : BaseActivity<BaseView, BasePresenterImpl<BaseView>>() {

    override fun getLayout(): Int = R.layout.activity_web

    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl()

    override fun init(savedInstanceState: Bundle?) {
        // Loaded once in init with nothing that reloads it, and the title stays 详情 for every
        // address. The class is open, so it can be subclassed.
        webview.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackIv() {
        super.onBackIv()
        finish()
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = "详情"
}
