/*
 * Shows a payment QR page in a web view, together with the amount and a payment-method banner, all
 * taken from intent extras. The save button crops a capture of the whole window to the web view's
 * on-screen bounds and hands that bitmap to the gallery helper.
 */
package com.lorvovo.owner.ui.activity.wallet

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.base.BasePresenterImpl
import com.lorvovo.owner.base.BaseView
import com.lorvovo.owner.utils.MyUtilJava
import com.lorvovo.owner.utils.StatusBarUtils
import com.lorvovo.owner.widget.ProgressWebview
import kotlinx.android.synthetic.main.activity_pay_code.*

/**
 * @描述 通过二维码支付
 **/
class PayCodeActivity : BaseActivity<BaseView,BasePresenterImpl<BaseView>>() {

    override fun getLayout(): Int = R.layout.activity_pay_code

    override fun initPresenter(): BasePresenterImpl<BaseView> = BasePresenterImpl()

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtils.with(this).init()
        // A missing url extra throws here, before anything is loaded.
        val url = intent.getStringExtra("url")!!
        val money = intent.getStringExtra("money")
        val ordwaysec = intent.getIntExtra("ordwaysec",0)
        (webview as ProgressWebview).loadUrl(url)
        tvPayMoney.text = "￥$money"
        // An ordwaysec of 3 shows tvAliPay on a blue background. Any other value, including the
        // default 0 when the extra is absent, shows tvWeChatPay on green.
        if (ordwaysec == 3){
            tvAliPay.visibility = View.VISIBLE
            rlPayBack.setBackgroundResource(R.color.blue_2196F3)
        }else{
            tvWeChatPay.visibility = View.VISIBLE
            rlPayBack.setBackgroundResource(R.color.green_388e3c)
        }

        tvSaveImg.setOnClickListener {
            MyUtilJava.saveImageToGallery(this,getBitmap(webview),"payCode")
        }
    }

    /**
     * 获取bitmap
     * @param v 需要截取的控件
     */
    @Throws(Exception::class)
    private fun getBitmap(v: View): Bitmap? {
        val decorView = window.decorView
        decorView.isDrawingCacheEnabled = true
        decorView.buildDrawingCache()
        var bitmap: Bitmap? = decorView.drawingCache
        // If the decor view yields no drawing cache, null is returned without cropping.
        if (null != bitmap) {
            val width = v.width
            val height = v.height
            //控件在屏幕上的位置
            val locations = IntArray(2)
            // The crop starts at v's screen position: a view at (0, 300) sized 1080x1200 takes
            // rows 300 to 1499 of the window capture. This relies on the decor view starting at
            // the screen origin.
            v.getLocationOnScreen(locations)
            // create bitmap
            bitmap = Bitmap.createBitmap(bitmap, locations[0], locations[1], width, height)
        }
        return bitmap
    }

    override fun initEventAndData() {
    }

    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun getTitleStr(): String = ""
}
