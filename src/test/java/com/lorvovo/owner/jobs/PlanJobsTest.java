/*
 * Tests the plan tab and the screens its rows open, logged in as the demo shipper. Tests that
 * change a plan first make their own with newPlan, which creates a strategy delivery under review
 * (status 1), and leave the seeded plans unchanged. plans, planIn and details read the backend's
 * state through the API, so each UI action can be checked against the stored values. Several tests
 * take the first running plan (type 3) from plans as input. Other events go through RxBus:
 * ReFrePlanBean reloads the list and TopRefreBean is sent when a plan is pinned.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.CarCookPlanBean;
import com.lorvovo.owner.bean.PlanBean;
import com.lorvovo.owner.bean.ReFrePlanBean;
import com.lorvovo.owner.bean.TopRefreBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.MainActivity;
import com.lorvovo.owner.ui.activity.SendOrderActivity;
import com.lorvovo.owner.ui.activity.SendPriceActivity;
import com.lorvovo.owner.ui.activity.plan.IssCarCookChooseActivity;
import com.lorvovo.owner.ui.activity.plan.IssueOrderActivity;
import com.lorvovo.owner.ui.activity.plan.IssueOrderCarChooseActivity;
import com.lorvovo.owner.ui.activity.plan.PlanDetailsActivity;
import com.lorvovo.owner.ui.activity.plan.UpdatePlanActivity;
import com.lorvovo.owner.ui.activity.plan.WaitPieceActivity;
import com.lorvovo.owner.ui.activity.plan.WayBillCodeActivity;
import com.lorvovo.owner.ui.activity.waybill.TrackingConsignmentActivity;
import com.lorvovo.owner.ui.fragment.PlanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 20-30: the plan tab and the screens its rows open. Plans that a test changes are made by the test (a strategy delivery, status 1). */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    @Before
    public void login() throws Exception {
        Backend.login(Backend.DEMO);
    }

    @Test
    public void job20_tabsListPlansByStatusAndReloadOnReFrePlanBean() throws Exception {
        // The full activity is built so its lifecycle can be driven to destroy later in this test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PlanFragment tab = tab(main, PlanFragment.class, 2);
        View root = tab.getView();
        RecyclerView rv = list(root, R.id.rclView, 1);
        assertEquals("待审核", text(row(rv, 0), R.id.tvMessage));
        click(root, R.id.llPlanIng);
        until(() -> rows(rv) > 0 && text(row(rv, 0), R.id.tvMessage).equals("进行中"));
        // The running tab must show exactly as many rows as the API lists for type 3.
        assertEquals(plans(3).getRecords().size(), rows(rv));
        click(root, R.id.llWaitCheck);
        until(() -> text(row(rv, 0), R.id.tvMessage).equals("待审核"));
        int before = rows(rv);
        // The new plan is under review, so it belongs on the tab now shown and should appear after
        // the reload event.
        String made = newPlan();
        RxBus.getDefault().post(new ReFrePlanBean());
        // Exactly one row is added, which rules out duplicates from the reload.
        until(() -> rows(rv) == before + 1);
        boolean listed = false;
        for (int i = 0; i < rows(rv); i++) listed |= made.equals(text(row(rv, i), R.id.tvOrderNum));
        assertTrue(listed);

        // After destroy the fragment must no longer react to the event.
        main.pause().stop().destroy(); // the destroyed tab lets go of its presenter and no longer listens
        assertNull(tab.mPresenter.getView());
        newPlan();
        RxBus.getDefault().post(new ReFrePlanBean());
        // Pending work is allowed to finish before counting, so a reload by the destroyed tab
        // would show up as an extra row.
        settle();
        // The second new plan must not appear, so the count stays at before + 1.
        assertEquals(before + 1, rows(rv));
    }

    @Test
    public void job21_pinnedPlanComesFirst() throws Exception {
        newPlan();
        // The subscriber sets this flag, which shows that pinning posts a TopRefreBean.
        boolean[] posted = new boolean[1];
        RxBus.getDefault().subscribe(this, new RxBus.Callback<TopRefreBean>() {
            @Override public void onEvent(TopRefreBean e) { posted[0] = true; }
        });
        PlanFragment tab = tab(PlanFragment.class, 2);
        RecyclerView rv = list(tab.getView(), R.id.rclView, 2);
        // Asking for page 2 leaves the page-1 rows in place, so the last row below is still a
        // page-1 plan.
        pull(tab.getView(), false); // page 2 is empty; the pin reloads from page 1
        int last = rows(rv) - 1;
        String plan = text(row(rv, last), R.id.tvOrderNum);
        // The last row is pinned so that moving to the top is a visible change.
        row(rv, last).findViewById(R.id.llSetPlanTop).performClick();
        until(() -> posted[0] && text(row(rv, 0), R.id.tvOrderNum).equals(plan));
        // Unregistering keeps this test's subscriber from catching events in later tests.
        RxBus.getDefault().unregister(this);
    }

    @Test
    public void job22_dispatchToOwnCars() throws Exception {
        PlanBean.RecordsBean plan = plans(3).getRecords().get(0);
        // The plan id is passed as a String, and the freight is passed as the list returned it.
        Activity send = open(SendOrderActivity.class, extras("orderPlanId", "" + plan.getOrderPlanId(), "freightMoney", plan.getFreightMoney(), "meteringCompany", "吨"));
        View root = send.getWindow().getDecorView();
        RecyclerView cars = list(root, R.id.rclView, 1);
        type(root, R.id.etLowNum, "150");
        // A high bound of 120 below the low bound of 150 is an invalid range.
        type(root, R.id.etHighNum, "120");
        type(root, R.id.etBillNum, "1");
        click(root, R.id.btnSend);
        assertEquals("无效议价区间", toast());
        // With 160 above 150 the range is valid, so the next check is the car choice.
        type(root, R.id.etHighNum, "160");
        click(root, R.id.btnSend);
        assertEquals("请选择车辆", toast());
        row(cars, 0).findViewById(R.id.cbItemCarCook).performClick();
        click(root, R.id.btnSend);
        toast("发布成功");
        assertTrue(send.isFinishing());
    }

    @Test
    public void job23_publishToTheSourcingCentre() throws Exception {
        PlanBean.RecordsBean plan = plans(3).getRecords().get(0);
        Activity send = open(SendPriceActivity.class, extras("orderPlanId", "" + plan.getOrderPlanId(), "freightMoney", plan.getFreightMoney(), "meteringCompany", "吨"));
        View root = send.getWindow().getDecorView();
        type(root, R.id.etLowNum, "100");
        type(root, R.id.etHighNum, "150");
        type(root, R.id.etBillNum, "2");
        click(root, R.id.btnSend);
        toast("发布成功");
    }

    @Test
    public void job24_planQrCode() throws Exception {
        PlanBean.RecordsBean plan = plans(3).getRecords().get(0);
        Activity code = open(WayBillCodeActivity.class, extras("planNum", plan.getOrderPlanId()));
        until(() -> text(code.getWindow().getDecorView(), R.id.tvCodeState).equals("扫码接单：freight://plan/" + plan.getPlanSerialNum()));
    }

    @Test
    public void job25_phoneIconDials() throws Exception {
        PlanFragment tab = tab(PlanFragment.class, 2);
        RecyclerView rv = list(tab.getView(), R.id.rclView, 1);
        row(rv, 0).findViewById(R.id.llPhone).performClick();
        Intent dial = started(tab.getActivity());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone icon opens the dialer with the number of the tab's first row, without placing
        // a call.
        assertEquals("tel:13000000000", dial.getDataString());
    }

    @Test
    public void job26_updatePlanChangesFreightThenCloses() throws Exception {
        String serial = newPlan();
        Activity edit = open(UpdatePlanActivity.class, extras("planNum", serial));
        View root = edit.getWindow().getDecorView();
        // Strategy 1 sets freight at 150.0, so this value shows that the plan has loaded.
        until(() -> text(root, R.id.etFreightMoney).equals("150.0"));
        // An emptied freight field must be refused.
        type(root, R.id.etFreightMoney, "");
        click(root, R.id.btnSavePlan);
        assertEquals("请输入运费", toast());
        type(root, R.id.etFreightMoney, "64.35");
        click(root, R.id.tvDeliveryTime);
        pick(-1);
        click(root, R.id.tvAsofTime);
        pick(-1);
        click(root, R.id.btnSavePlan);
        toast("修改成功");
        // 64.35 typed is stored as 6435.0, that is, multiplied by 100.
        assertEquals(6435.0, details(serial).getFreightMoney(), 0);
        Activity again = open(UpdatePlanActivity.class, extras("planNum", serial));
        // Reopening shows the stored 6435 divided back to 64.35.
        until(() -> text(again.getWindow().getDecorView(), R.id.etFreightMoney).equals("64.35"));
        click(again.getWindow().getDecorView(), R.id.btnClosePlan);
        toast("计划已关闭");
        // A closed plan moves to tab 4 and carries status 4.
        assertEquals(4, planIn(4, serial).getStatus());
    }

    @Test
    public void job27_planDetailsShowAndClose() throws Exception {
        String serial = newPlan();
        // The order id comes from the plan's own details, so the screen shows the plan just made.
        Activity details = open(PlanDetailsActivity.class, extras("planNum", serial, "orderNum", details(serial).getOrderPlanId(), "tag", 1));
        View root = details.getWindow().getDecorView();
        // Strategy 1 gives 150.0 per 吨 and the car type 高栏.
        until(() -> text(root, R.id.tvFreightMoney).equals("150.0元/吨"));
        assertEquals("高栏", text(root, R.id.tvCarType));
        click(root, R.id.btnClosePlan);
        toast("计划已关闭");
        assertEquals(4, planIn(4, serial).getStatus());
    }

    @Test
    public void job28_grabOrderWithChosenDriversAndRipeCars() throws Exception {
        PlanBean.RecordsBean plan = plans(3).getRecords().get(0);
        CarCookPlanBean mine = details(plan.getPlanSerialNum());
        // The activity is only created, not started, so the first click happens before the plan
        // request has answered.
        ActivityController<IssueOrderActivity> opening = Robolectric.buildActivity(IssueOrderActivity.class,
                new Intent().putExtras(withData(plan.getPlanSerialNum(), mine))).create();
        // Before the plan's reply arrives, the car picker takes its car type from the plan passed
        // in.
        click(opening.get().getWindow().getDecorView(), R.id.tvCar); // before the plan's reply: the plan passed in serves
        // The expected car type comes from the serialized myData plan given to the activity.
        assertEquals(mine.getCarType(), shadowOf(opening.get()).getNextStartedActivityForResult().intent.getStringExtra("carType"));
        Activity issue = opening.start().resume().visible().get();
        View root = issue.getWindow().getDecorView();
        until(() -> !text(root, R.id.tvCarType).isEmpty());
        // Request codes 1 and 2 match the codes the pickers must return.
        choose(issue, R.id.tvCar, IssueOrderCarChooseActivity.class, 1);
        choose(issue, R.id.tvCarCookChoose, IssCarCookChooseActivity.class, 2);
        assertEquals("2辆", text(root, R.id.tvIsChooseNum));
        type(root, R.id.etLowNum, "100");
        type(root, R.id.etHighNum, "150");
        click(root, R.id.btnQueryGo);
        assertEquals("请选择时间", toast());
        click(root, R.id.tvStartTime);
        pick(-1);
        click(root, R.id.tvEndTime);
        pick(-1);
        type(root, R.id.tvBillNum, "2");
        click(root, R.id.btnQueryGo);
        Activity done = issue;
        until(done::isFinishing);
    }

    @Test
    public void job29_30_detailsOpenOffersAndWaybills() throws Exception {
        java.util.List<PlanBean.RecordsBean> running = plans(3).getRecords();
        // The list's last entry is the oldest running plan.
        PlanBean.RecordsBean plan = running.get(running.size() - 1); // the oldest: the seeded offers are on its waybill
        Activity details = open(PlanDetailsActivity.class, extras("planNum", plan.getPlanSerialNum(), "orderNum", plan.getOrderPlanId(), "tag", 3));
        View root = details.getWindow().getDecorView();
        click(root, R.id.btnWayBill);
        Intent waybills = started(details);
        assertEquals(TrackingConsignmentActivity.class.getName(), waybills.getComponent().getClassName());
        assertEquals(String.valueOf(plan.getOrderPlanId()), waybills.getStringExtra("orderPlanId"));
        click(root, R.id.btnWaitPiece);
        Intent offers = started(details);
        assertEquals(WaitPieceActivity.class.getName(), offers.getComponent().getClassName());

        Activity wait = open(WaitPieceActivity.class, offers.getExtras());
        RecyclerView rv = list(wait.getWindow().getDecorView(), R.id.rclView, 2);
        int n = rows(rv);
        // Cancelling an offer removes one row.
        row(rv, 0).findViewById(R.id.btnCancel).performClick();
        toast("已取消");
        until(() -> rows(rv) == n - 1);
        // Confirming a driver's offer clears all the remaining rows.
        row(rv, 0).findViewById(R.id.btnSure).performClick();
        toast("已确认司机报价");
        until(() -> rows(rv) == 0);
    }

    private static android.os.Bundle withData(String serial, CarCookPlanBean data) {
        // The serial goes under both planNum and planSerNum, next to the serialized plan.
        android.os.Bundle b = extras("planNum", serial, "planSerNum", serial);
        b.putSerializable("myData", data);
        return b;
    }

    /** Opens a picker as IssueOrderActivity does, ticks its first row and hands its answer back. */
    private static void choose(Activity issue, int button, Class<? extends Activity> type, int code) throws Exception {
        // The picker is started for a result, so its Intent is taken from the next
        // started-for-result record.
        click(issue.getWindow().getDecorView(), button);
        Intent intent = shadowOf(issue).getNextStartedActivityForResult().intent;
        // The picker is opened on its own with the same extras, as Robolectric does not start it.
        Activity picker = open(type, intent.getExtras());
        RecyclerView rv = list(picker.getWindow().getDecorView(), R.id.rclView, 1);
        row(rv, 0).findViewById(R.id.cbItemCarCook).performClick();
        click(picker.getWindow().getDecorView(), R.id.btnSure);
        // The picker must answer with the same code the test expects as the request code.
        assertEquals(code, shadowOf(picker).getResultCode());
        // The result is handed back to the issue screen by hand, as if the picker had returned.
        shadowOf(issue).receiveResult(intent, code, shadowOf(picker).getResultIntent());
    }

    /** A new plan under review (status 1), delivered by price strategy 1 (高栏, 150元/吨). */
    static String newPlan() throws InterruptedException {
        Object[] r = new Object[1];
        long now = System.currentTimeMillis();
        // Creates a plan of 30 by price strategy 1, delivered now and closing one day later; the
        // String answer is the new plan's serial.
        return call(OkHttp.post(ServiceManager.INSTANCE.getStrategyDeliverGoods()).add("planNum", "30").add("priceStrategyId", "1")
                .add("deliveryTime", now).add("asofTime", now + 86400000L), r, new Backend.Answer<String>(r) {});
    }

    static PlanBean plans(int type) throws InterruptedException {
        Object[] r = new Object[1];
        // Size 100 reads a tab in one page; plans past the first 100 are not seen.
        return call(OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", type).add("page", 1).add("size", 100),
                r, new Backend.Answer<PlanBean>(r) {});
    }

    static PlanBean.RecordsBean planIn(int type, String serial) throws InterruptedException {
        // Searches the tab's records for the serial; if it is missing, the AssertionError names
        // both the serial and the tab.
        for (PlanBean.RecordsBean p : plans(type).getRecords()) if (p.getPlanSerialNum().equals(serial)) return p;
        throw new AssertionError(serial + " not in tab " + type);
    }

    static CarCookPlanBean details(String serial) throws InterruptedException {
        Object[] r = new Object[1];
        // The plan details are read as CarCookPlanBean to get freight, order id and car type.
        return call(OkHttp.get(ServiceManager.INSTANCE.getPlanDetails()).add("planSerialNum", serial), r, new Backend.Answer<CarCookPlanBean>(r) {});
    }
}
