/*
 * Robolectric tests for the start screen, phone and one-click login, logout, and the main screen's
 * tabs, together with the static helpers that the other test classes import. open builds an
 * activity through create, start and resume. opened, until, awaitToast and awaitDialog poll
 * through Backend.await until the app reaches the expected state. loggedIn writes a login into the
 * same preferences the login screens fill, so a test can open a later screen directly. setUp
 * restarts the backend and resets the static token and one-click flag before each test.
 */
package com.lorvovo.owner.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.base.AppConstant;
import com.lorvovo.owner.bean.LoginBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.LoginActivity;
import com.lorvovo.owner.ui.activity.LoginStartActivity;
import com.lorvovo.owner.ui.activity.MainActivity;
import com.lorvovo.owner.ui.activity.SeetingActivity;
import com.lorvovo.owner.ui.activity.VerificationActivity;
import com.lorvovo.owner.ui.activity.WebActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.OnePieceTwoActivity;
import com.lorvovo.owner.ui.fragment.HomeFragment;
import com.lorvovo.owner.ui.fragment.MyFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.vondear.rxtool.RxSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Issue 5: start, login and the main shell (jobs 1-11), through the real screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String freshPhone() {
        // Builds an 11-digit number starting with 139 from a random value zero-padded to eight
        // digits, so 42 gives "13900000042".
        return String.format("139%08d", new Random().nextInt(100_000_000));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A given intent has its target set to type, which changes the caller's Intent object;
        // with null, a plain intent for type is used.
        return Robolectric.buildActivity(type, intent == null ? new Intent(app(), type) : intent.setClass(app(), type)).setup().get();
    }

    /** Waits until the app starts this screen (skipping others it started first) and returns its intent. */
    static Intent opened(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        until("opened " + type.getSimpleName(), () -> {
            // Consumes every started intent and keeps the last one aimed at type, so screens
            // started earlier are skipped and no longer seen by later calls.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void until(String what, java.util.function.BooleanSupplier condition) throws Exception {
        try {
            Backend.await(condition);
        } catch (AssertionError e) {
            // Replaces the timeout failure with one that names the awaited condition and shows the
            // latest toast, which usually explains why the screen stopped.
            throw new AssertionError("timed out: " + what + ", latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so a toast followed by another toast before the check
        // is missed.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String pref(String key) {
        return RxSPTool.getString(app(), key);
    }

    /** The first view under root whose text is the given one. */
    static View byText(View root, String text) {
        // contentEquals compares with any CharSequence the view holds, such as styled text. The
        // search is depth-first, checking each view before its children, and returns null when
        // nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static Dialog awaitDialog() throws Exception {
        // Waits for the most recent dialog and requires it to be showing, so a dialog that has
        // already been dismissed is not returned.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static <F> F fragment(FragmentActivity main, Class<F> type) {
        // Returns the first attached fragment of the type; Optional.get throws if none is
        // attached.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Logs a new shipper in as the login screens would (token and profile stored) and returns the login. */
    static LoginBean loggedIn(String phone) throws Exception {
        LoginBean bean = Backend.login(phone);
        // The token is stored under "Authorization", the key that the start screen and logout
        // tests read.
        RxSPTool.putString(app(), "Authorization", bean.getToken());
        RxSPTool.putString(app(), AppConstant.IDCARDSTATUS, bean.getIdCardStatus());
        RxSPTool.putString(app(), AppConstant.COMPANYSTATUS, bean.getCompanyStatus());
        RxSPTool.putString(app(), AppConstant.USERPHONE, bean.getUsername());
        RxSPTool.putString(app(), AppConstant.USERNAME, bean.getRealName());
        RxSPTool.putString(app(), AppConstant.USERID, bean.getUserId());
        return bean;
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Clears the static in-memory token so each test starts with no login in memory.
        AppConstant.Token = "";
        AppConstant.canOneLogin = true;
    }

    @Test
    public void job1_aStoredTokenGoesStraightToTheMainScreen() throws Exception {
        String token = Backend.login(Backend.DEMO).getToken();
        // Only the preference keeps the token; the start screen must load it back into
        // AppConstant.Token.
        AppConstant.Token = "";
        RxSPTool.putString(app(), "Authorization", token);
        open(LoginStartActivity.class, null);
        opened(MainActivity.class);
        assertEquals(token, AppConstant.Token);
    }

    @Test
    public void job2_theAgreementGatesThePhoneLogin() throws Exception {
        Activity start = open(LoginStartActivity.class, null);
        start.findViewById(R.id.btnPhone).performClick();
        awaitToast("请同意用户协议及隐私协议");
        // With the agreement unchecked, the click must start no screen at all.
        assertTrue(shadowOf(app()).peekNextStartedActivity() == null);
        ((CheckBox) start.findViewById(R.id.cbUser)).setChecked(true);
        start.findViewById(R.id.btnPhone).performClick();
        opened(LoginActivity.class);
    }

    @Test
    public void job3_agreementAndPrivacyLinksOpenTheirPages() throws Exception {
        Activity start = open(LoginStartActivity.class, null), login = open(LoginActivity.class, null);
        loggedIn(freshPhone());
        Activity settings = open(SeetingActivity.class, null);
        int[][] links = {{R.id.tv_userText, R.id.tvPermission}, {R.id.tv_userText, R.id.tvPermission}, {R.id.rlUserText, R.id.rlYinSi}};
        Activity[] screens = {start, login, settings};
        Intent page = null;
        for (int s = 0; s < 3; s++) {
            screens[s].findViewById(links[s][0]).performClick();
            assertEquals(ServiceManager.INSTANCE.getUSERR(), opened(WebActivity.class).getStringExtra("url"));
            screens[s].findViewById(links[s][1]).performClick();
            page = opened(WebActivity.class);
            assertEquals(ServiceManager.INSTANCE.getYINSI(), page.getStringExtra("url"));
        }
        WebActivity web = open(WebActivity.class, page);
        assertEquals(ServiceManager.INSTANCE.getYINSI(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void jobs4and5_smsLoginStoresTheProfileAndOpensTheMainScreen() throws Exception {
        String phone = freshPhone();
        Activity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("1391234");
        login.findViewById(R.id.btn_get_code).performClick();
        awaitToast("手机号不正确");
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.btn_get_code).performClick();
        Intent intent = opened(VerificationActivity.class);
        assertEquals(phone, intent.getStringExtra("phone"));

        Activity code = open(VerificationActivity.class, intent);
        Backend.await(() -> !code.findViewById(R.id.btnSendCode).isEnabled());
        String sent = Backend.smsCode(phone);
        ((EditText) code.findViewById(R.id.etCode)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.btnLogin).performClick();
        awaitToast("验证码错误");
        ((EditText) code.findViewById(R.id.etCode)).setText(sent);
        code.findViewById(R.id.btnLogin).performClick();
        opened(MainActivity.class);
        assertEquals(AppConstant.Token, pref("Authorization"));
        assertFalse(AppConstant.Token.isEmpty());
        assertEquals(phone, pref(AppConstant.USERPHONE));
        assertEquals("0", pref(AppConstant.IDCARDSTATUS));
        assertEquals("0", pref(AppConstant.COMPANYSTATUS));
        assertFalse(pref(AppConstant.USERID).isEmpty());
    }

    @Test
    public void job6_oneClickLoginWithTheDevicesNumber() throws Exception {
        String phone = freshPhone();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The device reports the number with a +86 prefix, which the one-click dialog shows
        // masked: "13912345678" appears as "139****5678".
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+86" + phone);
        open(LoginStartActivity.class, null);
        Dialog auth = awaitDialog();
        assertNotNull(byText(auth.getWindow().getDecorView(), phone.substring(0, 3) + "****" + phone.substring(7)));
        // The layout index is used below: child 2 holds the other-login text and child 3 is the
        // app's icon.
        ViewGroup page = (ViewGroup) byText(auth.getWindow().getDecorView(), "一键登录").getParent();
        assertNotNull(byText(page.getChildAt(2), "其他登录方式"));
        page.getChildAt(3).performClick(); // the app's custom edit icon: other login
        opened(LoginActivity.class);
        assertFalse(auth.isShowing());

        // A second start screen shows the dialog again, and this time the login itself is used.
        open(LoginStartActivity.class, null);
        Dialog again = awaitDialog();
        byText(again.getWindow().getDecorView(), "一键登录").performClick();
        opened(MainActivity.class);
        assertEquals(phone, pref(AppConstant.USERPHONE));
        assertEquals(AppConstant.Token, pref("Authorization"));
    }

    @Test
    public void job7_logoutClearsTheTokenAndReturnsToTheStart() throws Exception {
        loggedIn(freshPhone());
        Activity settings = open(SeetingActivity.class, null);
        settings.findViewById(R.id.btnOutLogin).performClick();
        opened(LoginStartActivity.class);
        assertEquals("", pref("Authorization"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void jobs8and9_theMainScreenStoresTheProfileAndReportsThePushToken() throws Exception {
        String phone = freshPhone(), device = "dev-" + phone;
        LoginBean bean = Backend.login(phone);
        // The ANDROID_ID is set to a value unique to this phone, so the profile can be checked for
        // this device's push token.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        open(MainActivity.class, null);
        Backend.await(() -> phone.equals(pref(AppConstant.USERPHONE)));
        assertEquals(bean.getUserId(), pref(AppConstant.USERID));
        assertEquals(bean.getUserId(), AppConstant.getUserId);
        assertEquals("0", pref(AppConstant.IDCARDSTATUS));
        assertEquals("0", pref(AppConstant.auditStatus));
        // profile starts non-null so the first poll sends a request; it is then set to null and a
        // new request is sent only after the previous reply has filled it, so at most one request
        // is in flight.
        Object[] profile = {""};
        until("device token recorded", () -> {
            if (profile[0] != null && profile[0].toString().contains(device)) return true;
            if (profile[0] != null) {
                profile[0] = null;
                OkHttp.get(ServiceManager.INSTANCE.getUserProFile()).buildByJson(new Backend.Answer<String>(profile) {});
            }
            return false;
        });
    }

    @Test
    public void job10_bottomTabsSwitchPagesAndRefreshThem() throws Exception {
        loggedIn(Backend.DEMO);
        MainActivity main = open(MainActivity.class, null);
        QMUIViewPager pager = main.findViewById(R.id.viewpager);
        ViewGroup tabs = main.findViewById(R.id.myNavigation);
        // Child 3 of the navigation is the My tab; its second child holds the label.
        assertEquals("我的", ((TextView) ((ViewGroup) tabs.getChildAt(3)).getChildAt(1)).getText().toString());
        HomeFragment home = fragment(main, HomeFragment.class);
        TextView money = home.getView().findViewById(R.id.tvUserMoney);
        // "可用余额：0.0" is the text before the wallet loads, so waiting for a change means the first
        // load is done.
        until("home loaded", () -> !money.getText().toString().equals("可用余额：0.0"));
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        MyFragment my = fragment(main, MyFragment.class);
        until("my tab refreshed", () -> "1".equals(my.isPermission()));
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The label is blanked so that only a new load on returning to tab 0 can make the prefix
        // reappear.
        money.setText("");
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        until("home refreshed", () -> money.getText().toString().startsWith("可用余额："));

        Intent shipment = new Intent().putExtra("num", "").putExtra("goodsid", "1").putExtra("unit", "吨");
        // Reporting a successful shipment from the second one-click delivery screen switches the
        // main pager to page 2.
        open(OnePieceTwoActivity.class, shipment).saveSucess("发货成功"); // a published plan shows the 计划 tab
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void job11_backTwiceLeavesTheApp() throws Exception {
        loggedIn(Backend.DEMO);
        MainActivity main = open(MainActivity.class, null);
        // The first back press only shows a toast and keeps the activity; the second, right after
        // it, finishes it.
        main.onBackPressed();
        awaitToast("再按一次退出");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
