/*
 * Tests one-click delivery and delivery by price strategy against the demo backend, always logged
 * in as the demo shipper. job31 walks step one's pickers and validation toasts, then checks the
 * Intent that opens step two and the price saved on the plan. job32 creates a plan through the API
 * and drives step two with that plan's serial, then checks the freight and measurement type stored
 * on it. job33_35 follows the strategy list to its details and then to its delivery screen.
 * planJson reads a plan's details as raw JSON for field checks.
 */
package com.lorvovo.owner.jobs;

import static com.lorvovo.owner.jobs.Drive.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.FinishBean;
import com.lorvovo.owner.bean.NewNexGoBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.oneclickdelivery.OnePieceActivity;
import com.lorvovo.owner.ui.activity.oneclickdelivery.OnePieceTwoActivity;
import com.lorvovo.owner.ui.activity.tactics.NewTacTicsActivity;
import com.lorvovo.owner.ui.activity.tactics.TacTicsDetailsActivity;
import com.lorvovo.owner.ui.activity.tactics.TacticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 31-35: one-click delivery in two steps, and delivery by price strategy. */
@RunWith(RobolectricTestRunner.class)
public class OnePieceJobsTest {
    @Before
    public void login() throws Exception {
        Backend.login(Backend.DEMO);
    }

    @Test
    public void job31_stepOnePicksGoodsCarRouteAndTimesThenOpensStepTwo() throws Exception {
        OnePieceActivity one = open(OnePieceActivity.class, null);
        View root = one.getWindow().getDecorView();
        // Waiting for the prefilled goods name means step one has loaded the last plan, so the
        // first btnGoOn is checked against a loaded form and asks for the route.
        until(() -> !text(root, R.id.tvHuoWuName).isEmpty()); // the last plan's goods and car
        click(root, R.id.btnGoOn);
        assertEquals("请选择路线", toast());
        click(root, R.id.rlHuoWu);
        pick(1); // 钢材
        assertEquals("钢材", text(root, R.id.tvHuoWuClass));
        Thread.sleep(300);
        // The goods-name list depends on the class just picked, so the click and pick are repeated
        // until that list offers the expected name.
        until(() -> { click(root, R.id.rlHuoWuName); pick(0); return text(root, R.id.tvHuoWuName).equals("螺纹钢"); });
        click(root, R.id.rlCarType);
        pick(1);
        assertEquals("厢式", text(root, R.id.tvCarType));
        click(root, R.id.rlCarLong);
        pick(2);
        assertEquals("9.6米", text(root, R.id.tvCarLong));
        click(root, R.id.rlChooseMap);
        pick(0);
        click(root, R.id.btnGoOn);
        assertEquals("请输入计划量", toast());
        type(root, R.id.etPlanNum, "40");
        type(root, R.id.etHuoWuPrice, "19.99");
        click(root, R.id.rlTimeClick);
        pick(-1);
        click(root, R.id.rlTimeClickEnd);
        pick(-1);
        click(root, R.id.btnGoOn);
        // The one-element array lets the lambda hand the started Intent out to the assertions
        // below.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started(one)) != null);
        assertEquals(OnePieceTwoActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("num").startsWith("JH"));
        assertEquals("2", next[0].getStringExtra("goodsid"));
        assertEquals("吨", next[0].getStringExtra("unit"));
        // The price typed as 19.99 is saved as 1999, so prices are stored multiplied by 100.
        assertTrue(planJson(next[0].getStringExtra("num")).contains("\"unitPriceOfGoods\":1999,"));
        // Step one finishes when a FinishBean arrives on RxBus.
        RxBus.getDefault().post(new FinishBean());
        assertTrue(one.isFinishing());
    }

    @Test
    public void job32_stepTwoSendsFreightInCentsAndThePlanIsListed() throws Exception {
        Object[] r = new Object[1];
        // Creates the plan directly: way 1, goods 1, plan quantity 25, delivery now and the
        // closing time one day later (86400000 ms is 24 hours).
        NewNexGoBean saved = call(OkHttp.post(ServiceManager.INSTANCE.getNewonSavePlan()).add("wayId", 1).add("goodsId", 1).add("planNum", "25")
                .add("deliveryTime", System.currentTimeMillis()).add("asofTime", System.currentTimeMillis() + 86400000L), r, new Backend.Answer<NewNexGoBean>(r) {});
        Activity two = open(OnePieceTwoActivity.class, extras("num", saved.getPlanSerialNum(), "goodsid", "1", "unit", "吨"));
        View root = two.getWindow().getDecorView();
        click(root, R.id.btnGoPay);
        assertEquals("请输入运费", toast());
        // A lone "." counts as no freight and gets the same toast as an empty field.
        type(root, R.id.etFreightMoney, ".");
        click(root, R.id.btnGoPay);
        assertEquals("请输入运费", toast());
        // The measurement text is filled from the fee rule, so the picker is only used after that
        // load.
        until(() -> !text(root, R.id.tvMeasureText).isEmpty()); // the fee rule's measurement
        until(() -> { click(root, R.id.rlMeasureWay); pick(2); return text(root, R.id.tvMeasureText).equals("最大值"); });
        type(root, R.id.etFreightMoney, "19.99");
        click(root, R.id.btnGoPay);
        toast("发货成功");
        assertTrue(two.isFinishing());
        // Freight typed as 19.99 comes back as 1999.0 in tab 1, and the third measurement option
        // is saved as "3".
        assertEquals(1999.0, PlanJobsTest.planIn(1, saved.getPlanSerialNum()).getFreightMoney(), 0);
        assertTrue(planJson(saved.getPlanSerialNum()).contains("\"measurementType\":\"3\""));
    }

    private static String planJson(String serial) throws InterruptedException {
        Object[] r = new Object[1];
        // The Answer type argument makes call return the response as a String.
        return call(OkHttp.get(ServiceManager.INSTANCE.getPlanDetails()).add("planSerialNum", serial), r, new Backend.Answer<String>(r) {});
    }

    @Test
    public void job33_35_strategyListDetailsAndDelivery() throws Exception {
        TacticsActivity list = open(TacticsActivity.class, null);
        RecyclerView rv = list(list.getWindow().getDecorView(), R.id.rclView, 2);
        assertEquals("京沪动力煤专线", text(row(rv, 0), R.id.tvChooseTitle));
        row(rv, 0).performClick();
        Intent details = started(list);
        assertEquals("1", details.getStringExtra("id"));

        Activity shown = open(TacTicsDetailsActivity.class, details.getExtras());
        // Strategy 1's freight is shown as 150.0 once the details have loaded.
        until(() -> text(shown.getWindow().getDecorView(), R.id.tvFreightMoney).equals("运费：150.0元"));
        click(shown.getWindow().getDecorView(), R.id.btnSend);
        // The delivery screen is opened with the extras that the details screen put on the Intent
        // it started.
        Activity deliver = open(NewTacTicsActivity.class, started(shown).getExtras());
        View root = deliver.getWindow().getDecorView();
        click(root, R.id.btnSend);
        assertEquals("请输入计划量", toast());
        type(root, R.id.etPlanNum, "50");
        click(root, R.id.btnSend);
        toast("发货成功");
        assertTrue(deliver.isFinishing());
    }
}
