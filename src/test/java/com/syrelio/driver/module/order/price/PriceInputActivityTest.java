/*
 * Brings a dispatched order on the server into the arrived state through the app's
 * OrderRepository, then runs PriceInputActivity for it and checks what the server stores after the
 * fare is submitted. The four repository calls run in order and each blocks until its reply, so
 * each starts only after the server has answered the one before.
 */
package com.syrelio.driver.module.order.price;

import static com.syrelio.driver.module.main.duty.DutyFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.module.order.pool.PoolGrabTest;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.order.OrderRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.BackendServer;

/** At the destination the driver sends the fare; the order then waits for the passenger to pay. */
@RunWith(RobolectricTestRunner.class)
public class PriceInputActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        PoolGrabTest.login(server, BackendServer.SEED_PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theFareTypedInIsSentAndTheOrderBecomesUnpaid() throws Exception {
        String uuid = server.dispatchOrder(Map.of());
        OrderRepository orders = Application.getAppComponent().orderRepository();
        orders.reqPickUpPas(uuid, "").toBlocking().first();
        orders.reqDepart(uuid, "").toBlocking().first();
        orders.reqGetOn(uuid, 0, "").toBlocking().first();
        // reqArrive is given 12.0 and the destination as longitude then latitude, with three nulls
        // passed as they are.
        orders.reqArrive(uuid, 12.0, null, null, null, 116.3786, 39.8652, "").toBlocking().first();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceInputActivity.class).putExtra("ORDER_UUID", uuid);
        PriceInputActivity screen = Robolectric.buildActivity(PriceInputActivity.class, intent).setup().get();
        EditText fare = (EditText) screen.findViewById(R.id.et_price);
        // the fare the server computed is offered first
        waitFor(() -> fare.getText().length() > 0);
        // setText replaces the offered fare, so 58.5 is the value submitted.
        fare.setText("58.5");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(screen::isFinishing);

        OrderEntity order = orders.reqOrderDetail(uuid, true).toBlocking().first();
        assertEquals(3, (int) order.mainStatus);
        // The fare is read through orderFare, apart from the order detail, and compared to within
        // 0.001.
        assertEquals(58.5, orders.orderFare(uuid).toBlocking().first().totalFare, 0.001);
    }
}
