/*
 * Builds the screen configuration for the NetEase quick-login SDK. getAConfig makes two custom
 * views: a 50×50 image beside the SDK's masked-number field, and an inflated layout pinned to the
 * bottom center. It passes them to UnifyUiConfig.Builder together with logo, number, slogan,
 * button, privacy and status-bar settings, and build(context) produces the returned config. The
 * caller's CustomViewListener is attached only to that image. The bottom layout's phone icon
 * handles its own click by switching to LoginActivity.
 */
package com.lorvovo.owner.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.util.Log

import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks
import com.netease.nis.quicklogin.listener.LoginListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.lorvovo.owner.R
import com.lorvovo.owner.ui.activity.LoginActivity
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast

object UiConfigs {

    /**
     * A类型
     */
    fun getAConfig(
        context: Context,
        listener: LoginUiHelper.CustomViewListener
    ): UnifyUiConfig {
        //编辑框
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.login_demo_edit)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setBackgroundColor(Color.TRANSPARENT)
        // RelativeLayout.LayoutParams takes raw pixels, so this is 50×50 px. The rules put the
        // image right of R.id.oauth_mobile_et with bottoms aligned, 20 px from its edge; they only
        // take effect when both end up in the same RelativeLayout.
        val rlp =
            RelativeLayout.LayoutParams(50, 50)
        rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.oauth_mobile_et);
        rlp.addRule(RelativeLayout.RIGHT_OF, R.id.oauth_mobile_et)
        rlp.leftMargin = 20
        imageView.layoutParams = rlp

        var llp: RelativeLayout.LayoutParams

        // Inflated with no parent, so its root layout params are lost and are set by hand below.
        // The cast throws if the layout's root is not a RelativeLayout.
        val customLayout =
            LayoutInflater.from(context).inflate(R.layout.custom_other_login, null) as RelativeLayout

        llp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // With ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, this 130 px bottom margin keeps the
        // block horizontally centered and lifted 130 px above its parent's bottom edge.
        llp.setMargins(
            0, 0, 0,
            130
        )
        llp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        customLayout.layoutParams = llp


        val ivPhone = customLayout.findViewById<ImageView>(R.id.ivPhone)
        // The icon leaves the quick-login screen for the regular LoginActivity instead of going
        // through the CustomViewListener.
        ivPhone.setOnClickListener {
            //跳转界面
            RxActivityTool.skipActivity(context, LoginActivity::class.java);
        }
        // Top offsets stack the elements in the order logo 184, masked number 452, slogan 487,
        // login button 533 and privacy text 553. Moving one means rechecking its neighbours.
        // setPrivacyState(false) starts the agreement box unticked.
        return UnifyUiConfig.Builder()
            .setStatusBarColor(Color.parseColor("#F9D448"))
            .setStatusBarDarkColor(true)
            .setLogoIconName("logo_start")
            .setBackgroundImage("login_start_back")
            .setLogoWidth(174) //设置logo宽度
            .setLogoHeight(63)//设置logo高度
            .setLogoTopYOffset(184)//设置logo距顶部位置
            .setMaskNumberColor(Color.BLACK)//设置手机号文本颜色
            .setMaskNumberSize(23)//设置手机号文本字号
            .setMaskNumberTypeface(Typeface.DEFAULT_BOLD)
            .setMaskNumberTopYOffset(452)
            .setSloganSize(11) //设置slogan字体大小
            .setSloganColor(Color.BLACK)
            .setSloganTopYOffset(487)
            .setLoginBtnText("一键登录")//登录按钮文本
            .setLoginBtnTextColor(Color.parseColor("#3A3939"))
            .setLoginBtnBackgroundRes("login_btn_back")//配置登录按钮背景
            .setLoginBtnWidth(285)//描述：登录按钮宽度
            .setLoginBtnHeight(50)//描述：登录按钮高度
            .setLoginBtnTextSize(15)//描述：登录按钮文本字号
            .setLoginBtnTopYOffset(533)
            .setPrivacyTextStart("我已阅读并同意")
            .setProtocolText("《用户协议》")
            .setPrivacyTextColor(Color.BLACK)
            .setProtocolLink("https://portal.example/userService")
            .setProtocol2Text("《隐私政策》")//协议2文案
            .setProtocol2Link("https://portal.example/shipperPrivacy")
            .setPrivacyTextEnd("")
            .setPrivacyTextColor(Color.parseColor("#FFB303"))
            .setPrivacyProtocolColor(Color.parseColor("#FFB303"))
            .setPrivacySize(12)
            .setPrivacyTopYOffset(553)
            .setPrivacyMarginLeft(78)
            .setPrivacyMarginRight(78)
            .setPrivacyTextMarginLeft(5)
            .setCheckBoxGravity(Gravity.TOP)
            .setPrivacyTextGravityCenter(true)
            .setPrivacyTextLayoutGravity(Gravity.CENTER)
            .setPrivacyCheckBoxWidth(13)
            .setPrivacyCheckBoxHeight(13)
            .setHidePrivacySmh(true)
            .setCheckedImageName("checked")
            .setUnCheckedImageName("not_check")
            .setPrivacyState(false)
            .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
            .setActivityTranslateAnimation("anim_fade_in", "anim_fade_out")
            .setLoginListener(object : LoginListener() {
                // Shows the toast only when the SDK supplies a privacy TextView, and returns true
                // in both cases.
                override fun onDisagreePrivacy(privacyTv: TextView?, btnLogin: Button?): Boolean {
                    if (privacyTv != null) {
                        RxToast.info("请同意隐私协议及用户协议");
                    }
                    return true;
                }
            })
            .setActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                // These callbacks only log each lifecycle stage of the SDK's activity under the
                // tag DunLogin, at error level. They keep no state.
                override fun onCreate(activity: Activity) {
                    Log.e("DunLogin", "create")
                }

                override fun onResume(activity: Activity) {
                    Log.e("DunLogin", "onResume")
                }

                override fun onStart(activity: Activity) {
                    Log.e("DunLogin", "onStart")
                }

                // Unlike the first three callbacks, onPause, onStop and onDestroy receive a
                // nullable Activity, but none of them reads it.
                override fun onPause(activity: Activity?) {
                    Log.e("DunLogin", "onPause")
                }

                override fun onStop(activity: Activity?) {
                    Log.e("DunLogin", "onStop")
                }

                override fun onDestroy(activity: Activity?) {
                    Log.e("DunLogin", "onDestroy")
                }
            })
            .addCustomView(customLayout, "relative", 0, null)
            .addCustomView(imageView, "edit_btn", 0, listener)
            .build(context)

    }


}
