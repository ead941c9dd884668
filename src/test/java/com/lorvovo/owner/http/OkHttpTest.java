/*
 * Checks that the HTTP wrapper turns each JSON answer into the type named by the callback's
 * generic argument. The first answer becomes a list of carrier beans, and the second a paged plan
 * bean whose records are typed too. Each request writes its parsed answer into the shared one-slot
 * array, and the test polls that slot until it is filled.
 */
package com.lorvovo.owner.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.api.ServiceManager;
import com.lorvovo.owner.bean.MyCarrierBean;
import com.lorvovo.owner.bean.PlanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The HTTP layer resolves the callback's type: a List of beans, and a page bean with nested records. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpTest {
    @Test
    public void parsesListsAndPagesFromTheBackend() throws Exception {
        Backend.login(Backend.DEMO);
        Object[] result = new Object[1];

        // The empty braces make an anonymous subclass, so the List<MyCarrierBean> type argument
        // stays readable at run time from its generic superclass.
        OkHttp.post(ServiceManager.INSTANCE.getFindShipperAddsCarrier()).buildByJson(new Backend.Answer<List<MyCarrierBean>>(result) {});
        Backend.await(() -> result[0] != null);
        List<?> carriers = (List<?>) result[0];
        assertFalse(carriers.isEmpty());
        assertTrue(carriers.get(0) instanceof MyCarrierBean);

        // Cleared so the next wait cannot pass on the carrier list left over from the first
        // request.
        result[0] = null;
        OkHttp.get(ServiceManager.INSTANCE.getFindPlanType()).add("type", 3).add("page", 1).add("size", 10)
                .buildByJson(new Backend.Answer<PlanBean>(result) {});
        Backend.await(() -> result[0] != null);
        PlanBean page = (PlanBean) result[0];
        assertFalse(page.getRecords().isEmpty());
        assertTrue(page.getRecords().get(0).getPlanSerialNum().length() > 0);
    }
}
