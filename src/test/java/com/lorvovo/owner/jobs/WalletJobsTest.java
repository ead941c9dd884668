/*
 * Exercises the wallet screens with Robolectric against the backend. Each test logs in as its own
 * numbered account, except where the demo account's seeded frozen and unpaid orders are needed.
 * Setup such as binding a card or funding the wallet is done with direct requests through
 * CarrierJobsTest.call, so only the screen under test is driven. Screen helpers come from
 * AddressJobsTest, and until polls a condition until it holds.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.AddressJobsTest.click;
import static com.lorvovo.owner.jobs.AddressJobsTest.count;
import static com.lorvovo.owner.jobs.AddressJobsTest.next;
import static com.lorvovo.owner.jobs.AddressJobsTest.open;
import static com.lorvovo.owner.jobs.AddressJobsTest.row;
import static com.lorvovo.owner.jobs.AddressJobsTest.text;
import static com.lorvovo.owner.jobs.AddressJobsTest.toast;
import static com.lorvovo.owner.jobs.AddressJobsTest.type;
import static com.lorvovo.owner.jobs.AddressJobsTest.until;
import static com.lorvovo.owner.jobs.CarrierJobsTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.PayBankBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.wallet.BankListActivity;
import com.lorvovo.owner.ui.activity.wallet.BillDetailsActivity;
import com.lorvovo.owner.ui.activity.wallet.BusinessPayActivity;
import com.lorvovo.owner.ui.activity.wallet.ComPanyAddBankActivity;
import com.lorvovo.owner.ui.activity.wallet.IcePayOrderActivity;
import com.lorvovo.owner.ui.activity.wallet.LiquiDationIngActivity;
import com.lorvovo.owner.ui.activity.wallet.LiquidationActivity;
import com.lorvovo.owner.ui.activity.wallet.OwnerPayActivity;
import com.lorvovo.owner.ui.activity.wallet.OwnerWalletActivity;
import com.lorvovo.owner.ui.activity.wallet.PayCodeActivity;
import com.lorvovo.owner.ui.activity.wallet.WaitPayOrderActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 64-73: wallet, bank cards, withdrawal, frozen and unpaid orders, recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * AddressJobsTest.waits is static, so it is zeroed before each test to stop a count left by an
     * earlier test from carrying over.
     */
    @org.junit.Before
    public void resetWaits() {
        AddressJobsTest.waits = 0;
    }

    /**
     * Card number used by every personal binding here; the bank list later shows it masked to its
     * last four digits.
     */
    private static final String CARD = "6222020200998877665";

    /**
     * Reads the text of a TextView found by id on the activity.
     */
    static String show(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Binds a personal card for the logged-in user through bindCard and bindCheck. */
    private static void bindCard(String phone) throws Exception {
        // r is the one-slot result holder given to both call and the Answer. The serial returned
        // by bindCard goes into bindCheck together with the SMS code the backend issued for the
        // phone.
        Object[] r = new Object[1];
        String srl = (String) call(OkHttp.post(ServiceManager.INSTANCE.getBindCard()).add("cltaccCltnm", "孙八").add("qpyAccnm", "孙八")
                .add("qpyMobno", phone).add("qpyAccno", CARD).add("qpyCdno", "110101199001011234"), r, new Backend.Answer<String>(r) {});
        call(OkHttp.post(ServiceManager.INSTANCE.getBindCheck()).add("srl_ptnsrl", srl).add("code", Backend.smsCode(phone)), r, new Backend.Answer<String>(r) {});
    }

    @Test
    public void theWalletShowsAmountsAndStatesAndRefusesWithdrawalWhileFrozen() throws Exception {
        // A fresh account shows no bound card, no payment password and a balance of 0.0.
        Backend.login("13964000001");
        Activity wallet = open(OwnerWalletActivity.class, null);
        until(() -> "未绑定".equals(show(wallet, R.id.tvHaveBankCard)) && "立即设置".equals(show(wallet, R.id.tvPassWordSet)));
        assertEquals("0.0", show(wallet, R.id.tvOwnerMoney));

        Backend.login(Backend.DEMO); // the demo shipper has orders with frozen freight
        Activity demo = open(OwnerWalletActivity.class, null);
        // Waits until tvNotMoney shows a non-zero amount. With that amount present, tapping the
        // withdrawal row only toasts the frozen-amount refusal and opens no screen.
        until(() -> "已绑定".equals(show(demo, R.id.tvHaveBankCard)) && !"0.0".equals(show(demo, R.id.tvNotMoney)));
        assertEquals("已设置", show(demo, R.id.tvPassWordSet));
        click(demo, R.id.rlLiquidDamion);
        assertEquals("有冻结金额，暂无法提现", toast());
    }

    @Test
    public void rechargeByTransferShowsThePlatformAccount() throws Exception {
        Backend.login("13964000002");
        Activity pay = open(BusinessPayActivity.class, null);
        // Waits for the platform account number to load. Tapping it then copies that number to the
        // system clipboard, and the phone row starts a dial intent, which the test looks for on
        // the application.
        until(() -> "11050161360000000001".equals(show(pay, R.id.tvShouKuanNum)));
        assertEquals("货运平台科技有限公司", show(pay, R.id.tvShouKuanName));
        click(pay, R.id.tvShouKuanNum);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("11050161360000000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(pay, R.id.rlCallPhone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void bindAPersonalCardWithItsSmsCode() throws Exception {
        Backend.login("13964000003");
        Activity list = open(BankListActivity.class, null);
        click(list, R.id.right_tv);
        // peek keeps the intent so it can be handed back with the result once the add screen
        // finishes; next then consumes it.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        Activity add = next(list);
        click(add, R.id.btnBind);
        // Binding with empty fields is refused with the incomplete-information toast before any
        // request is sent.
        assertEquals("请完善银行卡信息", toast());
        type(add, R.id.etName, "孙八");
        type(add, R.id.etIdCard, "110101199001011234");
        type(add, R.id.etCardNum, CARD);
        type(add, R.id.etPhone, "13964000003");
        click(add, R.id.btnFindBank);
        // btnFindBank fills a bank list inside the add screen, and the first entry of rclBank is
        // picked as the card's bank.
        row(add, R.id.rclBank, 1, 0).performClick();
        assertEquals("中国工商银行", show(add, R.id.tvBankName));
        click(add, R.id.btnBind);
        until(() -> "验证码已发送".equals(toast()));
        // Types a code that is sure to differ from the real one: 111111 if the real code is
        // 000000, otherwise 000000. The wrong code must give the error toast and leave the screen
        // open.
        type(add, R.id.etCode, "000000".equals(Backend.smsCode("13964000003")) ? "111111" : "000000");
        click(add, R.id.btnConfirm);
        until(() -> "验证码错误".equals(toast()));
        type(add, R.id.etCode, Backend.smsCode("13964000003"));
        click(add, R.id.btnConfirm);
        until(add::isFinishing);
        // The two screens are separate controllers, so the add screen's result code is delivered
        // to the list by hand. The list then shows the new card.
        shadowOf(list).receiveResult(intent, shadowOf(add).getResultCode(), null);
        View card = row(list, R.id.rclView, 1, 0);
        assertEquals("中国工商银行", text(card, R.id.tvBankName));
        // The card number is masked to its last four digits, 7665 for CARD.
        assertEquals("**** **** **** 7665", text(card, R.id.tvBankNum));
    }

    @Test
    public void bindAndActivateTheCompanyAccount() throws Exception {
        Backend.login("13964000004");
        Activity company = open(ComPanyAddBankActivity.class, null);
        // The company account moves through unbound, awaiting activation and activated, and each
        // state is awaited on tvState.
        until(() -> "未绑定".equals(show(company, R.id.tvState)));
        type(company, R.id.etAccName, "某某物流有限公司");
        type(company, R.id.etAccNo, "6217000010001234567");
        click(company, R.id.btnFindBank);
        // Looking up the account number fills the bank name from the backend.
        until(() -> "中国建设银行".equals(show(company, R.id.tvBankName)));
        click(company, R.id.btnBind);
        until(() -> "待激活".equals(show(company, R.id.tvState)));
        type(company, R.id.etCode, Backend.smsCode("13964000004"));
        click(company, R.id.btnActive);
        until(() -> "已激活".equals(show(company, R.id.tvState)));
        assertEquals("激活成功", toast());
    }

    @Test
    public void rechargeOnlineByCardAndByQrThenSeeTheBill() throws Exception {
        Backend.login("13964000005");
        // The card is bound by direct calls so the pay screen has one to list.
        bindCard("13964000005");
        Activity pay = open(OwnerPayActivity.class, null);
        type(pay, R.id.etMoney, "100");
        click(pay, R.id.btnBankPay);
        // Paying by card before picking one is refused, and row 0 of the pay screen's card list is
        // then chosen.
        assertEquals("请选择银行卡", toast());
        row(pay, R.id.rclView, 1, 0).performClick();
        click(pay, R.id.btnBankPay);
        until(() -> "验证码已发送".equals(toast()));
        type(pay, R.id.etCode, Backend.smsCode("13964000005"));
        click(pay, R.id.btnConfirm);
        until(pay::isFinishing);
        // This recharge of 100 is what the bill screen later expects as its 100.0 total.
        assertEquals("充值成功", toast());

        Activity qr = open(OwnerPayActivity.class, null);
        type(qr, R.id.etMoney, "50");
        click(qr, R.id.btnAliPay);
        // The Alipay button starts PayCodeActivity only after an asynchronous step, so the test
        // polls for the started intent.
        until(() -> shadowOf(qr).peekNextStartedActivity() != null);
        Activity code = next(qr);
        assertTrue(code instanceof PayCodeActivity);
        assertEquals("￥50", show(code, R.id.tvPayMoney));
        assertEquals(View.VISIBLE, code.findViewById(R.id.tvAliPay).getVisibility());

        // Robolectric's WebView hands setFrame to a provider that does nothing: place it where its LinearLayout would
        View web = code.findViewById(R.id.webview);
        // Centers the web view horizontally in its parent and places it just under tvPayMoney. For
        // example, a parent 1080 wide and a view 600 wide give a left edge of 240.
        int left = (((View) web.getParent()).getWidth() - web.getMeasuredWidth()) / 2, top = code.findViewById(R.id.tvPayMoney).getBottom();
        web.setRight(left + web.getMeasuredWidth());
        web.setBottom(top + web.getMeasuredHeight());
        web.setLeft(left);
        web.setTop(top);
        click(code, R.id.tvSaveImg);
        assertEquals("已保存到相册", toast());
        // The saved payCode.jpg must exist in the public Pictures folder and must not be empty.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "payCode.jpg").length() > 0);

        Activity bill = open(BillDetailsActivity.class, null);
        // The bill screen shows this month's recharge total and one record. Switching filter tabs
        // reloads the list: the recharge has no entry among expenses and returns under the all
        // tab.
        until(() -> "充值：100.0".equals(show(bill, R.id.tvPayNum)) && count(bill, R.id.rclView) == 1);
        ViewGroup labels = bill.findViewById(R.id.labels);
        labels.getChildAt(2).performClick(); // 消费
        until(() -> count(bill, R.id.rclView) == 0);
        labels.getChildAt(0).performClick(); // 全部
        until(() -> count(bill, R.id.rclView) == 1);
        // The account's only bill is this month's recharge, so choosing the previous month must
        // give a total of 0.0 and no rows.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1); // a month with no bill
        // Keeps the last dialog seen so the poll can tell when a new one appears.
        Dialog shown = ShadowDialog.getLatestDialog();
        until(() -> { // the picker opens once its fast-click guard lets the tap through
            click(bill, R.id.llChooseTime);
            return ShadowDialog.getLatestDialog() != shown;
        });
        List<View> views = new ArrayList<>();
        // Collects every view of the picker dialog, depth first, to find its wheels and its
        // confirm button.
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        NumberPicker[] wheels = views.stream().filter(v -> v instanceof NumberPicker).toArray(NumberPicker[]::new);
        assertEquals(2, wheels.length); // year and month
        // The month wheel counts from 1 while Calendar.MONTH counts from 0, hence the +1; January
        // is 0 in Calendar and 1 on the wheel.
        wheels[0].setValue(last.get(Calendar.YEAR));
        wheels[1].setValue(last.get(Calendar.MONTH) + 1);
        views.stream().filter(v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).findFirst().get().performClick();
        // The chosen month appears as the year, a dash and a two-digit month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(last.getTime()), show(bill, R.id.tvChooseTime));
        until(() -> "充值：0.0".equals(show(bill, R.id.tvPayNum)) && count(bill, R.id.rclView) == 0);
    }

    /**
     * Adds v to out and then, depth first, every descendant; a view that is not a group adds only
     * itself.
     */
    private static void all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void withdrawToABoundCard() throws Exception {
        Backend.login("13964000006");
        bindCard("13964000006");
        Object[] r = new Object[1];
        // Funds the account directly: toZjPay with amount 10000 returns a bill number, and
        // validity confirms it with the SMS code. The wallet then shows 100.0, so 10000 here
        // stands for 100.0 on screen.
        PayBankBean b = (PayBankBean) call(OkHttp.post(ServiceManager.INSTANCE.getToZjPay()).add("ordau", 10000).add("feeamount", 10000)
                .add("ordway", 1), r, new Backend.Answer<PayBankBean>(r) {});
        call(OkHttp.post(ServiceManager.INSTANCE.getVaLidity()).add("smsmsg", Backend.smsCode("13964000006")).add("billinfo_billno", b.getBillinfo_billno()),
                r, new Backend.Answer<PayBankBean>(r) {});
        Activity wallet = open(OwnerWalletActivity.class, null);
        until(() -> "100.0".equals(show(wallet, R.id.tvUserMoney)));
        click(wallet, R.id.rlLiquidDamion);
        until(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        Activity out = next(wallet);
        assertTrue(out instanceof LiquidationActivity);
        // Row 0 picks the bound card. Typing 300, more than the 100.0 available, must fail with
        // the shortfall toast, while 30 goes through.
        row(out, R.id.rclView, 1, 0).performClick();
        type(out, R.id.etMoney, "300");
        until(() -> "100.0".equals(show(out, R.id.tvMoney)));
        click(out, R.id.btnLiquidation);
        assertEquals("可提现金额不足", toast());
        type(out, R.id.etMoney, "30");
        click(out, R.id.btnLiquidation);
        until(out::isFinishing);
        assertEquals("提现申请已提交", toast());

        Activity again = open(OwnerWalletActivity.class, null);
        // After the request, the available amount falls by 30, from 100.0 to 70.0. The withdrawal
        // row now opens the pending-request screen instead of the form.
        until(() -> "70.0".equals(show(again, R.id.tvUserMoney)));
        click(again, R.id.rlLiquidDamion);
        until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Activity ing = next(again);
        assertTrue(ing instanceof LiquiDationIngActivity);
        until(() -> "提现申请已提交，等待审核".equals(show(ing, R.id.tvState)));
    }

    @Test
    public void frozenOrdersAndPayingAnOrderToSettle() throws Exception {
        Backend.login(Backend.DEMO);
        Activity ice = open(IcePayOrderActivity.class, null);
        // Each frozen order's amount ends with the 元 unit.
        assertTrue(text(row(ice, R.id.rclView, 1, 0), R.id.tvDongJie).endsWith("元"));

        Activity wait = open(WaitPayOrderActivity.class, null);
        row(wait, R.id.rclView, 1, 0);
        // Tries each unpaid order in turn until one accepts the check. The negative button of its
        // dialog asks for the check, and the backend answers either with success or with the
        // message that the order is not awaiting a check.
        int n = count(wait, R.id.rclView), checked = -1;
        for (int i = 0; i < n && checked < 0; i++) { // the order still to check
            row(wait, R.id.rclView, n, i).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            until(() -> toast() != null && (toast().equals("核对成功") || toast().contains("不是待核对状态")));
            if ("核对成功".equals(toast())) checked = i;
            // The toast is reset so the next poll cannot see the previous row's answer.
            ShadowToast.reset();
        }
        assertTrue(checked >= 0);
        // The checked order is tapped again. This time the positive button pays it, and the list
        // must lose exactly one row.
        row(wait, R.id.rclView, n, checked).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "付款成功".equals(toast()) && count(wait, R.id.rclView) == n - 1);
    }
}
