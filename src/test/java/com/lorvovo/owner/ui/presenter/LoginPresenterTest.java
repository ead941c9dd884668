/*
 * Drives LoginPresenter against the Backend test server, with a view that records each callback.
 * One test requests a code, logs in with the code Backend reports, then reads the profile with the
 * returned token. The other sends a code that differs from the issued one. It expects the server's
 * error as a toast and no login.
 */
package com.lorvovo.owner.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.base.AppConstant;
import com.lorvovo.owner.bean.LoginBean;
import com.lorvovo.owner.ui.view.LoginView;
import com.vondear.rxtool.RxTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SMS login through the real http.OkHttp against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private static final String PHONE = "13911112222";

    /**
     * Keeps the last LoginBean, whether countDown ran and how often loading was shown; the other
     * callbacks are ignored.
     */
    static class RecordingView implements LoginView {
        LoginBean bean;
        boolean counting;
        int loading;

        @Override public void login(LoginBean data) { bean = data; }
        @Override public void errorOneLogin() {}
        @Override public void countDown() { counting = true; }
        @Override public void showLoading() { loading++; }
        @Override public void hideLoading() {}
    }

    /**
     * JUnit makes a new test instance for each method, so each test starts with a fresh view and
     * presenter.
     */
    private final RecordingView view = new RecordingView();
    private final LoginPresenter presenter = new LoginPresenter();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        RxTool.init(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
    }

    @Test
    public void codeThenLoginGivesATokenWhoseProfileComesBack() throws Exception {
        presenter.getVertify(PHONE);
        Backend.await(() -> view.counting);

        presenter.login(PHONE, Backend.smsCode(PHONE));
        Backend.await(() -> view.bean != null);
        String token = view.bean.getToken();
        assertFalse(token.isEmpty());
        assertEquals(PHONE, view.bean.getUsername());
        assertTrue(view.loading > 0);

        // The test puts the token in the shared static itself, not login; bean is cleared so the
        // next await waits for the profile answer.
        AppConstant.Token = token;
        view.bean = null;
        presenter.getUserInFo();
        Backend.await(() -> view.bean != null);
        assertEquals(PHONE, view.bean.getUsername());
        assertEquals(token, view.bean.getToken());
    }

    @Test
    public void wrongCodeReachesErrorWithTheServersMessage() throws Exception {
        presenter.getVertify(PHONE);
        Backend.await(() -> view.counting);
        String code = Backend.smsCode(PHONE);
        // Picks a code that cannot match: if the issued code is 000000 the test sends 111111,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        presenter.login(PHONE, wrong);
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(view.bean);
    }
}
