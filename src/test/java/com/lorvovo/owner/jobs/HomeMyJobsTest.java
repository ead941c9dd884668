/*
 * Robolectric tests that drive the home tab, the My tab, settings, account cancellation and
 * feedback screens, and check what they show and which screens they open. The backend is restarted
 * in setUp. Helpers come from LoginJobsTest: loggedIn stores a login in preferences, open builds
 * an activity through its lifecycle, opened consumes started intents, and the await helpers poll
 * conditions. Each test stores a login before it opens a screen. Replies the test needs for its
 * own checks come through answer, which fetches the same data the screen loads so the displayed
 * values can be compared with it.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.LoginJobsTest.app;
import static com.lorvovo.owner.jobs.LoginJobsTest.awaitDialog;
import static com.lorvovo.owner.jobs.LoginJobsTest.awaitToast;
import static com.lorvovo.owner.jobs.LoginJobsTest.byText;
import static com.lorvovo.owner.jobs.LoginJobsTest.fragment;
import static com.lorvovo.owner.jobs.LoginJobsTest.freshPhone;
import static com.lorvovo.owner.jobs.LoginJobsTest.loggedIn;
import static com.lorvovo.owner.jobs.LoginJobsTest.open;
import static com.lorvovo.owner.jobs.LoginJobsTest.opened;
import static com.lorvovo.owner.jobs.LoginJobsTest.text;
import static com.lorvovo.owner.jobs.LoginJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.base.AppConstant;
import com.lorvovo.owner.bean.LoginBean;
import com.lorvovo.owner.bean.OwnerWalletBean;
import com.lorvovo.owner.bean.PlanBean;
import com.lorvovo.owner.bean.WaitPayBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.AboutUsActivity;
import com.lorvovo.owner.ui.activity.CancleUserActivity;
import com.lorvovo.owner.ui.activity.IdeaActivity;
import com.lorvovo.owner.ui.activity.LoginStartActivity;
import com.lorvovo.owner.ui.activity.MainActivity;
import com.lorvovo.owner.ui.activity.SeetingActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.ChooseAttesActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.OnePieceActivity;
import com.lorvovo.owner.ui.activity.tactics.TacticsActivity;
import com.lorvovo.owner.ui.activity.plan.PlanDetailsActivity;
import com.lorvovo.owner.ui.activity.wallet.OwnerWalletActivity;
import com.lorvovo.owner.ui.activity.wallet.PasswordActivity;
import com.lorvovo.owner.ui.activity.waybill.MyWayBillActivity;
import com.lorvovo.owner.ui.activity.waybill.TrackingConsignmentActivity;
import com.lorvovo.owner.ui.fragment.HomeFragment;
import com.lorvovo.owner.ui.fragment.MyFragment;
import com.lorvovo.owner.utils.MyUtilJava;
import com.vondear.rxtool.RxSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Issue 6: Home tab, My tab, settings, feedback, version update (jobs 12-14, 36-38, 90-93). */
@RunWith(RobolectricTestRunner.class)
public class HomeMyJobsTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Turns the one-click login flag off for every test in this class; LoginJobsTest's setUp
        // turns it on.
        AppConstant.canOneLogin = false;
    }

    /**
     * Sends the request with an Answer that was built over result, waits until result[0] has been
     * filled, and returns it for the caller to cast. The same array must be passed both here and
     * to the Answer constructor, or the wait never ends.
     */
    private static Object answer(OkHttp call, Object[] result, Backend.Answer<?> answer) throws Exception {
        call.buildByJson(answer);
        Backend.await(() -> result[0] != null);
        return result[0];
    }

    /**
     * Looks the view up inside the HomeFragment's own view, so ids that MyFragment also uses are
     * not confused with it.
     */
    private static View home(MainActivity main, int id) {
        return fragment(main, HomeFragment.class).getView().findViewById(id);
    }

    private static View my(MainActivity main, int id) {
        return fragment(main, MyFragment.class).getView().findViewById(id);
    }

    @Test
    public void job12_homeShowsTheWalletTheAmountToPayAndThePlansInProgress() throws Exception {
        loggedIn(Backend.DEMO);
        Object[] a = new Object[1], b = new Object[1], c = new Object[1];
        // The wallet, plan and unpaid-count replies are fetched directly, so the expected home
        // text can be built from the same data.
        OwnerWalletBean wallet = (OwnerWalletBean) answer(OkHttp.get(ServiceManager.INSTANCE.getFindCustomerByUserId()), a, new Backend.Answer<OwnerWalletBean>(a) {});
        // Page 0 of size 10 for plan type 3; the list's item count is later compared with the size
        // of this page.
        PlanBean plans = (PlanBean) answer(OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", 3).add("page", 0).add("size", 10),
                b, new Backend.Answer<PlanBean>(b) {});
        WaitPayBean pay = (WaitPayBean) answer(OkHttp.post(ServiceManager.INSTANCE.getCustFindcount()), c, new Backend.Answer<WaitPayBean>(c) {});
        MainActivity main = open(MainActivity.class, null);
        RecyclerView list = (RecyclerView) home(main, R.id.rclView);
        // Amounts are divided by 100.0 for display, so an available amount of 12345 must read
        // 123.45; the three labels are joined with single spaces to match the concatenation in the
        // wait below.
        String wanted = "可用余额：" + wallet.getAvailableMoney() / 100.0 + " 冻结金额：" + wallet.getFrozenFunds() / 100.0 + " 待付款：" + pay.getCountPay() / 100.0;
        // The adapter check also appears in the condition because the item count is read right
        // after this wait.
        until("home shows " + wanted, () -> list.getAdapter() != null && wanted.equals(((TextView) home(main, R.id.tvUserMoney)).getText() + " "
                + ((TextView) home(main, R.id.tvNotMoney)).getText() + " " + ((TextView) home(main, R.id.tvWaitPay)).getText()));
        assertFalse(plans.getRecords().isEmpty());
        assertEquals(plans.getRecords().size(), list.getAdapter().getItemCount());
        // The first row's holder exists only after layout, so the click waits for it.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(plans.getRecords().get(0).getPlanSerialNum(), opened(PlanDetailsActivity.class).getStringExtra("planNum"));
        // The wallet entry is clicked only once the fragment reports permission "1"; the My tab
        // test shows that with "0" the click gives a toast instead of opening the wallet.
        Backend.await(() -> "1".equals(fragment(main, HomeFragment.class).isPermission()));
        home(main, R.id.llWallet).performClick();
        opened(OwnerWalletActivity.class);
    }

    @Test
    public void job14_homeShortcutsOpenTheWaybillTrackingAndOneClickDelivery() throws Exception {
        loggedIn(Backend.DEMO);
        MainActivity main = open(MainActivity.class, null);
        // ids and tags are parallel arrays: each shortcut must open tracking with the tag at the
        // same index and an empty plan id.
        int[] ids = {R.id.tvHomeGet, R.id.tvHomeWait, R.id.tvHomeWay, R.id.tvHomeSing};
        String[] tags = {"get", "wait", "way", "sing"};
        for (int i = 0; i < ids.length; i++) {
            home(main, ids[i]).performClick();
            Intent tracking = opened(TrackingConsignmentActivity.class);
            assertEquals(tags[i], tracking.getStringExtra("tag"));
            assertEquals("", tracking.getStringExtra("orderPlanId"));
        }
        home(main, R.id.btnOnePiece).performClick();
        opened(OnePieceActivity.class);
        home(main, R.id.btnTactics).performClick();
        opened(TacticsActivity.class);
    }

    @Test
    public void jobs13and91_anOlderAppIsOfferedTheUpdateWhichDownloadsAndAsksToInstall() throws Exception {
        // Setting the installed versionName to "0.9" makes the server's "1.0" newer, so the
        // settings screen shows the new-version badge.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        // Install permission is granted up front so that the download ends in an install request
        // and not a permission request.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        loggedIn(freshPhone());
        SeetingActivity settings = open(SeetingActivity.class, null);
        Backend.await(() -> settings.findViewById(R.id.tvIsNewVersion).getVisibility() == View.VISIBLE);
        assertEquals("0.9", text(settings, R.id.tvVersionCode));
        settings.findViewById(R.id.rlNowVersion).performClick();
        Dialog update = awaitDialog();
        View page = update.getWindow().getDecorView();
        assertEquals("1.0", ((TextView) page.findViewById(R.id.tvVerSionCode)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivVersionClose).getVisibility()); // "0": not forced
        page.findViewById(R.id.btnVersionUpdate).performClick();
        Intent[] found = new Intent[1];
        Backend.await(() -> {
            // Drains every started intent and keeps the last one with ACTION_VIEW, skipping any
            // other screens started on the way.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) found[0] = i;
            return found[0] != null;
        });
        Intent view = found[0];
        // The downloaded package is expected under MyUtilJava.getBasePath() with a name built from
        // the offered version.
        File apk = new File(MyUtilJava.getBasePath(), "owner-1.0.apk");
        assertEquals(apk.getPath(), view.getData().getPath());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertTrue(apk.length() > 0);
        awaitToast("正在安装程序");
    }

    @Test
    public void jobs36to38_myTabShowsTheAccountAndGatesItsEntries() throws Exception {
        // A new number gives an unverified account with no real name, so the name label is empty
        // and the gated entries refuse.
        String phone = freshPhone();
        loggedIn(phone);
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.myNavigation)).getChildAt(3).performClick();
        assertEquals(phone, ((TextView) my(main, R.id.tvPhoneNum)).getText().toString());
        assertEquals("", ((TextView) my(main, R.id.tvUserName)).getText().toString());
        // The avatar image is loaded after the view appears, so the test waits for a drawable.
        Backend.await(() -> ((ImageView) my(main, R.id.ivPrise)).getDrawable() != null);
        my(main, R.id.llMyWaitGet).performClick(); // not verified: the verify dialog
        Dialog verify = awaitDialog();
        verify.findViewById(R.id.btnHomeCheck).performClick();
        opened(ChooseAttesActivity.class);
        my(main, R.id.rlMyBillManage).performClick();
        // Bill management and organisation management both answer with the same
        // company-verification toast for this account.
        awaitToast("请先完成企业认证");
        my(main, R.id.rlMyOwnerOrgan).performClick();
        awaitToast("请先完成企业认证");

        // The demo account has a real name and permissions, so the second half reruns the My tab
        // with it.
        LoginBean bean = loggedIn(Backend.DEMO);
        MainActivity demo = open(MainActivity.class, null);
        ((ViewGroup) demo.findViewById(R.id.myNavigation)).getChildAt(3).performClick();
        assertEquals(bean.getRealName(), ((TextView) my(demo, R.id.tvUserName)).getText().toString());
        MyFragment tab = fragment(demo, MyFragment.class);
        // Wait for permission "1" so that the row clicks below open screens and do not show a
        // refusal.
        Backend.await(() -> "1".equals(tab.isPermission()));
        // rows and tags are parallel: each row opens the waybill list with the tag at its index,
        // and the last row uses "all".
        int[] rows = {R.id.llMyWaitGet, R.id.llMyBillWait, R.id.llMyOnWay, R.id.llMyBillSing, R.id.llMyMyBill};
        String[] tags = {"get", "wait", "way", "sing", "all"};
        for (int i = 0; i < rows.length; i++) {
            my(demo, rows[i]).performClick();
            assertEquals(tags[i], opened(MyWayBillActivity.class).getStringExtra("tag"));
        }
        my(demo, R.id.llMyOwnerWallet).performClick();
        opened(OwnerWalletActivity.class);
        // Calling the status callback directly with "0" revokes the wallet permission without a
        // server round trip, so the next click must be refused.
        tab.getStatusSuccess("0"); // the platform withdrew the wallet permission
        my(demo, R.id.llMyOwnerWallet).performClick();
        awaitToast("无钱包权限，请联系管理员");
    }

    @Test
    public void job90_settingsShowTheAccountAndOpenItsPages() throws Exception {
        loggedIn(Backend.DEMO);
        SeetingActivity settings = open(SeetingActivity.class, null);
        assertEquals(Backend.DEMO, text(settings, R.id.tvUserPhone));
        // The version label is filled in after the screen opens, so the test waits for it instead
        // of reading it at once.
        Backend.await(() -> "1.0".equals(text(settings, R.id.tvVersionCode)));
        assertEquals(View.GONE, settings.findViewById(R.id.tvIsNewVersion).getVisibility());
        // The password row is clicked only after the screen's state reaches "1".
        Backend.await(() -> "1".equals(settings.getState()));
        settings.findViewById(R.id.rlMySetPassWord).performClick();
        opened(PasswordActivity.class);
        settings.findViewById(R.id.rlAboutUs).performClick();
        assertFalse(opened(AboutUsActivity.class).getStringExtra("url").isEmpty());
        settings.findViewById(R.id.rlNowVersion).performClick();
        awaitToast("已是最新版本");
    }

    @Test
    public void job92_cancellingTheAccountNeedsTheSmsCodeAndLogsOut() throws Exception {
        String phone = freshPhone();
        LoginBean bean = loggedIn(phone);
        SeetingActivity settings = open(SeetingActivity.class, null);
        settings.findViewById(R.id.rlCancle).performClick();
        CancleUserActivity cancel = open(CancleUserActivity.class, opened(CancleUserActivity.class));
        cancel.findViewById(R.id.btnCancle).performClick();
        awaitToast("请输入验证码");
        cancel.findViewById(R.id.btnSendCode).performClick();
        // The send button being disabled shows that the code request went out, so a code now
        // exists for the phone.
        Backend.await(() -> !cancel.findViewById(R.id.btnSendCode).isEnabled());
        String code = Backend.smsCode(phone);
        ((EditText) cancel.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        cancel.findViewById(R.id.btnCancle).performClick();
        awaitToast("验证码错误");
        ((EditText) cancel.findViewById(R.id.etCode)).setText(code);
        cancel.findViewById(R.id.btnCancle).performClick();
        awaitToast("账户已注销");
        opened(LoginStartActivity.class);
        // Logging out clears the stored Authorization to an empty string.
        assertEquals("", RxSPTool.getString(app(), "Authorization"));
        Object[] profile = new Object[1];
        // The old token is put back into memory to show that the server itself rejects it, not
        // just that the app forgot it.
        AppConstant.Token = bean.getToken();
        // Both callbacks write into profile, so the wait ends whichever way the call goes; the
        // error text is the expected result.
        OkHttp.get(ServiceManager.INSTANCE.getUserProFile()).buildByJson(new com.lorvovo.owner.http.HttpCallBack<String>() {
            @Override public void success(String s) { profile[0] = s; }
            @Override public void error(String err) { profile[0] = err; }
        });
        Backend.await(() -> profile[0] != null);
        assertEquals("登录已失效，请重新登录", profile[0]);
    }

    @Test
    public void job93_feedbackWithPhotosIsSaved() throws Exception {
        // Three 40x30 PNG files are written to the public pictures directory so the album picker
        // has entries named p0, p1 and p2.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < 3; i++) ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "p" + i + ".png"));
        loggedIn(freshPhone());
        IdeaActivity idea = open(IdeaActivity.class, null);
        byText(idea.findViewById(R.id.lab_class), "投诉").performClick();
        byText(idea.findViewById(R.id.lab_tag), "运费问题").performClick();
        byText(idea.findViewById(R.id.lab_tag), "其他").performClick();
        ((EditText) idea.findViewById(R.id.etIdeaContent)).setText("太慢");
        idea.findViewById(R.id.btnSaveIdea).performClick();
        awaitToast("反馈内容最少输入五个字");
        for (int i = 0; i < 3; i++) {
            // before is declared fresh in each pass so the lambda can capture it; the wait needs
            // the list to have grown by exactly one.
            int before = idea.getImgList().size();
            idea.findViewById(R.id.ivAddImg).performClick();
            byText(awaitDialog().getWindow().getDecorView(), "从相册选一张").performClick();
            ((View) byText(awaitDialog().getWindow().getDecorView(), "p" + i + ".png").getParent()).performClick();
            Backend.await(() -> idea.getImgList().size() == before + 1);
        }
        // A fourth add, after three images are in the list, is refused with the three-photo limit
        // toast.
        idea.findViewById(R.id.ivAddImg).performClick();
        awaitToast("最多上传三张照片");
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) urls.add(idea.getImgList().get(i).getImg());
        for (String url : urls) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Each uploaded image is fetched from its URL and must be served as image/jpeg,
            // although PNG files were picked.
            assertEquals("image/jpeg", c.getContentType());
        }
        ((EditText) idea.findViewById(R.id.etIdeaContent)).setText("司机到达装货地太晚");
        idea.findViewById(R.id.btnSaveIdea).performClick();
        // A successful save finishes the feedback screen, so the test waits for isFinishing.
        Backend.await(idea::isFinishing);
    }
}
