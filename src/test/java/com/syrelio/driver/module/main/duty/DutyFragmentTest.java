/*
 * Tests DutyFragment, hosted in a bare FragmentActivity, against a BackendServer on port 8390.
 * Before each test the seed driver is logged in through the app's own UserRepository and a GPS
 * last-known location is set. The static helpers are used elsewhere too: StartJobsTest uses
 * locate, and ForgotPasswordTest uses waitFor. The server's duty state is read through
 * DutyRepository.reqDutyStatus(true), blocking on the first emission. Pushed orders reach the
 * fragment as OrderEvent objects posted on the default EventBus.
 */
package com.syrelio.driver.module.main.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.socket.SocketPushContent;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The duty bar going on and off duty against the stand-in server, and pushed orders popping up. */
@RunWith(RobolectricTestRunner.class)
public class DutyFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        login();
        locate(39.908, 116.397);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the seed driver in. */
    public static void login() {
        // Mobile and password go through RandomUtil.encodeUrlSafe before reqLogin.
        // toBlocking().first() waits on the test thread for the answer, so the login has finished
        // when setUp goes on.
        Application.getAppComponent().userRepository().reqLogin(RandomUtil.encodeUrlSafe(BackendServer.SEED_MOBILE),
                RandomUtil.encodeUrlSafe(BackendServer.SEED_PASSWORD)).toBlocking().first();
    }

    /** The phone's last known position. */
    public static void locate(double lat, double lng) {
        // Builds a GPS reading stamped with the current time and sets it as the GPS provider's
        // last known location, so code that asks for it gets these coordinates without any
        // location updates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes up to 200 passes, each advancing the looper clock 50 ms and sleeping 50 ms, for
        // about 10 seconds in all; it ends early once the condition holds. The final assertTrue
        // checks once more, so a timeout fails the test instead of letting it go on.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void goingOnAndOffDutyChangesTheBarAndTheServer() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DutyFragment()).commitNow();
        TextView onDuty = activity.findViewById(R.id.tv_on_duty);
        TextView offDuty = activity.findViewById(R.id.tv_off_duty);
        DutyRepository duty = Application.getAppComponent().dutyRepository();

        onDuty.performClick();
        waitFor(() -> activity.getString(R.string.duty_listening).equals(onDuty.getText().toString()));
        assertEquals(View.VISIBLE, offDuty.getVisibility());
        // reqDutyStatus(true) asks the server directly, so this checks the server's state rather
        // than the bar's text.
        assertEquals("2", duty.reqDutyStatus(true).toBlocking().first());

        offDuty.performClick();
        waitFor(() -> offDuty.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.duty_on), onDuty.getText().toString());
        // After going off duty, the on-duty button is enabled again and shows duty_on.
        assertTrue(onDuty.isEnabled());
        assertEquals("1", duty.reqDutyStatus(true).toBlocking().first());
    }

    @Test
    public void aPoolOrderPushedAfterAnOffDutyDispatchPopsUp() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DutyFragment()).commitNow();
        long resumed = System.currentTimeMillis();
        // The probe compares against wall-clock time, so the delay comes from waitFor's own sleeps
        // while the looper keeps running.
        waitFor(() -> System.currentTimeMillis() - resumed > 2500); // the queue check after resume has run

        // a dispatch while off duty shows no popup
        EventBus.getDefault().post(new OrderEvent(2001, push(server.dispatchOrder(null))));
        TextView onDuty = activity.findViewById(R.id.tv_on_duty);
        // The driver goes on duty after the dispatch. The next assertion shows the earlier
        // off-duty dispatch does not open a popup afterwards either.
        onDuty.performClick();
        waitFor(() -> activity.getString(R.string.duty_listening).equals(onDuty.getText().toString()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // createOrder makes an order for the pool, and event code 2000 carries its uuid. The popup
        // Intent must carry that same uuid as ORDER_UUID.
        String pooled = server.createOrder(null);
        EventBus.getDefault().post(new OrderEvent(2000, push(pooled)));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(pooled, popup.getStringExtra("ORDER_UUID"));
    }

    /**
     * Only orderUuid is set on the push content; every other field keeps its default.
     */
    private static SocketPushContent push(String orderUuid) {
        SocketPushContent push = new SocketPushContent();
        push.orderUuid = orderUuid;
        return push;
    }
}
