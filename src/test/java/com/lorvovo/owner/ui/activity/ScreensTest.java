/*
 * Launches the app's start screen, then every activity the manifest declares, under Robolectric,
 * and checks that each one builds and shows content. The second test first fetches a real plan and
 * waybill from the backend through OkHttp. It then uses their serial, id and waybill number as the
 * extras those screens read. Each class name maps to the Bundle its callers pass, and the map size
 * is checked against the manifest's activity count, so adding an activity without an entry here
 * fails the test. Each screen is then created, resumed, given time for background answers and
 * checked for content.
 */
package com.lorvovo.owner.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.Start;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.CarCookPlanBean;
import com.lorvovo.owner.bean.PlanBean;
import com.lorvovo.owner.bean.WayBillBean;
import com.lorvovo.owner.http.OkHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Every activity in the manifest opens, with the extras its caller passes, and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void theStartShowsTheAgreementAndThePhoneLogin() throws Exception {
        Activity start = Start.launch();
        assertTrue(start instanceof LoginStartActivity);
        // The cast fails only if the view under cbUser is not a CheckBox; assertNotNull catches a
        // layout that lacks that id.
        assertNotNull((CheckBox) start.findViewById(R.id.cbUser));
        // The label is compared as literal text, so changing the button's string in the layout or
        // resources breaks this check.
        assertEquals("手机号登录", ((android.widget.TextView) start.findViewById(R.id.btnPhone)).getText().toString());
    }

    @Test
    public void everyScreenOpensWithItsCallersExtras() throws Exception {
        Backend.login(Backend.DEMO);
        // A one-slot array, because the anonymous Answer and the await lambda can share a value
        // only through an effectively final reference; it holds each answer in turn.
        Object[] result = new Object[1];
        // Asks for the first page of type-3 plans, ten per page; get(0) below throws if that page
        // is empty, so the backend must hold at least one plan.
        OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", 3).add("page", 1).add("size", 10)
                .buildByJson(new Backend.Answer<PlanBean>(result) {});
        Backend.await(() -> result[0] != null);
        PlanBean.RecordsBean plan = ((PlanBean) result[0]).getRecords().get(0);
        // Cleared so the next await waits for the waybill answer instead of returning at once on
        // the plan still stored here.
        result[0] = null;
        // Same pattern as the plan fetch, posted with an empty type; the first waybill's number
        // feeds every waybill screen below, so at least one waybill must exist.
        OkHttp.post(ServiceManager.INSTANCE.getFindWayBill()).add("type", "").add("page", 1).add("size", 10)
                .buildByJson(new Backend.Answer<WayBillBean>(result) {});
        Backend.await(() -> result[0] != null);
        String waybill = ((WayBillBean) result[0]).getRecords().get(0).getWaybillNum();
        String serial = plan.getPlanSerialNum(), planId = String.valueOf(plan.getOrderPlanId());

        // Insertion order decides the order in which screens open. Putting a name twice replaces
        // its Bundle without adding an entry, so the count checked later stays at one per class.
        // For example, plan.IssueOrderActivity gets an empty Bundle in the loop and later the
        // issue extras.
        Map<String, Bundle> screens = new LinkedHashMap<>();
        String p = "com.lorvovo.owner.ui.activity.";
        for (String name : new String[]{"LoginStartActivity", "LoginActivity", "MainActivity", "MessageManageActivity",
                "ImporTantActivity", "SeetingActivity", "IdeaActivity", "BillStatusActivity", "CancleUserActivity",
                "ContenManageActivity", "SystemNoticeActivity", "TradeAlertActivity", "bill.BillManageActivity",
                "attestation.EnterPriseAttesActivity", "attestation.OwnerAttesActivity", "attestation.OwnerOrganActivity",
                "carcook.CarCodePlanActivity", "carrier.MyCarrierActivity", "wallet.OwnerWalletActivity",
                "wallet.BusinessPayActivity", "wallet.BillDetailsActivity", "wallet.PasswordActivity",
                "wallet.SetPassWordActivity", "wallet.BankListActivity", "wallet.LiquidationActivity",
                "wallet.LiquiDationIngActivity", "wallet.IcePayOrderActivity", "wallet.WaitPayOrderActivity",
                "wallet.FindPasswordActivity", "wallet.UpdatePassWordActivity", "oneclickdelivery.OnePieceActivity",
                "oneclickdelivery.ChooseAttesActivity", "oneclickdelivery.AlwaysUseWayActivity", "plan.IssueOrderActivity"}) {
            screens.put(p + name, new Bundle());
        }
        screens.put(p + "VerificationActivity", extras("phone", Backend.DEMO));
        screens.put(p + "WebActivity", extras("url", "about:blank"));
        screens.put(p + "AboutUsActivity", extras("url", "about:blank"));
        screens.put(p + "ContentActivity", extras("order", waybill));
        Bundle map = new Bundle();
        map.putSerializable("car", new ArrayList<>());
        map.putString("tag", "2");
        screens.put(p + "MapActivity", map);
        // The types are mixed: s and t go in as strings, cart and cars as doubles. Each must match
        // the getter the screen uses, since a Bundle returns the getter's default on a type
        // mismatch.
        Bundle now = extras("s", "113.6", "t", "34.7");
        now.putDouble("cart", 34.8);
        now.putDouble("cars", 113.7);
        screens.put(p + "NowAddressActivity", now);
        // One Bundle serves two screens; putExtras copies its entries into each Intent, so both
        // launches get the same values.
        Bundle send = extras("orderPlanId", planId, "freightMoney", "15000", "meteringCompany", "吨");
        screens.put(p + "SendOrderActivity", send);
        screens.put(p + "SendPriceActivity", send);
        screens.put(p + "waybill.MyWayBillActivity", extras("tag", "all"));
        screens.put(p + "waybill.TrackingConsignmentActivity", extras("tag", "way", "orderPlanId", planId));
        screens.put(p + "waybill.MyWayBillSelectorActivity", extras("orderPlanId", planId));
        screens.put(p + "waybill.ReceiptWayBillActivity", extras("waybillNum", waybill, "pickGoodsNum", "30", "receiptAmount", "30"));
        screens.put(p + "waybill.MyWayBillDetailsActivity", extras("waybillNum", waybill));
        screens.put(p + "waybill.BillLadingActivity", extras("waybillNum", waybill, "tag", "1", "num", "30", "unit", "吨"));
        Bundle type = new Bundle();
        type.putInt("type", 1);
        screens.put(p + "waybill.ChooseWayBillActivity", type);
        screens.put(p + "bill.ChooseOpenBillActivity", type);
        screens.put(p + "bill.OpenBillActivity", extras("goodsName", "", "wayName", ""));
        screens.put(p + "bill.BillHeadActivity", new Bundle());
        screens.put(p + "bill.BillHistoryActivity", new Bundle());
        screens.put(p + "bill.BillListActivity", extras("orderBillNum", ""));
        screens.put(p + "plan.UpdatePlanActivity", extras("planNum", serial));
        Bundle details = extras("planNum", serial);
        details.putInt("orderNum", plan.getOrderPlanId());
        details.putInt("tag", 3);
        screens.put(p + "plan.PlanDetailsActivity", details);
        // Here planNum is an int holding the plan id, unlike the other plan screens, where planNum
        // is the serial string.
        Bundle code = new Bundle();
        code.putInt("planNum", plan.getOrderPlanId());
        screens.put(p + "plan.WayBillCodeActivity", code);
        screens.put(p + "plan.IssueOrderCarChooseActivity", extras("planNum", serial, "carType", "高栏"));
        screens.put(p + "plan.IssCarCookChooseActivity", extras("planNum", serial));
        // Replaces the empty Bundle from the first loop; myData is a fresh CarCookPlanBean with
        // nothing set.
        Bundle issue = extras("planNum", serial, "planSerNum", serial);
        issue.putSerializable("myData", new CarCookPlanBean());
        screens.put(p + "plan.IssueOrderActivity", issue);
        screens.put(p + "wallet.PayCodeActivity", extras("url", "about:blank", "money", "100"));
        // carrierId 1 is a fixed value, not one taken from the backend; the four carrier screens
        // share this Bundle.
        Bundle carrier = new Bundle();
        carrier.putInt("carrierId", 1);
        carrier.putInt("orderPlanId", plan.getOrderPlanId());
        carrier.putString("planSerialNum", serial);
        screens.put(p + "carrier.CarrierPlanActivity", carrier);
        screens.put(p + "carrier.CarrierPlanDetailsActivity", carrier);
        screens.put(p + "carrier.CarrierWayBillActivity", carrier);
        screens.put(p + "carrier.WeiPaiCarrierActivity", carrier);
        for (String name : new String[]{"carrier.AddCarrierActivity", "wallet.AddBankActivity", "wallet.ComPanyAddBankActivity", "wallet.OwnerPayActivity"}) {
            screens.put(p + name, new Bundle());
        }
        Bundle way = new Bundle();
        way.putInt("way", 1);
        screens.put(p + "oneclickdelivery.NewChooseWayActivity", way);
        screens.put(p + "oneclickdelivery.ChooseWayActivity", way);
        Bundle address = extras("name", "");
        address.putInt("way", 1);
        screens.put(p + "oneclickdelivery.FaHuoActivity", address);
        screens.put(p + "oneclickdelivery.ShouHuoActivity", address);
        Bundle route = new Bundle();
        route.putSerializable("value", null);
        screens.put(p + "oneclickdelivery.UpdateAlwaysActivity", route);
        screens.put(p + "oneclickdelivery.OnePieceTwoActivity", extras("num", serial, "goodsid", "1", "unit", "吨"));
        screens.put(p + "carcook.CarCookSelectorActivity", new Bundle());
        screens.put(p + "carcook.CarCookOrderActivity", extras("ripeCarId", "T01"));
        screens.put(p + "plan.WaitPieceActivity", extras("orderPlanId", planId));
        screens.put(p + "tactics.TacticsActivity", new Bundle());
        screens.put(p + "tactics.TacTicsDetailsActivity", extras("id", "1"));
        screens.put(p + "tactics.NewTacTicsActivity", extras("id", "1"));

        // Counts the activities the manifest declares for the app's package, read through the
        // package manager with GET_ACTIVITIES.
        int declared = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.lorvovo.owner", android.content.pm.PackageManager.GET_ACTIVITIES).activities.length;
        assertEquals(declared - 1, screens.size()); // the map picker stand-in is the library's, not the app's
        for (Map.Entry<String, Bundle> screen : screens.entrySet()) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getKey()).putExtras(screen.getValue());
            @SuppressWarnings("unchecked")
            Class<Activity> type2 = (Class<Activity>) Class.forName(screen.getKey());
            // setup() runs create, start, postCreate and resume and makes the activity visible, so
            // an exception in any of them ends the test.
            Activity activity = Robolectric.buildActivity(type2, intent).setup().get();
            // Ten rounds of running queued main-thread work with 20 ms pauses, about 200 ms in
            // all, let answers from background requests post back and bind; slower answers are not
            // waited for.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // If the layout has a basic_view frame, that frame must hold at least one child;
            // screens without it need only a decor view. The failure message is the class name.
            ViewGroup frame = activity.findViewById(R.id.basic_view);
            assertTrue(screen.getKey(), frame == null ? activity.getWindow().getDecorView() != null : frame.getChildCount() > 0);
        }
    }

    /**
     * Takes alternating keys and values, all stored as strings: extras("tag", "way",
     * "orderPlanId", planId) gives two entries. An odd count throws on the last key's missing
     * value.
     */
    private static Bundle extras(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return bundle;
    }
}
