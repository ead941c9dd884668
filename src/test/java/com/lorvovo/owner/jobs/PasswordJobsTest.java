/*
 * Tests setting, changing and recovering the payment password. setPassword logs in a phone number
 * and waits for the wallet to show the password as unset. It then passes the set screen's empty
 * and mismatch toasts, saves 123456 and waits for the wallet to show it as set. The change and
 * recovery tests build on that state. Each test logs in its own phone number, so the
 * unset-password precondition never depends on another test.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Ui.*;
import static org.junit.Assert.assertTrue;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.ui.activity.SeetingActivity;
import com.lorvovo.owner.ui.activity.wallet.FindPasswordActivity;
import com.lorvovo.owner.ui.activity.wallet.OwnerWalletActivity;
import com.lorvovo.owner.ui.activity.wallet.PasswordActivity;
import com.lorvovo.owner.ui.activity.wallet.SetPassWordActivity;
import com.lorvovo.owner.ui.activity.wallet.UpdatePassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 74-76: set, change and recover the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    /** Sets the password through the wallet's row; returns the wallet, which then shows 已设置. */
    private static OwnerWalletActivity setPassword(String phone) throws Exception {
        Backend.login(phone);
        OwnerWalletActivity wallet = open(OwnerWalletActivity.class, null);
        // Precondition: the account has no payment password yet; the wallet only reaches "立即设置"
        // for such an account.
        Backend.await(() -> "立即设置".equals(text(wallet, R.id.tvPassWordSet)));
        SetPassWordActivity set = follow(wallet, R.id.rlSetPassWord, SetPassWordActivity.class);
        click(set, R.id.btnSavPassWord);
        toast("输入不能为空");
        type(set, R.id.etFirstPassWord, "123456");
        // A confirmation that differs from the first entry must be refused before anything is
        // saved.
        type(set, R.id.etQueryPassWord, "654321");
        click(set, R.id.btnSavPassWord);
        toast("两次输入密码不一致");
        type(set, R.id.etQueryPassWord, "123456");
        click(set, R.id.btnSavPassWord);
        toast("设置成功");
        assertTrue(set.isFinishing());
        Backend.await(() -> "已设置".equals(text(wallet, R.id.tvPassWordSet)));
        return wallet;
    }

    @Test
    public void job74SetPasswordRefreshesWalletAndSettings() throws Exception {
        // Settings is opened before the password is set, so the test sees its reaction to the
        // change rather than a fresh load.
        SeetingActivity settings = open(SeetingActivity.class, null);
        setPassword("13950000074");
        // The click is repeated until settings has caught the refresh event and its row starts
        // PasswordActivity.
        Backend.await(() -> { // Settings heard ReFrePassBean: its row now leads to the password menu
            click(settings, R.id.rlMySetPassWord);
            return org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getComponent()
                    .getClassName().equals(PasswordActivity.class.getName());
        });
    }

    @Test
    public void job75ChangePasswordRefusesAWrongOldOne() throws Exception {
        OwnerWalletActivity wallet = setPassword("13950000075");
        PasswordActivity menu = follow(wallet, R.id.rlSetPassWord, PasswordActivity.class);
        UpdatePassWordActivity update = follow(menu, R.id.rlUpDatePassWord, UpdatePassWordActivity.class);
        // 000000 is wrong because setPassword stored 123456.
        type(update, R.id.etOldPassWord, "000000");
        type(update, R.id.etNewPassWord, "222222");
        type(update, R.id.etQueryPassWord, "222222");
        click(update, R.id.btnSavePassWord);
        toast("原支付密码错误");
        type(update, R.id.etOldPassWord, "123456");
        click(update, R.id.btnSavePassWord);
        toast("修改成功");
        // Once a password is set, the settings screen's update row must lead straight to the
        // update screen.
        follow(open(SeetingActivity.class, null), R.id.rlUpDatePassWord, UpdatePassWordActivity.class);
    }

    @Test
    public void job76FindPasswordBySmsCode() throws Exception {
        OwnerWalletActivity wallet = setPassword("13950000076");
        FindPasswordActivity find = follow(follow(wallet, R.id.rlSetPassWord, PasswordActivity.class),
                R.id.rlFindPassWord, FindPasswordActivity.class);
        click(find, R.id.btnSendCode);
        toast("验证码已发送");
        // Chooses a code that surely differs from the sent one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(find, R.id.etCode, "000000".equals(Backend.smsCode("13950000076")) ? "111111" : "000000");
        type(find, R.id.etNewPassWord, "333333");
        type(find, R.id.etQueryPassWord, "333333");
        click(find, R.id.btnSavePassWord);
        toast("验证码错误");
        // The real code is read from the test backend for the same phone number.
        type(find, R.id.etCode, Backend.smsCode("13950000076"));
        click(find, R.id.btnSavePassWord);
        toast("设置成功");
        assertTrue(find.isFinishing());
    }
}
