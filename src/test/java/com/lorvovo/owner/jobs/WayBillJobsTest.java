/*
 * Tests the waybill lists and the screens opened from their rows with Robolectric, and holds the
 * static helpers that SignJobsTest reuses. Screens are opened from extras given as key-value
 * pairs, and list state is read from the WayBillApter data. Seeded rows are found by their
 * pickGoodsNum mark, and taps go to a child of a row after the list is scrolled and laid out.
 * Tests wait with Backend.await for asynchronous loads, and drag sends pull gestures to refresh or
 * load more pages.
 */
package com.lorvovo.owner.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.bean.WayBillBean.RecordsBean;
import com.lorvovo.owner.ui.activity.MapActivity;
import com.lorvovo.owner.ui.activity.NowAddressActivity;
import com.lorvovo.owner.ui.activity.waybill.ChooseWayBillActivity;
import com.lorvovo.owner.ui.activity.waybill.MyWayBillActivity;
import com.lorvovo.owner.ui.activity.waybill.MyWayBillDetailsActivity;
import com.lorvovo.owner.ui.activity.waybill.MyWayBillSelectorActivity;
import com.lorvovo.owner.ui.activity.waybill.TrackingConsignmentActivity;
import com.lorvovo.owner.ui.adapter.WayBillApter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 39-47: waybill lists, tabs, filters, row actions, position, track and details. */
@RunWith(RobolectricTestRunner.class)
public class WayBillJobsTest {
    /**
     * Logs in as the demo shipper before each test, since the status tabs and marks rely on its
     * seeded waybills.
     */
    @Before
    public void login() throws Exception {
        Backend.login(Backend.DEMO);
    }

    /**
     * Extras alternate key and value: open(X, "tag", "way", "orderPlanId", "") puts tag=way and an
     * empty orderPlanId. An odd count throws at the last key.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call returns a later intent or
        // null. The class check fails at once if the tap started a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The waybill rows the list shows now. */
    static List<RecordsBean> rows(Activity a) {
        // Any adapter that is not a WayBillApter, including none, counts as an empty list.
        // Otherwise the adapter's own data list is returned, which
        // trackingListsOneStatusRefreshesAndLoadsMore clears directly.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.rclView)).getAdapter();
        return adapter instanceof WayBillApter ? ((WayBillApter) adapter).getData() : new java.util.ArrayList<>();
    }

    /** The waybill rows the list shows, once it shows at least n. */
    static List<RecordsBean> rows(Activity a, int n) throws Exception {
        // Returns the rows once there are at least n, so the caller may get more than n.
        Backend.await(() -> rows(a).size() >= n);
        return rows(a);
    }

    /** Position of the seeded waybill marked by its pickGoodsNum (the test's own data), -1 while not shown. */
    static int pos(Activity a, String mark) {
        List<RecordsBean> rows = rows(a);
        // The first row carrying the mark wins.
        for (int i = 0; i < rows.size(); i++) if (mark.equals(rows.get(i).getPickGoodsNum())) return i;
        return -1;
    }

    static int find(Activity a, String mark) throws Exception {
        // Await only reports the condition, so the position is looked up again once the mark is
        // shown.
        Backend.await(() -> pos(a, mark) >= 0);
        return pos(a, mark);
    }

    /** Taps the child view of row i, as the user does after scrolling to it. */
    static void tap(Activity a, int i, int id) {
        RecyclerView rv = a.findViewById(R.id.rclView);
        // The scroll takes effect on the next layout, which is forced here at 1080 by 1920.
        // Without it, findViewHolderForAdapterPosition returns null for a position that has not
        // been laid out.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View v = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
        // performClick works on a hidden view too, so the action's visibility is asserted before
        // the click.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
    }

    static void toast(String text) throws Exception {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Drags the pull-to-refresh layout by dy pixels (down refreshes, up loads more). */
    static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // Each gesture starts at y 600, moves by half of dy, then by all of it, and lifts there.
        // With dy 600 the points are 600, 900, 1200 and 1200, and all events share one timestamp.
        float y = 600;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 200, y, 0));
            y = action == MotionEvent.ACTION_DOWN ? 600 + dy / 2 : 600 + dy;
        }
    }

    @Test
    public void trackingListsOneStatusRefreshesAndLoadsMore() throws Exception {
        // The "way" tag opens the in-transit list. Its title, its selected tab (child 3) and the
        // statuses 5 to 7 of its rows must agree.
        TrackingConsignmentActivity way = open(TrackingConsignmentActivity.class, "tag", "way", "orderPlanId", "");
        assertEquals("在途运输", text(way, R.id.title_tv));
        for (RecordsBean r : rows(way, 2)) assertTrue(r.getWaybillStatus() >= 5 && r.getWaybillStatus() <= 7);
        assertTrue(((LabelsView) way.findViewById(R.id.labels)).getChildAt(3).isSelected());
        // Clearing the adapter's data before dragging down shows that the rows come back from a
        // refresh and not from what was already shown.
        rows(way).clear();
        drag(way.findViewById(R.id.refreshLayout), 600);
        rows(way, 2);

        TrackingConsignmentActivity all = open(TrackingConsignmentActivity.class, "tag", "all", "orderPlanId", "");
        assertEquals(10, rows(all, 10).size());
        RecyclerView rv = all.findViewById(R.id.rclView);
        rv.scrollToPosition(9);
        // Idles the main looper so the scroll to the last row settles before the upward drag asks
        // for page 2. At least 11 rows means a second page was added to the first page's ten.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drag(all.findViewById(R.id.refreshLayout), -600);
        assertTrue(rows(all, 11).size() > 10);
    }

    @Test
    public void myWayBillTabsShowTheirLists() throws Exception {
        MyWayBillActivity a = open(MyWayBillActivity.class, "tag", "all");
        assertTrue(rows(a, 10).stream().anyMatch(r -> r.getWaybillStatus() == 0));
        LabelsView labels = a.findViewById(R.id.labels);
        // Each entry is tab index, lowest status and highest status. For example, tab 1 shows
        // statuses 1 to 2, tab 3 shows 5 to 7, and only tab 4 (status 8) shows the batch bar
        // rlClickGet.
        int[][] tabs = {{1, 1, 2}, {2, 3, 4}, {3, 5, 7}, {4, 8, 8}, {5, 9, 9}};
        for (int[] tab : tabs) {
            labels.getChildAt(tab[0]).performClick();
            Backend.await(() -> !rows(a).isEmpty() && rows(a).stream().allMatch(r -> r.getWaybillStatus() >= tab[1] && r.getWaybillStatus() <= tab[2]));
            assertEquals(tab[0] == 4 ? View.VISIBLE : View.GONE, a.findViewById(R.id.rlClickGet).getVisibility());
        }
    }

    @Test
    public void selectorFiltersOnAPickedValue() throws Exception {
        MyWayBillSelectorActivity s = open(MyWayBillSelectorActivity.class, "orderPlanId", "");
        rows(s, 10);
        // right_iv opens the filter panel llBg, and tapping the driver field starts
        // ChooseWayBillActivity for a result.
        s.findViewById(R.id.right_iv).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.llBg).getVisibility());
        s.findViewById(R.id.tvDriverName).performClick();
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        ChooseWayBillActivity choose = Robolectric.buildActivity(ChooseWayBillActivity.class, pick).setup().get();
        RecyclerView rv = choose.findViewById(R.id.rclView);
        Backend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Picks position 1 after waiting for more than one item. The chooser finishes and returns
        // the value under "content".
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(choose.isFinishing());
        Intent result = shadowOf(choose).getResultIntent();
        String driver = result.getStringExtra("content");
        // The result is delivered to the selector by hand, and the selector shows the driver in
        // the field.
        shadowOf(s).receiveResult(pick, shadowOf(choose).getResultCode(), result);
        assertEquals(driver, text(s, R.id.tvDriverName));
        s.findViewById(R.id.tv_sure).performClick();
        // Confirming filters the list to that driver and closes the panel. Adding a phone for
        // which the test expects no rows then empties the list.
        Backend.await(() -> !rows(s).isEmpty() && rows(s).stream().allMatch(r -> driver.equals(r.getDriverName())));
        assertEquals(View.GONE, s.findViewById(R.id.llBg).getVisibility());
        ((TextView) s.findViewById(R.id.etPhone)).setText("13700000009");
        s.findViewById(R.id.tv_sure).performClick();
        Backend.await(() -> rows(s).isEmpty());
    }

    @Test
    public void fastPutPleaseGoAndCancelToastAndReload() throws Exception {
        MyWayBillActivity get = open(MyWayBillActivity.class, "tag", "get");
        tap(get, find(get, "50"), R.id.tvFastPut);
        toast("成功");
        // The quick put on row 50 must set its status to "1" after the reload.
        Backend.await(() -> pos(get, "50") >= 0 && "1".equals(rows(get).get(pos(get, "50")).getStatus()));

        // The toast is reset because the next success toast has the same text as the last one, and
        // the wait could not tell them apart otherwise.
        ShadowToast.reset();
        // Cancelling row 51 needs a reason. The cancel removes the row from this tab, and the all
        // tab then shows the reason through tvCloseMessage.
        tap(get, find(get, "51"), R.id.tvCloseBill);
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.btnSaveMessage).performClick();
        toast("请输入取消原因");
        ((TextView) cancel.findViewById(R.id.etMessage)).setText("货主取消");
        cancel.findViewById(R.id.btnSaveMessage).performClick();
        toast("成功");
        Backend.await(() -> rows(get).stream().noneMatch(r -> "51".equals(r.getPickGoodsNum())));
        MyWayBillActivity all = open(MyWayBillActivity.class, "tag", "all");
        tap(all, find(all, "51"), R.id.tvCloseMessage);
        toast("货主取消");

        MyWayBillActivity wait = open(MyWayBillActivity.class, "tag", "wait");
        // The position is taken before page 2 is loaded and reused after Drive.settle, so the tap
        // relies on row 52 keeping its index.
        int at = find(wait, "52");
        ((RecyclerView) wait.findViewById(R.id.rclView)).scrollToPosition(rows(wait).size() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drag(wait.findViewById(R.id.refreshLayout), -600); // page 2 loaded: the reload starts again from page 1
        Drive.settle();
        tap(wait, at, R.id.tvPressGone);
        Dialog go = ShadowDialog.getLatestDialog();
        go.findViewById(R.id.btnSaveMessage).performClick();
        // Pressing without a reason is refused. With a reason the row leaves the wait list.
        toast("请输入原因");
        ((TextView) go.findViewById(R.id.etMessage)).setText("司机未到");
        go.findViewById(R.id.btnSaveMessage).performClick();
        toast("成功");
        Backend.await(() -> rows(wait).stream().noneMatch(r -> "52".equals(r.getPickGoodsNum())));
    }

    @Test
    public void positionAndTrackOpenTheMapScreens() throws Exception {
        MyWayBillActivity way = open(MyWayBillActivity.class, "tag", "way");
        RecordsBean row = rows(way, 1).get(0);
        // On the in-transit tab, row 0's location button opens NowAddressActivity, whose text
        // shows the delivery longitude of the same row.
        tap(way, 0, R.id.tvNowAddress);
        Backend.await(() -> shadowOf(way).peekNextStartedActivity() != null);
        NowAddressActivity now = next(way, NowAddressActivity.class);
        assertTrue(text(now, R.id.tvMapText).contains("发货地：经度 " + row.getDeliveryLongitude()));
        assertTrue(text(now, R.id.tvMapText).contains("车辆当前位置：经度 1"));

        // btnPickConfirm on the same row opens the map with the pick-up position and six track
        // points.
        tap(way, 0, R.id.btnPickConfirm);
        Backend.await(() -> shadowOf(way).peekNextStartedActivity() != null);
        MapActivity map = next(way, MapActivity.class);
        assertTrue(text(map, R.id.tvMapText).contains("提货位置：经度 " + row.getDeliveryLongitude()));
        assertTrue(text(map, R.id.tvMapText).contains("轨迹点：6 个"));
    }

    @Test
    public void detailsShowTheWaybillItsCarAndTrack() throws Exception {
        MyWayBillActivity done = open(MyWayBillActivity.class, "tag", "all");
        ((LabelsView) done.findViewById(R.id.labels)).getChildAt(5).performClick();
        // Child 5 is the tab whose rows carry status 9, as in the tab table above. The await
        // checks that row 0 is such a row before its details are opened.
        Backend.await(() -> !rows(done).isEmpty() && rows(done).get(0).getWaybillStatus() == 9);
        RecordsBean row = rows(done, 1).get(0);
        tap(done, 0, R.id.tvShowDeails);
        MyWayBillDetailsActivity d = next(done, MyWayBillDetailsActivity.class);
        // Details load after the screen starts. The wait covers both the six track points and the
        // car's current position before the fields are compared with the list row.
        Backend.await(() -> text(d, R.id.tvTrack).equals("6个轨迹点") && !text(d, R.id.tvCarNow).isEmpty());
        assertEquals(row.getWaybillNum(), text(d, R.id.tvWayBillNum));
        assertEquals(row.getDriverName() + " " + row.getDriverPhone() + " " + row.getPlateNum(), text(d, R.id.tvDriver));
        // tvNum pairs the pickGoodsNum with the receipt amount, separated by " / ".
        assertEquals(row.getPickGoodsNum() + " / " + row.getReceiptAmount(), text(d, R.id.tvNum));
        assertFalse(text(d, R.id.tvSendPoint).isEmpty());
    }
}
