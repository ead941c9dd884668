// Stand-in for NetEase quick login's UnifyUiConfig (com.netease.nis.quicklogin): the authorisation-screen settings the app
// passes; the stand-in's plain authorisation dialog shows only the custom views, whose click listeners the builder wires.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

/**
 * Every Builder setter except addCustomView ignores its argument, and build ignores its context,
 * so styling, privacy text and listeners the SDK would apply to its authorisation page have no
 * effect here; onDisagreePrivacy is never called. addCustomView keeps views in order and routes
 * their clicks to the listener.
 */
public class UnifyUiConfig {
    public final List<View> customViews = new ArrayList<>();

    public static class Builder {
        private final UnifyUiConfig config = new UnifyUiConfig();

        public Builder setLoginListener(LoginListener listener) { return this; }

        public Builder setActivityLifecycleCallbacks(ActivityLifecycleCallbacks callbacks) { return this; }

        public Builder addCustomView(View view, String viewId, int type, LoginUiHelper.CustomViewListener listener) {
            if (listener != null) view.setOnClickListener(v -> listener.onClick(v.getContext(), v));
            config.customViews.add(view);
            return this;
        }

        public UnifyUiConfig build(Context context) { return config; }

        public Builder setStatusBarColor(int value) { return this; }

        public Builder setStatusBarDarkColor(boolean value) { return this; }

        public Builder setLogoIconName(String value) { return this; }

        public Builder setBackgroundImage(String value) { return this; }

        public Builder setLogoWidth(int value) { return this; }

        public Builder setLogoHeight(int value) { return this; }

        public Builder setLogoTopYOffset(int value) { return this; }

        public Builder setMaskNumberColor(int value) { return this; }

        public Builder setMaskNumberSize(int value) { return this; }

        public Builder setMaskNumberTypeface(Typeface value) { return this; }

        public Builder setMaskNumberTopYOffset(int value) { return this; }

        public Builder setSloganSize(int value) { return this; }

        public Builder setSloganColor(int value) { return this; }

        public Builder setSloganTopYOffset(int value) { return this; }

        public Builder setLoginBtnText(String value) { return this; }

        public Builder setLoginBtnTextColor(int value) { return this; }

        public Builder setLoginBtnBackgroundRes(String value) { return this; }

        public Builder setLoginBtnWidth(int value) { return this; }

        public Builder setLoginBtnHeight(int value) { return this; }

        public Builder setLoginBtnTextSize(int value) { return this; }

        public Builder setLoginBtnTopYOffset(int value) { return this; }

        public Builder setPrivacyTextStart(String value) { return this; }

        public Builder setProtocolText(String value) { return this; }

        public Builder setPrivacyTextColor(int value) { return this; }

        public Builder setProtocolLink(String value) { return this; }

        public Builder setProtocol2Text(String value) { return this; }

        public Builder setProtocol2Link(String value) { return this; }

        public Builder setPrivacyTextEnd(String value) { return this; }

        public Builder setPrivacyProtocolColor(int value) { return this; }

        public Builder setPrivacySize(int value) { return this; }

        public Builder setPrivacyTopYOffset(int value) { return this; }

        public Builder setPrivacyMarginLeft(int value) { return this; }

        public Builder setPrivacyMarginRight(int value) { return this; }

        public Builder setPrivacyTextMarginLeft(int value) { return this; }

        public Builder setCheckBoxGravity(int value) { return this; }

        public Builder setPrivacyTextGravityCenter(boolean value) { return this; }

        public Builder setPrivacyTextLayoutGravity(int value) { return this; }

        public Builder setPrivacyCheckBoxWidth(int value) { return this; }

        public Builder setPrivacyCheckBoxHeight(int value) { return this; }

        public Builder setHidePrivacySmh(boolean value) { return this; }

        public Builder setCheckedImageName(String value) { return this; }

        public Builder setUnCheckedImageName(String value) { return this; }

        public Builder setPrivacyState(boolean value) { return this; }

        public Builder setProtocolPageNavColor(int value) { return this; }

        public Builder setActivityTranslateAnimation(String enterAnimation, String exitAnimation) { return this; }
    }
}
