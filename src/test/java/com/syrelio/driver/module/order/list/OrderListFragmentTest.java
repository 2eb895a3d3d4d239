/*
 * Robolectric tests that host the order list fragment in a bare activity, with a local backend
 * server started on port 8390 and a login done before each test. The first test fetches page 1 of
 * orders straight from the repository and checks that the fragment's rows match it. It also checks
 * that a tapped row starts the detail screen. The second test stops the server first, so the
 * fragment's load fails.
 */
package com.syrelio.driver.module.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.entity.OrderSummaryEntity;
import com.syrelio.driver.module.main.duty.DutyFragmentTest;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;

/** The order tab lists the driver's orders from the server, and a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server instance, which tearDown stops. The second test can
        // therefore stop it early to force a failed request.
        server = new BackendServer().start(8390);
        DutyFragmentTest.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rowsShowTheServersOrdersAndOpenThem() throws Exception {
        // Page 1 fetched blocking from the repository is the expected content the fragment's rows
        // are compared against.
        List<OrderSummaryEntity> orders = Application.getAppComponent().orderRepository().reqOrderList(1).toBlocking().first();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderListFragment()).commitNow();
        ViewGroup refresh = activity.findViewById(R.id.x_recycler_view);
        RecyclerView list = null;
        // The XRecyclerView is treated as a ViewGroup wrapping the real list, so its children are
        // scanned for the RecyclerView. If there were several, the last one would win.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) refresh.getChildAt(i);
        }
        // Copied into an effectively final variable because the lambdas below can only capture
        // such variables.
        RecyclerView rows = list;
        // A bound holder at position 2 means three rows are laid out, matching the size asserted
        // next.
        DutyFragmentTest.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);

        assertEquals(3, orders.size());
        // Rows keep the server's order: row i must show the origin address of order i.
        for (int i = 0; i < orders.size(); i++) {
            TextView start = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_start);
            assertEquals(orders.get(i).originAddress, start.getText().toString());
        }
        TextView status = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status);
        assertTrue(status.getText().toString().endsWith("已支付"));

        // Tapping the second row should start the detail activity carrying that order's uuid under
        // the ORDER_UUID extra.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        DutyFragmentTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orders.get(1).uuid, opened.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        server.stop();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderListFragment()).commitNow();
        XRecyclerView refresh = activity.findViewById(R.id.x_recycler_view);

        // The toast marks that the failed load was handled. Only after it appears is the refresh
        // state checked.
        DutyFragmentTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(refresh.isRefreshing());
    }
}
