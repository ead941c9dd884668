/*
 * Tests the carrier screens: searching for and adding a carrier, stopping and deleting it,
 * entrusting a plan to a carrier and taking it back, closing an entrusted plan, and filtering a
 * carrier's waybills. The helpers call and newPlan set up data by sending requests directly, while
 * the screens are driven with the static helpers of AddressJobsTest. Each call clears the one-slot
 * result array, sends the request and polls until the Answer fills the slot, so requests run one
 * at a time.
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
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.PlanBean;
import com.lorvovo.owner.http.OkHttp;
import com.lorvovo.owner.ui.activity.NowAddressActivity;
import com.lorvovo.owner.ui.activity.MapActivity;
import com.lorvovo.owner.ui.activity.carrier.CarrierPlanActivity;
import com.lorvovo.owner.ui.activity.carrier.CarrierPlanDetailsActivity;
import com.lorvovo.owner.ui.activity.carrier.CarrierWayBillActivity;
import com.lorvovo.owner.ui.activity.carrier.MyCarrierActivity;
import com.lorvovo.owner.ui.activity.plan.PlanDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 58-63: my carriers, adding one, entrusting plans to a carrier and following them. */
@RunWith(RobolectricTestRunner.class)
public class CarrierJobsTest {
    @org.junit.Before
    public void resetWaits() {
        // AddressJobsTest.until numbers its waits through this shared counter, so it is reset for
        // this class's tests as well.
        AddressJobsTest.waits = 0;
    }

    /** Sends a request straight to the backend (setting up data as the platform or another screen would). */
    static Object call(OkHttp http, Object[] r, Backend.Answer<?> answer) throws Exception {
        // Cleared first, because a value left from an earlier call would end the wait at once and
        // return the old answer.
        r[0] = null;
        http.buildByJson(answer);
        until(() -> r[0] != null);
        return r[0];
    }

    /** A new plan of the logged-in shipper (two addresses, then savePlan); returns {orderPlanId, planSerialNum}. */
    static String[] newPlan() throws Exception {
        Object[] r = new Object[1];
        String[] addr = new String[2];
        // Two addresses with attribution 1 and 2 and longitudes 113 and 114; each save answers
        // with the new address id as a string.
        for (int i = 0; i < 2; i++) {
            addr[i] = (String) call(OkHttp.post(ServiceManager.INSTANCE.getSaveAddr()).add("name", "钱七").add("nameMobile", "13912345678")
                    .add("addrAttribution", i + 1).add("addrName", "仓" + i).add("province", "河南省").add("city", "郑州市")
                    .add("district", "金水区").add("detailedAddr", "一号").add("longitude", 113 + i).add("latitude", 34), r, new Backend.Answer<String>(r) {});
        }
        // The plan takes the two ids as its delivery and receipt addresses, with quantity 30, and
        // answers with its serial number.
        String serial = (String) call(OkHttp.post(ServiceManager.INSTANCE.getOnSavePlan()).add("deliveryAddrId", addr[0]).add("receiptAddrId", addr[1])
                .add("goodsId", 1).add("planNum", 30).add("freightMoney", 5000), r, new Backend.Answer<String>(r) {});
        // Reads page 1 of type 1 plans and takes the first record, which the next line checks is
        // the plan just saved.
        PlanBean.RecordsBean plan = ((PlanBean) call(OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", 1).add("page", 1).add("size", 10), r, new Backend.Answer<PlanBean>(r) {})).getRecords().get(0);
        assertEquals(serial, plan.getPlanSerialNum());
        // The numeric id becomes a string so that both values fit one array, and callers parse it
        // back with Integer.parseInt.
        return new String[]{String.valueOf(plan.getOrderPlanId()), serial};
    }

    @Test
    public void addAStopAndDeleteACarrier() throws Exception {
        Backend.login("13958000001");
        Activity list = open(MyCarrierActivity.class, null);
        click(list, R.id.right_tv);
        // Only peeked, so next() can still consume the intent; it is kept to hand the add screen's
        // result back to the list later.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        Activity add = next(list);
        type(add, R.id.etSearch, "13700009999");
        click(add, R.id.btnSearch);
        // An unknown number gets a not-found toast instead of a row.
        until(() -> "未找到该承运商".equals(toast()));
        type(add, R.id.etSearch, "13700000002");
        click(add, R.id.btnSearch);
        assertEquals("安运通运输有限公司", text(row(add, R.id.rclView, 1, 0), R.id.tvCompanyName));
        row(add, R.id.rclView, 1, 0).findViewById(R.id.btnAddCarrier).performClick();
        until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Robolectric does not pass a finished screen's result back on its own, so the list
        // receives RESULT_OK here and then shows the new carrier.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        View r = row(list, R.id.rclView, 1, 0);
        assertEquals("周安", text(r, R.id.tvName));
        // A new carrier is active, so its button offers to stop it; after the tap the button
        // offers to enable it.
        assertEquals("停用", text(r, R.id.btnStop));
        r.findViewById(R.id.btnStop).performClick();
        until(() -> {
            try { return "启用".equals(text(row(list, R.id.rclView, 1, 0), R.id.btnStop)); } catch (Exception e) { return false; }
        });
        row(list, R.id.rclView, 1, 0).findViewById(R.id.btuDelete).performClick();
        until(() -> count(list, R.id.rclView) == 0);
    }

    @Test
    public void entrustAPlanToACarrierAndTakeItBack() throws Exception {
        Backend.login("13958000002");
        Object[] r = new Object[1];
        // Adds carrier 3 to this shipper first, so that the entrust screen has a carrier to list.
        call(OkHttp.post(ServiceManager.INSTANCE.getSaveShipperAddsCarrier()).add("carrierId", 3), r, new Backend.Answer<String>(r) {});
        String[] plan = newPlan();
        // planNum carries the serial number and orderNum carries the numeric plan id.
        Intent intent = new Intent().putExtra("planNum", plan[1]).putExtra("orderNum", Integer.parseInt(plan[0])).putExtra("tag", 3);
        Activity details = open(PlanDetailsActivity.class, intent);
        click(details, R.id.btnWeiPai);
        Activity weiPai = next(details);
        View carrier = row(weiPai, R.id.rclView, 1, 0);
        assertEquals("吴鑫", text(carrier, R.id.tvName));
        carrier.findViewById(R.id.btnQueryWeiTuo).performClick();
        // The picker finishes once entrusting is done, and only then is the success toast checked.
        until(weiPai::isFinishing);
        assertEquals("委托成功", toast());

        Activity plans = open(CarrierPlanActivity.class, new Intent().putExtra("carrierId", 3));
        row(plans, R.id.rclView, 1, 0).findViewById(R.id.tvBackPlan).performClick();
        // Taking the plan back must both show the success toast and empty this carrier's plan
        // list, and both are polled together.
        until(() -> "收回成功".equals(toast()) && count(plans, R.id.rclView) == 0);
    }

    @Test
    public void closeAnEntrustedPlanFromItsDetails() throws Exception {
        Backend.login("13958000003");
        String[] plan = newPlan();
        Object[] r = new Object[1];
        // Sends the take-back request directly with status 1 for carrier 1, which puts the plan on
        // that carrier's list, as the row wait below confirms.
        call(OkHttp.get(ServiceManager.INSTANCE.getConsignorTakeBackPlan()).add("status", 1).add("orderPlanId", plan[0]).add("carrierId", 1), r, new Backend.Answer<String>(r) {});
        Activity plans = open(CarrierPlanActivity.class, new Intent().putExtra("carrierId", 1));
        // Opened before the details screen and left alive, so that its reload after the close can
        // be seen.
        row(plans, R.id.rclView, 1, 0);
        Activity details = open(CarrierPlanDetailsActivity.class, new Intent().putExtra("planSerialNum", plan[1])
                .putExtra("orderPlanId", Integer.parseInt(plan[0])).putExtra("carrierId", 1));
        // The plan info has loaded once it shows the quantity 30 set in newPlan.
        until(() -> ((TextView) details.findViewById(R.id.tvPlanInfo)).getText().toString().contains("数量：30"));
        click(details, R.id.btnClosePlan);
        until(details::isFinishing);
        assertEquals("关闭成功", toast());
        until(() -> count(plans, R.id.rclView) == 0); // the list reloads on ReFreCarrierPlanBean
    }

    @Test
    public void aCarriersWaybillsWithPositionAndTrack() throws Exception {
        Backend.login(Backend.DEMO);
        Object[] r = new Object[1];
        // A type 6 query for carrier 1 under the demo account; its first record supplies the plan
        // id for the waybill screen.
        PlanBean.RecordsBean plan = ((PlanBean) call(OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", 6).add("page", 1)
                .add("size", 10).add("carrierId", 1), r, new Backend.Answer<PlanBean>(r) {})).getRecords().get(0);
        Activity bills = open(CarrierWayBillActivity.class, new Intent().putExtra("carrierId", 1).putExtra("orderPlanId", plan.getOrderPlanId()));
        String num = text(row(bills, R.id.rclView, 1, 0), R.id.tvWayBillNum);
        click(bills, R.id.right_tv); // filter by one of this plan's waybill numbers
        // Peeked and kept for the same reason as in addAStopAndDeleteACarrier: the filter's result
        // has to be delivered by hand.
        Intent filter = shadowOf(bills).peekNextStartedActivity();
        Activity choose = next(bills);
        row(choose, R.id.rclView, 1, 0).performClick();
        // Tapping a row sets the choice screen's result at once, with the waybill number under
        // content, and it matches the first bill's number.
        assertEquals(num, shadowOf(choose).getResultIntent().getStringExtra("content"));
        shadowOf(bills).receiveResult(filter, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // Filtering by that number leaves exactly one waybill.
        until(() -> count(bills, R.id.rclView) == 1);
        row(bills, R.id.rclView, 1, 0).findViewById(R.id.tvNowAddress).performClick();
        // The screen starts only after an asynchronous step, so the test polls with peek and
        // consumes the intent once it exists.
        until(() -> shadowOf(bills).peekNextStartedActivity() != null);
        assertEquals(NowAddressActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
        row(bills, R.id.rclView, 1, 0).findViewById(R.id.tvWayShow).performClick();
        until(() -> shadowOf(bills).peekNextStartedActivity() != null);
        assertEquals(MapActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
    }
}
