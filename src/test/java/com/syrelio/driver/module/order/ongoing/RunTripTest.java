/*
 * Drives one dispatched order through the trip screen under Robolectric against a local
 * BackendServer, checking after each slide both the screen title and the order as the server
 * reports it. setUp starts the server and logs the seed account in through the app's own
 * repository, so later repository calls in the test run under that login. driveTo feeds GPS fixes,
 * slide fakes a whole swipe on the SlideView, and serverOrder reads the order back. After the last
 * slide the test follows the started OrderDetailActivity and checks that it opens the fare screen
 * once and starts nothing more in about a second of idling.
 */
package com.syrelio.driver.module.order.ongoing;

import static com.syrelio.driver.module.main.duty.DutyFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.widget.SlideView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import server.BackendServer;

/**
 * Job "run a trip": a dispatched order the driver set off for, run on the trip screen by sliding
 * arrive → passenger on board → destination, while the server's order follows; the detail then
 * opens the fare screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunTripTest {
    /**
     * One server per test, started in setUp and stopped in tearDown; the port is fixed, so each
     * test must stop it before the next one starts.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        // Both credentials pass through RandomUtil.encodeUrlSafe before reqLogin, and
        // toBlocking().first() waits for the reply, so the login is done before any test step
        // runs.
        Application.getAppComponent().userRepository().reqLogin(RandomUtil.encodeUrlSafe(BackendServer.SEED_MOBILE),
                RandomUtil.encodeUrlSafe(BackendServer.SEED_PASSWORD)).toBlocking().first();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Injects one GPS fix through the shadow LocationManager, stamped with the current wall-clock
     * time, then runs five seconds of the main looper's posted work.
     */
    private static void driveTo(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        // the location client reports every few seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Reads the order's current detail from the server through the app repository, with the flag
     * passed as true; blocking makes each assertion see the server's answer at that moment.
     */
    private static OrderEntity serverOrder(String uuid) {
        return Application.getAppComponent().orderRepository().reqOrderDetail(uuid, true).toBlocking().first();
    }

    /**
     * Fakes a complete swipe: a down, a move and an up 50 ms apart, ending at twice the view's
     * width, well past its right edge.
     */
    private static void slide(SlideView view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The touch starts at x equal to y, half the height, so near the left end: a view 100 px
        // tall is touched first at (50, 50).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth() * 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth() * 2, y, 0));
    }

    @Test
    public void slidingRunsTheTripOnTheServer() throws Exception {
        // Map.of() asks for an order with default fields; reqPickUpPas then puts it into the
        // set-off state the trip screen is opened in.
        String uuid = server.dispatchOrder(Map.of());
        Application.getAppComponent().orderRepository().reqPickUpPas(uuid, "").toBlocking().first();
        driveTo(39.9087, 116.3975);

        OrderOngoingActivity activity = Robolectric.buildActivity(OrderOngoingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderOngoingActivity.class).putExtra("ORDER_UUID", uuid))
                .setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tx_head_title);
        SlideView slideView = (SlideView) activity.findViewById(R.id.slide_view);
        // The first title shows the screen has loaded the order before any slide is made.
        waitFor(() -> "去接乘客".equals(title.getText().toString()));

        // Each slide is followed by waiting for the new title before reading the server, so the
        // read comes after the screen has moved on; the first slide must leave sub-status 220.
        slide(slideView);
        waitFor(() -> "等待中".equals(title.getText().toString()));
        assertEquals(220, (int) serverOrder(uuid).subStatus);

        slide(slideView);
        waitFor(() -> "行程中".equals(title.getText().toString()));
        assertEquals(300, (int) serverOrder(uuid).subStatus);

        // A second fix, fed before the last slide, is the position the server must store as the
        // destination: destLat is checked against 39.8652 to within 1e-6.
        driveTo(39.8652, 116.3786);
        slide(slideView);
        waitFor(activity::isFinishing);
        OrderEntity arrived = serverOrder(uuid);
        assertEquals(400, (int) arrived.subStatus);
        assertEquals(39.8652, arrived.destLat, 1e-6);
        // The trip screen may start several activities; the loop drops each started intent until
        // one whose class name ends in OrderDetailActivity, or runs out, which fails the assert
        // below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("OrderDetailActivity")) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue(next != null && uuid.equals(next.getStringExtra("ORDER_UUID")));

        // the detail reads the arrived order twice (on opening and refreshed) and opens one fare screen
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // peek waits without consuming the intent, so the get on the next line still returns it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(PriceInputActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Twenty rounds of 50 ms of looper time plus 50 ms of real sleep give background replies
        // about a second to arrive; a second fare screen started in that time fails the
        // assertNull.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
