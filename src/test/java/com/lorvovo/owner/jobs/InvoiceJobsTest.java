/*
 * Robolectric tests for the invoice screens, run on the demo account, which has the settled
 * waybills these screens list. Each test logs in and reaches bill management through manage, then
 * moves to the header, apply, and history screens with the Ui helpers. The apply test depends on
 * server state in order: the selected waybill leaves the open list, a new history entry appears
 * first with pending status, and its batch holds that one waybill. The history test needs a row in
 * mailing status and confirms its receipt.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.ui.activity.bill.BillHeadActivity;
import com.lorvovo.owner.ui.activity.bill.BillHistoryActivity;
import com.lorvovo.owner.ui.activity.bill.BillListActivity;
import com.lorvovo.owner.ui.activity.bill.BillManageActivity;
import com.lorvovo.owner.ui.activity.bill.ChooseOpenBillActivity;
import com.lorvovo.owner.ui.activity.bill.OpenBillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 77-81: invoices, on the demo shipper (the only one with settled waybills). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    /**
     * Logs the demo account in through Backend and opens bill management from its My tab row.
     */
    private static BillManageActivity manage() throws Exception {
        Backend.login(Backend.DEMO);
        return fromMyTab(R.id.rlMyBillManage, BillManageActivity.class, "1", "1");
    }

    @Test
    public void job78HeaderIsShownCheckedAndSaved() throws Exception {
        BillHeadActivity head = follow(manage(), R.id.btnBillHead, BillHeadActivity.class);
        // The company name arrives after the screen opens, so the test waits for it before
        // editing.
        Backend.await(() -> text(head, R.id.tvTissueName).equals("演示物流有限公司"));
        // Clearing the bank field first makes the save fail on the opening bank check.
        type(head, R.id.etOpeningBank, "");
        click(head, R.id.btnSaveHead);
        toast("请输入开户银行");
        // The five required fields are filled with text built from their ids, so they differ and
        // none is empty.
        for (int id : new int[]{R.id.etOpeningBank, R.id.etPayAccount, R.id.etMailPeople, R.id.etMailPeoplePhone, R.id.etPostalDetailedAddr})
            type(head, id, "值" + id);
        // The bank field is then overwritten with a fixed value that the reopened screen must
        // show.
        type(head, R.id.etOpeningBank, "招商银行北京分行");
        click(head, R.id.btnSaveHead);
        toast("保存成功");
        // A fresh instance of the header screen has to load the saved bank, which shows that the
        // save reached the server.
        BillHeadActivity again = open(BillHeadActivity.class, null);
        Backend.await(() -> text(again, R.id.etOpeningBank).equals("招商银行北京分行"));
    }

    @Test
    public void job77To79And81ApplyForAnInvoiceAndListItsWaybills() throws Exception {
        BillManageActivity manage = manage();
        ChooseOpenBillActivity goods = follow(manage, R.id.tvGoodsName, ChooseOpenBillActivity.class);
        RecyclerView names = goods.findViewById(R.id.rclView);
        Backend.await(() -> rows(names) > 0);
        row(names, 0).performClick();
        // The picker returns its choice as a result intent with the name in "content".
        Intent picked = shadowOf(goods).getResultIntent();
        String goodsName = picked.getStringExtra("content");
        // Robolectric does not pass one activity's result to another, so the test delivers the
        // picked intent to manage's pending request itself.
        shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertEquals("货物名称：" + goodsName, text(manage, R.id.tvGoodsName));

        OpenBillActivity open = follow(manage, R.id.btnOpenBill, OpenBillActivity.class);
        RecyclerView list = open.findViewById(R.id.rclView);
        Backend.await(() -> rows(list) > 0);
        click(open, R.id.btnFast);
        toast("请先选择要开票的订单");
        // The row count is taken before applying, so afterwards the list must be exactly one
        // shorter.
        int before = rows(list);
        String waybill = text(row(list, 0), R.id.tvCarChooseWaybillNum);
        row(list, 0).findViewById(R.id.cbItemCarCook).performClick();
        // Reset must clear the checkbox that was just checked; it is checked again before
        // submitting.
        click(open, R.id.tv_reset);
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cbItemCarCook)).isChecked());
        row(list, 0).findViewById(R.id.cbItemCarCook).performClick();
        assertTrue(text(open, R.id.tvClickNum).startsWith("已选择:1,共"));
        click(open, R.id.btnFast);
        toast("开票成功");
        OpenBillActivity reopened = follow(manage, R.id.btnOpenBill, OpenBillActivity.class);
        RecyclerView left = reopened.findViewById(R.id.rclView);
        // The adapter check guards rows on a list that has not loaded yet; the wait ends once the
        // invoiced waybill is gone.
        Backend.await(() -> left.getAdapter() != null && rows(left) == before - 1);
        BillHistoryActivity history = follow(manage, R.id.btnBillHistory, BillHistoryActivity.class);
        RecyclerView bills = history.findViewById(R.id.rclView);
        // The newest invoice is expected at row 0 with pending-review status.
        Backend.await(() -> bills.getAdapter() != null && text(row(bills, 0), R.id.tvBillStatus).equals("待审核"));
        row(bills, 0).performClick();
        BillListActivity batch = next(history, BillListActivity.class);
        RecyclerView ways = batch.findViewById(R.id.rclView);
        Backend.await(() -> rows(ways) == 1);
        // The batch must hold only the waybill that was selected before applying.
        assertEquals(waybill, text(row(ways, 0), R.id.tvBillListWaybillNum));
    }

    @Test
    public void job80HistoryConfirmsReceipt() throws Exception {
        BillHistoryActivity history = follow(manage(), R.id.btnBillHistory, BillHistoryActivity.class);
        RecyclerView bills = history.findViewById(R.id.rclView);
        // The demo history is expected to have at least three entries, one of them in mailing
        // status.
        Backend.await(() -> rows(bills) >= 3);
        int mailed = -1;
        for (int i = 0; i < rows(bills); i++)
            if (text(row(bills, i), R.id.tvBillStatus).equals("邮寄中")) mailed = i;
        // mailed is reassigned in the loop, so it is copied into a variable the lambdas below can
        // capture.
        int at = mailed;
        assertEquals(View.VISIBLE, row(bills, at).findViewById(R.id.btnBillQuery).getVisibility());
        row(bills, at).findViewById(R.id.btnBillQuery).performClick();
        toast("已确认收到");
        // After confirming, the same row must move to completed status and hide its confirm
        // button.
        Backend.await(() -> text(row(bills, at), R.id.tvBillStatus).equals("已完成"));
        assertEquals(View.GONE, row(bills, at).findViewById(R.id.btnBillQuery).getVisibility());
    }
}
