/*
 * Drives the demo shipper's message screens under Robolectric. Each test checks that an unread
 * count on the message hub matches the unread dots in the list behind it, and that reading
 * messages lowers both. bell logs in and opens the hub from the My tab. loaded waits for a list to
 * have rows, and unread counts the rows whose tvIsRead dot is visible. Each test reads a badge
 * number first, opens its list, compares the two, then acts and waits for both the dots and the
 * badge to change.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.ui.activity.BillStatusActivity;
import com.lorvovo.owner.ui.activity.MessageManageActivity;
import com.lorvovo.owner.ui.activity.SystemNoticeActivity;
import com.lorvovo.owner.ui.activity.TradeAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 87-89: the demo shipper's messages (the platform sends them; a new account has none). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static MessageManageActivity bell() throws Exception {
        Backend.login(Backend.DEMO);
        MessageManageActivity manage = fromMyTab(R.id.ivMessage, MessageManageActivity.class, "1", "1");
        // Either badge becoming visible is taken as the hub having received its counts, so the
        // tests can then parse a badge as a number.
        Backend.await(() -> manage.findViewById(R.id.tvMoneyManage).getVisibility() == View.VISIBLE
                || manage.findViewById(R.id.tvManageNum).getVisibility() == View.VISIBLE);
        return manage;
    }

    private static int unread(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < rows(list); i++)
            if (row(list, i).findViewById(R.id.tvIsRead).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    private static RecyclerView loaded(Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.rclView);
        Backend.await(() -> rows(list) > 0);
        return list;
    }

    @Test
    public void job87To89BillStatusesAreMarkedAllRead() throws Exception {
        MessageManageActivity manage = bell();
        // The bill badge's text is the expected number of unread rows in the bill-status list.
        int count = Integer.parseInt(text(manage, R.id.tvBillWay));
        RecyclerView list = loaded(follow(manage, R.id.rlBillStatus, BillStatusActivity.class));
        assertEquals(count, unread(list));
        click((Activity) list.getContext(), R.id.btnReadAll);
        toast("已全部标为已读");
        // After read-all, no row keeps its dot and the hub hides the bill badge instead of showing
        // zero.
        Backend.await(() -> unread(list) == 0 && manage.findViewById(R.id.tvBillWay).getVisibility() == View.GONE);
    }

    @Test
    public void job88And89OpeningOneMessageClearsItsDot() throws Exception {
        MessageManageActivity manage = bell();
        for (Object[] c : new Object[][]{{R.id.rlSystemNotice, SystemNoticeActivity.class, R.id.tvManageNum},
                {R.id.rlTradeAlert, TradeAlertActivity.class, R.id.tvMoneyManage}}) {
            // Each case holds the hub row to tap, the list screen it opens and the hub badge that
            // counts that list's unread messages.
            int badge = (Integer) c[2];
            int count = Integer.parseInt(text(manage, badge));
            @SuppressWarnings("unchecked")
            RecyclerView list = loaded(follow(manage, (Integer) c[0], (Class<Activity>) c[1]));
            assertEquals(count, unread(list));
            int at = 0;
            while (row(list, at).findViewById(R.id.tvIsRead).getVisibility() != View.VISIBLE) at++;
            row(list, at).performClick();
            // Opening one message lowers the count by one: with count 1 the badge must become
            // GONE, and with count 3 its text must read "2".
            Backend.await(() -> unread(list) == count - 1
                    && (count == 1 ? manage.findViewById(badge).getVisibility() == View.GONE : text(manage, badge).equals("" + (count - 1))));
            assertTrue(count > 0);
        }
    }
}
