/*
 * Runs the order jobs from OrderDetailActivity against a BackendServer: depart, cancel with a
 * reason, complain, cash then wallet payment, and repeated passenger-cancel pushes. setUp logs in
 * through the app's UserRepository, keeps the OrderRepository for direct calls, and fixes a device
 * position. Tests move orders forward with repository calls, open the detail with openDetail, and
 * tap through dialogs and screens. started checks and takes each recorded navigation. onServer
 * reads the order back from the server to confirm the state change.
 */
package com.syrelio.driver.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.duty.DutyFragmentTest;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.data.entity.ComplainResultEntity;
import com.syrelio.driver.data.entity.OrderEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.socket.SocketPushContent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The order jobs from the order's detail: see and depart, cancel, complain, take cash and pay it from the wallet,
 * and the passenger's cancel pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private BackendServer server;
    private OrderRepository orders;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        // Logs in through the app's own repository, so the token is stored where the repositories
        // read it; both credentials go through RandomUtil.encodeUrlSafe first.
        Application.getAppComponent().userRepository().reqLogin(RandomUtil.encodeUrlSafe(BackendServer.SEED_MOBILE),
                RandomUtil.encodeUrlSafe(BackendServer.SEED_PASSWORD)).toBlocking().first();
        // Used both to move orders on and, via onServer, to read their state back.
        orders = Application.getAppComponent().orderRepository();
        // Fixes the device position before any screen opens.
        DutyFragmentTest.locate(39.908, 116.397);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits on a boolean rather than returning a value: up to 200 rounds of 50 ms looper time plus
     * 50 ms sleep, about 10 s, then assertTrue fails if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks, then runs whatever the click queued on the main looper.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * peek waits without taking the intent; get then removes it, so the next call sees the next
     * start, and the target class name is checked.
     */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Blocks for the first answer from the repository, giving the order's current state on the
     * server.
     */
    private OrderEntity onServer(String uuid) {
        return orders.reqOrderDetail(uuid, true).toBlocking().first();
    }

    /** A dispatched order (2/200), moved by the driver's own calls to waiting at pickup (220). */
    private String waitingAtPickup() {
        String uuid = server.dispatchOrder(null);
        orders.reqPickUpPas(uuid, "").toBlocking().first();
        orders.reqDepart(uuid, "").toBlocking().first();
        return uuid;
    }

    private OrderDetailActivity openDetail(String uuid) throws InterruptedException {
        // The detail screen gets its order through the ORDER_UUID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_UUID", uuid);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView status = (TextView) detail.findViewById(R.id.tv_status);
        // The status text stays empty until the detail answer is bound, so waiting for it means
        // the screen has loaded.
        waitFor(() -> status.getText().length() > 0);
        return detail;
    }

    @Test
    public void aDispatchedOrderShowsItsStateAndDepartsFromTheDetail() throws Exception {
        String uuid = server.dispatchOrder(null);
        OrderDetailActivity detail = openDetail(uuid);
        assertEquals("未开始", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // The origin is compared with the server's value rather than a fixed string.
        assertEquals(onServer(uuid).originAddress, ((TextView) detail.findViewById(R.id.tv_start)).getText().toString());
        View begin = detail.findViewById(R.id.tv_begin);
        assertEquals(View.VISIBLE, begin.getVisibility());

        tap(begin);
        // Departing asks for confirmation first; the confirm button sends the request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        Intent ongoing = started(detail, OrderOngoingActivity.class);
        assertEquals(uuid, ongoing.getStringExtra("ORDER_UUID"));
        // The server's sub-status must now read 210, and the detail closes once the ongoing screen
        // has been started.
        assertEquals(210, (int) onServer(uuid).subStatus);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cancellingWithAReasonCancelsTheOrder() throws Exception {
        String uuid = waitingAtPickup();
        OrderDetailActivity detail = openDetail(uuid);
        // In the waiting-at-pickup state, tvTag3 carries the cancel action; its label is checked
        // before the tap.
        TextView cancel = (TextView) detail.findViewById(R.id.tvTag3);
        assertEquals(detail.getString(R.string.order_detail_btn_cancel), cancel.getText().toString());
        tap(cancel);

        OrderCancelActivity screen = Robolectric.buildActivity(OrderCancelActivity.class,
                started(detail, OrderCancelActivity.class)).setup().get();
        RecyclerView reasons = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // the first row is the cancel notice, the reasons follow
        waitFor(() -> reasons.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the second reason, because position 0 is the notice.
        tap(reasons.findViewHolderForAdapterPosition(2).itemView);
        // The header's right text submits the chosen reason.
        tap(((HeadView) screen.findViewById(R.id.head_view)).getRightTextView());

        // The cancel screen returns by starting the detail again; that intent is used to build the
        // refreshed detail.
        Intent back = started(screen, OrderDetailActivity.class);
        // The server's main status must read 5 once the cancel has gone through.
        assertEquals(5, (int) onServer(uuid).mainStatus);
        OrderDetailActivity refreshed = Robolectric.buildActivity(OrderDetailActivity.class, back).setup().get();
        TextView status = (TextView) refreshed.findViewById(R.id.tv_status);
        waitFor(() -> "已取消".equals(status.getText().toString()));
    }

    @Test
    public void aComplaintIsSentWithTheChosenReason() throws Exception {
        String uuid = server.dispatchOrder(null);
        OrderDetailActivity detail = openDetail(uuid);
        TextView complain = (TextView) detail.findViewById(R.id.tvTag2);
        assertEquals(detail.getString(R.string.order_detail_btn_complain), complain.getText().toString());
        tap(complain);

        OrderComplainActivity screen = Robolectric.buildActivity(OrderComplainActivity.class,
                started(detail, OrderComplainActivity.class)).setup().get();
        RecyclerView types = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Position 1 is the second complaint type; its text is taken before the tap so it can be
        // compared with what the server stored.
        waitFor(() -> types.findViewHolderForAdapterPosition(1) != null);
        View second = types.findViewHolderForAdapterPosition(1).itemView;
        String type = ((TextView) second.findViewById(R.id.tv_content)).getText().toString();
        tap(second);
        tap(((HeadView) screen.findViewById(R.id.head_view)).getRightTextView());

        TextView contents = (TextView) screen.findViewById(R.id.tv_contents);
        // tv_contents shows the chosen type once the complaint is in, so waiting here lets the
        // request finish before the server is queried.
        waitFor(() -> type.equals(contents.getText().toString()));
        ComplainResultEntity complaint = orders.isComplain(uuid).toBlocking().first();
        assertEquals(1, (int) complaint.status);
        assertEquals(type, complaint.contents);
    }

    @Test
    public void cashTakenIsPaidThroughThePlatformFromTheDetail() throws Exception {
        String uuid = waitingAtPickup();
        // Moves the order on with the driver's get-on, arrive and fare calls; the total is then
        // read from the server rather than assumed to be 36.5.
        orders.reqGetOn(uuid, 0, "").toBlocking().first();
        orders.reqArrive(uuid, 6.0, null, null, null, 116.3786, 39.8652, "").toBlocking().first();
        orders.reqUpdateFare(uuid, 36.5).toBlocking().first();
        double fare = onServer(uuid).totalFare;
        UserRepository users = Application.getAppComponent().userRepository();
        // The balance before payment, to compare against afterwards.
        double balance = users.getUserInfo().toBlocking().first().balance;
        OrderDetailActivity detail = openDetail(uuid);
        assertEquals("未支付", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        // The price shows the fare to one decimal, followed by the unit suffix.
        assertEquals(String.format("%.01f", fare) + "元", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        TextView cash = (TextView) detail.findViewById(R.id.tvTag2);
        assertEquals(detail.getString(R.string.order_detail_btn_cash), cash.getText().toString());

        tap(cash);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        // The PRICE extra must carry the same fare, within 0.001.
        Intent payIntent = started(detail, OrderPayActivity.class);
        assertEquals(fare, payIntent.getDoubleExtra("PRICE", 0), 0.001);
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        // tv_pay_balance pays from the driver's wallet.
        tap(pay.findViewById(R.id.tv_pay_balance));

        // The pay screen finishing is the sign that the payment answer has come back.
        waitFor(pay::isFinishing);
        assertEquals(4, (int) onServer(uuid).mainStatus);
        // the driver, who took the cash, pays the fare from the wallet
        users.refreshUserInfo();
        // The info is refreshed first, so the new balance must be lower by exactly the fare; for
        // example, 100.0 − 36.5 = 63.5.
        assertEquals(balance - fare, users.getUserInfo().toBlocking().first().balance, 0.001);
    }

    /** A passenger's cancel push (2002) asks before the detail reloads, each time it comes. */
    @Test
    public void eachPassengerCancelPushIsShown() throws Exception {
        String uuid = server.dispatchOrder(null);
        OrderDetailActivity detail = openDetail(uuid);
        for (String title : new String[]{"乘客已取消", "乘客再次取消"}) {
            // fastjson accepts unquoted keys and single quotes; only orderUuid and data.title are
            // set on the push.
            SocketPushContent push = JSON.parseObject("{orderUuid:'" + uuid + "',data:{title:'" + title + "'}}", SocketPushContent.class);
            // The dialog is read right after post with no looper idling, so it must already be
            // showing by the time post returns.
            EventBus.getDefault().post(new OrderEvent(2002, push));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            // Confirmed before the next push, so the second round checks that a repeat push brings
            // up a dialog with its own title.
            tap(dialog.findViewById(R.id.dialog_confirm_button));
        }
    }
}
