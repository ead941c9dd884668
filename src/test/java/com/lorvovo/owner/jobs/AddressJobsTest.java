/*
 * Drives the address screens end to end under Robolectric: a list screen opens a form, the form is
 * filled and saved, and the list is read back through its RecyclerView rows. The static helpers
 * here open activities, follow started intents and lay out lists so that row views exist. They
 * also wrap Backend.await so that a timeout names the failing wait and the latest toast, and
 * CarrierJobsTest imports them. The waits counter is shared static state, reset before each test
 * so its numbers restart at one.
 */
package com.lorvovo.owner.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.oneclickdelivery.AlwaysUseWayActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.FaHuoActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.NewChooseWayActivity;
import com.zym.map.base.entity.AddressDetail;
import com.zym.map.main.ActivityMapMainIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 54-57: delivery and receipt addresses, common routes. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
    @org.junit.Before
    public void resetWaits() {
        waits = 0;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent becomes an empty one; setup() takes the activity through create, start and
        // resume, so its views exist when it is returned.
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    /** The next screen this one started, opened with the intent it was given. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once; the class named in its component is loaded reflectively and opened with that same
        // intent, extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Row i of the list, once it shows at least n rows. */
    static View row(Activity a, int id, int n, int i) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // Waits for at least n data rows, then forces a measure and layout on each poll, because
        // view holders exist only for laid-out rows; without that,
        // findViewHolderForAdapterPosition would return null.
        until(() -> count(a, id) >= n && laid(rv));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean laid(RecyclerView rv) {
        // Width is fixed at 1080 and height is capped at 4000 pixels, which gives the list room to
        // bind its first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        // Always true, so that the layout pass can run inside the await condition.
        return true;
    }

    /**
     * Counts calls to until() within the current test, so a message such as "wait 3 timed out"
     * points to the third wait in the test body.
     */
    static int waits;

    /** Backend.await, telling which wait of the test timed out and the last toast. */
    static void until(java.util.function.BooleanSupplier c) throws InterruptedException {
        waits++;
        try {
            Backend.await(c);
        } catch (AssertionError e) {
            // The original AssertionError is replaced by one that keeps only the wait number and
            // the latest toast text.
            throw new AssertionError("wait " + waits + " timed out; last toast: " + toast());
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static int count(Activity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        // Returns -1 while no adapter is attached, so a wait for count == 0 keeps polling until
        // the screen has set its adapter and loaded an empty list.
        return ad == null ? -1 : ((BaseQuickAdapter<?, ?>) ad).getData().size(); // rows of data, not the empty view
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills the address form and picks the place through the map picker stand-in. */
    private static void fill(Activity form, String name, String addrName, double lng, double lat) throws Exception {
        type(form, R.id.etName, name);
        type(form, R.id.etUserPhone, "13912345678");
        type(form, R.id.etAddressName, addrName);
        // Tapping the address row starts the map picker; the test checks that intent and hands
        // back a result with a fixed province, city, district and street plus the given
        // coordinates.
        click(form, R.id.llAddress);
        Intent map = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityMapMainIndex.class.getName(), map.getComponent().getClassName());
        shadowOf(form).receiveResult(map, ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS,
                new Intent().putExtra(ActivityMapMainIndex.KEY_RESULT_DATA, new AddressDetail("河南省", "郑州市", "金水区", "花园路1号", lng, lat)));
        // The form's address line joins province, city and district with no separators and leaves
        // the street out.
        assertEquals("河南省郑州市金水区", ((TextView) form.findViewById(R.id.tvAddressText)).getText().toString());
    }

    @Test
    public void addEditEnableAndDeleteADeliveryAddress() throws Exception {
        Backend.login("13954000001");
        Activity list = open(NewChooseWayActivity.class, new Intent().putExtra("way", 1));
        click(list, R.id.btnNewAddress);
        Activity form = next(list);
        fill(form, "张三", "一号仓", 113.6, 34.7);
        click(form, R.id.btnSaveAddress);
        // The list is read only after the form has finished, so the save has gone through first.
        until(form::isFinishing);
        View r = row(list, R.id.rclView, 1, 0);
        // The row shows the name and the phone separated by two spaces, and the full address as
        // province, city, district and street.
        assertEquals("张三  13912345678", text(r, R.id.tvWayUser));
        assertEquals("河南省郑州市金水区花园路1号", text(r, R.id.tvWayPlace));

        r.findViewById(R.id.tvWrite).performClick(); // edit: the form comes back filled
        form = next(list);
        assertEquals("一号仓", ((TextView) form.findViewById(R.id.etAddressName)).getText().toString());
        type(form, R.id.etName, "李四");
        click(form, R.id.btnSaveAddress);
        until(form::isFinishing);
        // The edited name arrives only after a reload, so the row is fetched afresh on each poll;
        // an exception while the list is between data and layout counts as not ready yet.
        until(() -> {
            try { return text(row(list, R.id.rclView, 1, 0), R.id.tvWayUser).startsWith("李四"); } catch (Exception e) { return false; }
        });
        // Still one row: the edit changed the saved address rather than adding a second one.
        assertEquals(1, count(list, R.id.rclView));

        row(list, R.id.rclView, 1, 0).findViewById(R.id.llChooseClose).performClick(); // disable
        until(() -> {
            // After the close switch is tapped, the row shows its open switch instead.
            try { return row(list, R.id.rclView, 1, 0).findViewById(R.id.llChooseOpen).getVisibility() == View.VISIBLE; } catch (Exception e) { return false; }
        });
        row(list, R.id.rclView, 1, 0).findViewById(R.id.tvClean).performClick();
        until(() -> count(list, R.id.rclView) == 0);
    }

    @Test
    public void theAddressFormRefusesMissingFields() throws Exception {
        Backend.login("13954000002");
        Activity form = open(FaHuoActivity.class, new Intent().putExtra("name", ""));
        click(form, R.id.btnSaveAddress);
        // The form checks the phone first, then the name, then the picked place, with one toast
        // per refused tap; each later step fills only the field the last toast asked for.
        assertEquals("请输入正确手机号", toast());
        type(form, R.id.etUserPhone, "13912345678");
        click(form, R.id.btnSaveAddress);
        assertEquals("请输入收货人姓名", toast());
        type(form, R.id.etName, "王五");
        type(form, R.id.etAddressName, "二号仓");
        click(form, R.id.btnSaveAddress);
        assertEquals("请选择地址", toast());
        // None of the three taps saved anything, so the form is still open.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void addARouteBetweenTwoAddressesWithItsDistance() throws Exception {
        Backend.login("13954000003");
        Object[] res = new Object[1];
        // Saves two addresses directly, with attribution values 1 and 2 and longitudes one degree
        // apart at the same latitude; they become the two ends of the route.
        for (String[] a : new String[][]{{"1", "甲仓", "113.6"}, {"2", "乙站", "114.6"}}) {
            CarrierJobsTest.call(OkHttp.post(ServiceManager.INSTANCE.getSaveAddr()).add("name", "赵六").add("nameMobile", "13912345678")
                    .add("addrAttribution", a[0]).add("addrName", a[1]).add("province", "河南省").add("city", "郑州市")
                    .add("district", "金水区").add("detailedAddr", "一号").add("longitude", a[2]).add("latitude", "34.7"), res, new Backend.Answer<String>(res) {});
        }
        Activity list = open(AlwaysUseWayActivity.class, null);
        click(list, R.id.btnNewWay);
        Activity route = next(list);
        click(route, R.id.btnNewAddress);
        // A route cannot be saved before both of its ends are chosen.
        assertEquals("请先完善信息", toast());
        for (int id : new int[]{R.id.rlFaHuoDi, R.id.rlShouHuoDi}) {
            click(route, id);
            Activity pick = next(route);
            // Tapping the first row of each picker finishes it at once, and the route screen then
            // shows the chosen name.
            row(pick, R.id.rclView, 1, 0).performClick();
            assertTrue(pick.isFinishing());
        }
        assertEquals("甲仓", ((TextView) route.findViewById(R.id.tvFaHuoDi)).getText().toString());
        // The distance line fills in asynchronously once both ends are set.
        until(() -> ((TextView) route.findViewById(R.id.tvKillMllion)).getText().toString().endsWith("公里 高速优先"));
        click(route, R.id.btnNewAddress);
        until(route::isFinishing);
        View r = row(list, R.id.rclView, 1, 0);
        assertEquals("甲仓", text(r, R.id.tvStartWay));
        assertEquals("乙站", text(r, R.id.tvEndWay));
        // The row text is passed as the message, so a failed match shows the real distance; one
        // degree of longitude at latitude 34.7 is about 111.3 × cos 34.7° ≈ 91.5 km, hence 91.
        assertTrue(text(r, R.id.tvMillion), text(r, R.id.tvMillion).matches("91\\.\\d*公里"));
        r.findViewById(R.id.tvSetAlways).performClick();
        until(() -> {
            // Making the route the usual one hides that button on the row.
            try { return row(list, R.id.rclView, 1, 0).findViewById(R.id.tvSetAlways).getVisibility() == View.GONE; } catch (Exception e) { return false; }
        });
        row(list, R.id.rclView, 1, 0).findViewById(R.id.tvClean).performClick();
        until(() -> count(list, R.id.rclView) == 0);
    }
}
