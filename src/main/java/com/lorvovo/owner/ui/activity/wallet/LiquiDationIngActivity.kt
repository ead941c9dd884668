/*
 * Shows the status of the current withdrawal. It queries once on start, and querySucess maps the
 * state to a line of text. tixianSucess queries again, so the text follows any change reported
 * through that callback.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.os.Bundle
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.QueryWithDrawBean
import com.lorvovo.owner.ui.presenter.LiquiDationPresenter
import com.lorvovo.owner.ui.view.LiquiDationView
import kotlinx.android.synthetic.main.activity_liqui_dation_ing.*

/**
 * 提现中: the state of the withdrawal under way (state 1, 2 or 3).
 */
class LiquiDationIngActivity : BaseActivity<LiquiDationView, LiquiDationPresenter>(), LiquiDationView {

    override fun getLayout(): Int = R.layout.activity_liqui_dation_ing

    override fun initPresenter(): LiquiDationPresenter = LiquiDationPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.queryWithDrad()
    }

    override fun querySucess(data: QueryWithDrawBean) {
        // States 1 to 3 are in-progress steps. Any other value, 0 included, shows that no
        // withdrawal is under way.
        tvState.text = when (data.state) {
            1 -> "提现申请已提交，等待审核"
            2 -> "提现审核通过，等待到账"
            3 -> "提现处理中"
            else -> "暂无进行中的提现"
        }
    }

    override fun tixianSucess(data: String) {
        mPresenter.queryWithDrad()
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

    override fun getTitleStr(): String = "提现中"
}
