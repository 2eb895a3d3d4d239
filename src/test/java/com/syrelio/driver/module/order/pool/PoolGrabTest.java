/*
 * Covers grabbing a pool order end to end: a server-created order appears as the first row of
 * PoolActivity, clicking it starts OrderPopupActivity with the order's uuid, and the popup's grab
 * button leads to OrderDetailActivity for the same uuid while the server reports sub-status 200.
 * setUp starts the local server, logs in over raw HTTP through login and feeds a location fix with
 * DutyFragmentTest.locate. login is public and static, takes the password as a parameter, and
 * returns the server's answer to the caller.
 */
package com.syrelio.driver.module.order.pool;

import static com.syrelio.driver.module.main.duty.DutyFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.duty.DutyFragmentTest;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.BackendServer;

/** An order the passenger books shows in the pool; grabbing it in its popup makes it the driver's and opens it. */
@RunWith(RobolectricTestRunner.class)
public class PoolGrabTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        login(server, BackendServer.SEED_PASSWORD);
        DutyFragmentTest.locate(39.908, 116.397);
    }

    /** Logs the seed driver in on the server and keeps the token where the app reads it. */
    public static JSONObject login(BackendServer server, String password) throws Exception {
        // The request is built by hand: setDoOutput makes it a POST whose body is a form with
        // mobile and password, joined as they are without escaping.
        HttpURLConnection c = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        // The whole reply body is read as UTF-8 JSON; an HTTP error status (400 or above) makes
        // getInputStream throw, so such replies come out as exceptions, not as a returned answer.
        JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // Only a body code of 200 stores the token, through RetrofitRequestTool in the app's SP
        // storage; any other code leaves the stored token unchanged, and the caller gets the
        // answer to check.
        if (answer.getIntValue("code") == 200) {
            RetrofitRequestTool.saveToken(new SP(RuntimeEnvironment.getApplication()), answer.getJSONObject("data").getString("token"));
        }
        return answer;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPoolOrderIsGrabbedInItsPopupAndOpened() throws Exception {
        // The given originAddress makes the row recognisable: the first row's start text must
        // equal it.
        String uuid = server.createOrder(Map.of("typeTimeNew", "2", "originAddress", "国贸"));

        PoolActivity pool = Robolectric.buildActivity(PoolActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) pool.findViewById(R.id.recycler_view);
        // Rows appear only once the adapter has data, so the test waits until a holder exists at
        // position 0.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("国贸", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Under Robolectric the click only records the started intent; the popup is built from
        // that intent by hand below.
        Intent popupIntent = shadowOf(pool).getNextStartedActivity();
        assertEquals(uuid, popupIntent.getStringExtra("ORDER_UUID"));

        OrderPopupActivity popup = Robolectric.buildActivity(OrderPopupActivity.class, popupIntent).setup().get();
        TextView grab = (TextView) popup.findViewById(R.id.tv_grab);
        // The test waits for the button to become enabled before it clicks.
        waitFor(grab::isEnabled);
        grab.performClick();
        waitFor(() -> shadowOf(popup).peekNextStartedActivity() != null);

        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(uuid, opened.getStringExtra("ORDER_UUID"));
        // Besides starting the detail, the popup finishes itself.
        assertTrue(popup.isFinishing());
        // the server now gives the order to this driver only, assigned and not started
        assertEquals(200, (int) Application.getAppComponent().orderRepository().reqOrderDetail(uuid, true).toBlocking().first().subStatus);
    }
}
