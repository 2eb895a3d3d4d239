/*
 * Runs SocketService against an in-process WebSocket server that sends one PUSH frame as soon as a
 * client connects, then checks two results: an OrderEvent on the default EventBus and a
 * PUSH_RESPONSE frame sent back. Frames the server receives go into the received queue and bus
 * events into OrderEvents, both thread-safe, so the test thread waits on each with timed polls.
 * tearDown unregisters from the bus and destroys the service and stops the server when they were
 * created.
 */
package com.syrelio.driver.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.event.OrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Pushes: a PUSH frame on the socket becomes the OrderEvent the duty bar acts on, with the order
 * id of the grouped order, and is acked with its pushUuid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketServicePushTest {

    /**
     * Collects every OrderEvent posted while it is registered; its blocking queue lets the test
     * thread see events posted from another thread.
     */
    public static class OrderEvents {
        final BlockingQueue<OrderEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onOrderEvent(OrderEvent event) {
            events.add(event);
        }
    }

    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final OrderEvents orderEvents = new OrderEvents();
    private WebSocketServer server;
    private ServiceController<SocketService> service;

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(orderEvents);
        if (service != null) service.destroy();
        if (server != null) server.stop(1000);
    }

    @Test
    public void pushBecomesOrderEventAndIsAckedWithItsPushUuid() throws Exception {
        // content travels as a JSON string inside the frame, not as a nested object; it holds both
        // orderUuid and mainOrderUuid, so the test shows which one the event keeps.
        JSONObject content = JSON.parseObject("{pushUuid:'push-1',opCode:2000,"
                + "data:{orderUuid:'order-1',mainOrderUuid:'order-main',report:'新订单'}}");
        JSONObject push = new JSONObject();
        push.put("type", "PUSH");
        push.put("pushUuid", "push-1");
        push.put("content", content.toJSONString());

        CountDownLatch started = new CountDownLatch(1);
        // Port 0 lets the system choose a free port; onStart releases the latch, so getPort is
        // read only after the server is listening.
        server = new WebSocketServer(new InetSocketAddress("localhost", 0)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send(push.toJSONString()); }
            @Override public void onMessage(WebSocket conn, String message) { received.add(message); }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { started.countDown(); }
        };
        server.start();
        started.await(10, TimeUnit.SECONDS);
        // wsUrl is set before the service is created, so the service connects to this server.
        AppConfig.wsUrl = "ws://localhost:" + server.getPort();

        EventBus.getDefault().register(orderEvents);
        service = Robolectric.buildService(SocketService.class).create();
        // The service is driven by calling its event handler directly with SocketEvent(1).
        service.get().onSocketEvent(new SocketEvent(1));

        OrderEvent event = orderEvents.events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no OrderEvent posted", event);
        assertEquals(2000, event.type);
        // The event keeps the mainOrderUuid value, not orderUuid.
        assertEquals("order-main", ((SocketPushContent) event.data).orderUuid);

        JSONObject ack = null;
        // Frames are read until one has type PUSH_RESPONSE, skipping any others; a 10 s wait with
        // nothing received ends the loop with ack still null.
        for (String frame; ack == null && (frame = received.poll(10, TimeUnit.SECONDS)) != null; ) {
            JSONObject json = JSON.parseObject(frame);
            if ("PUSH_RESPONSE".equals(json.getString("type"))) ack = json;
        }
        assertNotNull("no PUSH_RESPONSE sent", ack);
        assertEquals("push-1", ack.getString("pushUuid"));
    }
}
