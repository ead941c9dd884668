/*
 * Tests the ripe-car tab of the demo shipper, which has three seeded ripe cars. The tests cover
 * the list with its refresh and paging, the cargo filter, sending ticked cars onto a running plan,
 * each car's orders and the shipper's QR code. Screens started from the tab are checked by their
 * started Intents and then opened on their own with those extras. runningPlan fetches a running
 * plan's serial for the dispatch test, and waitStarted waits for an Intent that is started later.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.PlanBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.carcook.CarCodePlanActivity;
import com.lorvovo.owner.ui.activity.carcook.CarCookOrderActivity;
import com.lorvovo.owner.ui.activity.carcook.CarCookSelectorActivity;
import com.lorvovo.owner.ui.fragment.CarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 15-19: the ripe-car tab. The demo shipper has three ripe cars (T01 动力煤 北京-上海, T02 螺纹钢, T04 小麦). */
@RunWith(RobolectricTestRunner.class)
public class RipeCarJobsTest {
    @Before
    public void login() throws Exception {
        Backend.login(Backend.DEMO);
    }

    @Test
    public void job15_tabListsRipeCarsRefreshesAndPages() throws Exception {
        CarFragment tab = tab(CarFragment.class, 1);
        // All three seeded cars must be listed, with T01 (北京-上海, 李师傅) first.
        RecyclerView rv = list(tab.getView(), R.id.rclView, 3);
        assertEquals("北京市-上海市", text(row(rv, 0), R.id.tvCarCookAddress));
        assertTrue(text(row(rv, 0), R.id.tvCarCookUser).contains("李师傅"));
        // Page 2 is empty, so loading more keeps the three rows; a refresh reloads the same three.
        pull(tab.getView(), false); // page 2 is empty: the three rows stay
        until(() -> rows(rv) == 3);
        pull(tab.getView(), true);
        until(() -> rows(rv) == 3);
        click(tab.getView(), R.id.btnChoosePlan);
        // Choosing a plan with no car ticked is refused.
        assertEquals("请选择车辆", toast());
    }

    @Test
    public void job16_filterListsOnlyMatchingCars() throws Exception {
        CarFragment tab = tab(CarFragment.class, 1);
        click(tab.getView(), R.id.btnSelector);
        assertEquals(CarCookSelectorActivity.class.getName(), started(tab.getActivity()).getComponent().getClassName());
        // The selector is opened separately, as Robolectric only records the start.
        Activity selector = open(CarCookSelectorActivity.class, null);
        RecyclerView cargo = list(selector.getWindow().getDecorView(), R.id.rclCargoName, 3);
        // The first cargo entry, 动力煤, matches only one car.
        row(cargo, 0).findViewById(R.id.rlCarCookSelector).performClick(); // 动力煤
        click(selector.getWindow().getDecorView(), R.id.btnSure);
        RecyclerView cars = selector.findViewById(R.id.rclView);
        until(() -> rows(cars) == 1);
        assertEquals("动力煤", text(row(cars, 0), R.id.tvCarCookPiece));
    }

    @Test
    public void job17_chosenCarsGetWaybillsOnAPlan() throws Exception {
        CarFragment tab = tab(CarFragment.class, 1);
        RecyclerView rv = list(tab.getView(), R.id.rclView, 3);
        row(rv, 0).findViewById(R.id.cbItemCarCook).performClick();
        // The tick counter shows one chosen car.
        assertEquals("1", text(tab.getView(), R.id.tvClickNum));
        click(tab.getView(), R.id.btnChoosePlan);
        Intent next = waitStarted(tab.getActivity());
        // The first row's car id T01 is passed on to the plan chooser.
        assertEquals("T01", next.getStringExtra("ripeTranIds"));

        Activity choose = open(CarCodePlanActivity.class, next.getExtras());
        // The plan number typed is the serial of a running plan from the API.
        type(choose.getWindow().getDecorView(), R.id.etPlanNum, runningPlan());
        click(choose.getWindow().getDecorView(), R.id.btnQueryPlan);
        // The plan's info is loaded when it contains "车型"; saving is only tried after that.
        until(() -> text(choose.getWindow().getDecorView(), R.id.tvPlanInfo).contains("车型"));
        click(choose.getWindow().getDecorView(), R.id.btnSave);
        toast("派单成功");
        assertTrue(choose.isFinishing());

        // With no extras and no query, saving must ask for a plan query first.
        Activity bare = open(CarCodePlanActivity.class, null); // as the waybill and bill screens open it
        click(bare.getWindow().getDecorView(), R.id.btnSave);
        assertEquals("请先查询计划", toast());
    }

    @Test
    public void job18_carRowShowsItsOrdersAndLeadsToAPlan() throws Exception {
        CarFragment tab = tab(CarFragment.class, 1);
        RecyclerView rv = list(tab.getView(), R.id.rclView, 3);
        row(rv, 0).performClick();
        Intent next = started(tab.getActivity());
        assertEquals(CarCookOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity orders = open(CarCookOrderActivity.class, next.getExtras());
        RecyclerView list = list(orders.getWindow().getDecorView(), R.id.rclView, 1);
        String plan = text(row(list, 0), R.id.tvCarCookOrderNum);
        // Plan serial numbers begin with "JH".
        assertTrue(plan.startsWith("JH"));
        row(list, 0).findViewById(R.id.btnChoosePlan).performClick();
        Intent choose = started(orders);
        // The chooser gets both the order's plan number and the car it came from.
        assertEquals(plan, choose.getStringExtra("planNum"));
        assertEquals("T01", choose.getStringExtra("ripeTranIds"));
    }

    @Test
    public void job19_myQrCodeIsShown() throws Exception {
        CarFragment tab = tab(CarFragment.class, 1);
        click(tab.getView(), R.id.btnMyCode);
        until(() -> text(tab.getView(), R.id.tvMyCode).contains("freight://shipper/"));
    }

    /**
     * Repeats started until it returns an Intent, for screens that are started only after some
     * waiting.
     */
    private static Intent waitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started(activity)) != null);
        return next[0];
    }

    static String runningPlan() throws InterruptedException {
        Object[] r = new Object[1];
        // Reads the first page of running plans (type 3, size 10).
        PlanBean plans = call(OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", 3).add("page", 1).add("size", 10),
                r, new Backend.Answer<PlanBean>(r) {});
        // Takes the first running plan; with none listed, get(0) throws and the calling test
        // fails.
        return plans.getRecords().get(0).getPlanSerialNum();
    }
}
