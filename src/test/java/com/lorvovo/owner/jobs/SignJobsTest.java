/*
 * Drives the shipper's sign-off flows through Robolectric against the logged-in demo backend. The
 * flows covered are batch signing from the waybill list and from the selector, the receipt
 * screen's quantities, editing the received quantity, signing one waybill and rating it, and
 * listing the ratings. Each test opens real activities with the list helpers of WayBillJobsTest
 * and taps children of rows. It then polls with Backend.await until the backend's asynchronous
 * answer reaches the screen or a toast. Seeded waybills are picked by their pickGoodsNum mark, and
 * the tests check that signing removes a marked waybill from the sign list.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.WayBillJobsTest.find;
import static com.lorvovo.owner.jobs.WayBillJobsTest.next;
import static com.lorvovo.owner.jobs.WayBillJobsTest.open;
import static com.lorvovo.owner.jobs.WayBillJobsTest.pos;
import static com.lorvovo.owner.jobs.WayBillJobsTest.rows;
import static com.lorvovo.owner.jobs.WayBillJobsTest.tap;
import static com.lorvovo.owner.jobs.WayBillJobsTest.text;
import static com.lorvovo.owner.jobs.WayBillJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.ContenManageActivity;
import com.lorvovo.owner.ui.activity.ContentActivity;
import com.lorvovo.owner.ui.activity.waybill.BillLadingActivity;
import com.lorvovo.owner.ui.activity.waybill.MyWayBillActivity;
import com.lorvovo.owner.ui.activity.waybill.MyWayBillSelectorActivity;
import com.lorvovo.owner.ui.activity.waybill.ReceiptWayBillActivity;
import com.lorvovo.owner.ui.presenter.ContentPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 48-53: batch sign, receipt, quantities, sign, evaluation and its management. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {
    /**
     * Runs before each test so every one starts logged in as the demo shipper, whose seeded
     * waybills the marks refer to.
     */
    @Before
    public void login() throws Exception {
        Backend.login(Backend.DEMO);
    }

    @Test
    public void batchSignTicksConfirmsAndReloads() throws Exception {
        // rows(sing, 1) blocks until the list has loaded. The first click on btnAllGet therefore
        // meets a loaded list with nothing ticked, and it must answer with the no-selection toast.
        MyWayBillActivity sing = open(MyWayBillActivity.class, "tag", "sing");
        rows(sing, 1);
        sing.findViewById(R.id.btnAllGet).performClick();
        toast("请选择运单");
        // Ticking the checkboxes of the rows marked 40 and 41 updates the counter, so tvClickNum
        // reading 2 shows that each tick registered once.
        tap(sing, find(sing, "40"), R.id.cbItemCarCook);
        tap(sing, find(sing, "41"), R.id.cbItemCarCook);
        assertEquals("2", text(sing, R.id.tvClickNum));
        sing.findViewById(R.id.btnAllGet).performClick();
        // The batch click raises a confirm dialog. The test presses its negative button and
        // expects the success toast, so in this flow that button is the one that carries out the
        // signing.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("签收成功");
        // Success shows as a reload: both signed rows leave the list and the tick counter returns
        // to 0. All three are checked in one await because the reload arrives asynchronously.
        Backend.await(() -> pos(sing, "40") < 0 && pos(sing, "41") < 0 && "0".equals(text(sing, R.id.tvClickNum)));

        // The selector batch-signs differently. Instead of calling the backend, it starts another
        // activity and passes it the chosen waybill numbers joined by commas.
        MyWayBillSelectorActivity selector = open(MyWayBillSelectorActivity.class, "orderPlanId", "");
        ((LabelsView) selector.findViewById(R.id.labels)).getChildAt(4).performClick();
        // Waits for rlClickGet to become visible, which marks the tab switch as done, before any
        // row is ticked.
        Backend.await(() -> selector.findViewById(R.id.rlClickGet).getVisibility() == android.view.View.VISIBLE);
        tap(selector, find(selector, "42"), R.id.cbItemCarCook);
        tap(selector, find(selector, "43"), R.id.cbItemCarCook);
        selector.findViewById(R.id.btnAllGet).performClick();
        // The expected extra joins the waybill numbers of rows 42 and 43 with a comma, in that
        // order, so for numbers A and B it is "A,B".
        String both = rows(selector).get(pos(selector, "42")).getWaybillNum() + "," + rows(selector).get(pos(selector, "43")).getWaybillNum();
        assertEquals(both, shadowOf(selector).getNextStartedActivity().getStringExtra("waybillNum"));
    }

    @Test
    public void receiptShowsQuantitiesFreightAndSettlement() throws Exception {
        MyWayBillActivity sing = open(MyWayBillActivity.class, "tag", "sing");
        // The await guarantees a row with receipt amount 29.8 exists, so the loop below always
        // stops inside the list, at the first such row.
        Backend.await(() -> rows(sing).stream().anyMatch(r -> "29.8".equals(r.getReceiptAmount())));
        int i = 0;
        while (!"29.8".equals(rows(sing).get(i).getReceiptAmount())) i++;
        tap(sing, i, R.id.tvFastGet);
        // The receipt screen loads its bill after it starts, hence the await until tvFaHuoNum is
        // filled before any value is compared.
        ReceiptWayBillActivity receipt = next(sing, ReceiptWayBillActivity.class);
        Backend.await(() -> !text(receipt, R.id.tvFaHuoNum).isEmpty());
        assertEquals("30.0", text(receipt, R.id.tvFaHuoNum));
        assertEquals("29.8", text(receipt, R.id.tvShouHuoNum));
        // Only the unit suffixes and the two allowed settlement names are checked, so the freight
        // and total values themselves may vary.
        assertTrue(text(receipt, R.id.tvYunFeiNum).endsWith("元/吨"));
        assertTrue(text(receipt, R.id.tvShowPay).endsWith("元"));
        assertTrue(text(receipt, R.id.tvPayWay).matches("到货现结|周期结算"));
    }

    @Test
    public void billLadingSavesTheReceivedQuantityAndTheReceiptReloads() throws Exception {
        MyWayBillActivity sing = open(MyWayBillActivity.class, "tag", "sing");
        tap(sing, find(sing, "43"), R.id.tvFastGet);
        ReceiptWayBillActivity receipt = next(sing, ReceiptWayBillActivity.class);
        // Row 43 must show a received quantity of 43.0 before the editor is opened, so the change
        // to 42.5 below is a visible difference.
        Backend.await(() -> "43.0".equals(text(receipt, R.id.tvShouHuoNum)));
        receipt.findViewById(R.id.llShouHuoNum).performClick();
        // llShouHuoNum opens the bill-lading editor, which is prefilled with the current received
        // quantity.
        BillLadingActivity lading = next(receipt, BillLadingActivity.class);
        assertEquals("43.0", text(lading, R.id.etNum));
        ((TextView) lading.findViewById(R.id.etNum)).setText("42.5");
        Backend.await(() -> { // the save waits for the bill to load
            lading.findViewById(R.id.btnSaveNum).performClick();
            return "修改成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // The editor finishes itself on success. The receipt screen, still open, must then show
        // 42.5 without any further action by the test.
        assertTrue(lading.isFinishing());
        Backend.await(() -> "42.5".equals(text(receipt, R.id.tvShouHuoNum)));
    }

    @Test
    public void signOpensTheEvaluationWhichSendsStarsAndLabels() throws Exception {
        MyWayBillActivity sing = open(MyWayBillActivity.class, "tag", "sing");
        int i = find(sing, "42");
        // The waybill number is read before signing because the row leaves the list once signed.
        // The number is still needed for the rating intent and for the second rating screen.
        String waybill = rows(sing).get(i).getWaybillNum();
        tap(sing, i, R.id.tvFastGet);
        ReceiptWayBillActivity receipt = next(sing, ReceiptWayBillActivity.class);
        Backend.await(() -> "42.0".equals(text(receipt, R.id.tvFaHuoNum)));
        // btnQueryGet signs from the receipt screen, and the sign list, still open, drops row 42
        // after its reload.
        receipt.findViewById(R.id.btnQueryGet).performClick();
        toast("成功");
        Backend.await(() -> pos(sing, "42") < 0);
        // The rating screen is built from the intent the receipt started and is only created at
        // first. This lets the stars be set between create and start, so the later label load has
        // to follow the rating chosen then.
        ActivityController<ContentActivity> opened = Robolectric.buildActivity(ContentActivity.class, shadowOf(receipt).getNextStartedActivity()).create();
        ((RatingBar) opened.get().findViewById(R.id.rbStart)).setRating(2); // before the labels have come
        ContentActivity rate = opened.start().resume().visible().get();
        // The rating is tied to the signed waybill through the "order" extra, and two stars map to
        // the description shown.
        assertEquals(waybill, rate.getIntent().getStringExtra("order"));
        assertEquals("不满意，比较差", text(rate, R.id.tvContent));

        LabelsView labels = rate.findViewById(R.id.lvContent);
        Backend.await(() -> labels.getChildCount() > 0);
        assertEquals("货物有损", ((TextView) labels.getChildAt(0)).getText().toString()); // two stars' labels
        labels.getChildAt(0).performClick();
        labels.getChildAt(1).performClick();
        // Clicking label 1 twice selects it and then clears it, so only label 0 goes with the
        // rating. The backend check below expects one label text present and another absent.
        labels.getChildAt(1).performClick(); // taken back
        rate.findViewById(R.id.btnSendContent).performClick();
        toast("评论成功");
        assertTrue(rate.isFinishing());
        Object[] r = new Object[1];
        // Reads page 1, ten entries, of the user's ratings straight from the backend through
        // CarrierJobsTest.call, with r as the result slot shared with the Answer. The string is
        // also used as the assertion message.
        String mine = CarrierJobsTest.call(OkHttp.get(ServiceManager.INSTANCE.getManageEvaLuation()).add("pageNumber", 1).add("pageSize", 10), r, new Backend.Answer<String>(r) {}).toString();
        assertTrue(mine, mine.contains("货物有损") && !mine.contains("沟通不畅"));

        // Opens a second rating screen for the same waybill. Sending again is refused as already
        // rated, and calling the presenter directly with level "0" and no labels yields the
        // missing-level toast.
        ContentActivity again = open(ContentActivity.class, "order", waybill);
        again.findViewById(R.id.btnSendContent).performClick();
        toast("该订单已评价");
        ((ContentPresenter) again.mPresenter).evLuation(waybill, "0", "");
        toast("请选择评价等级");
    }

    @Test
    public void evaluationManagementListsMyRatings() throws Exception {
        ContenManageActivity manage = open(ContenManageActivity.class);
        RecyclerView rv = manage.findViewById(R.id.rclView);
        Backend.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The measure specs are built by OR-ing each size with EXACTLY, which gives the same value
        // as makeMeasureSpec for sizes this small. Laying out at 1080 by 1920 gives row 0 a view.
        rv.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.EXACTLY);
        rv.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) rv.getChildAt(0).findViewById(R.id.tvTimeManage)).getText().toString().startsWith("YD"));
    }
}
