// Stand-in for the app's backend push socket (none can be had): answers LOGIN, HEART_BEAT,
// UPLOAD_LOCATION and GET_LOCATION_ORDER frames, delivers PUSH frames and takes their acks.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

class PushSocket extends WebSocketServer {
    private final State st;
    final CountDownLatch up = new CountDownLatch(1);
    Exception failure;

    PushSocket(InetSocketAddress address, State state) {
        super(address);
        st = state;
        setReuseAddr(true);
    }

    @Override public void onStart() { up.countDown(); }
    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { failure = ex; up.countDown(); } // the server itself failed (e.g. port taken)
    }

    @Override public void onMessage(WebSocket conn, String text) {
        JSONObject m;
        try { m = JSON.parseObject(text); } catch (RuntimeException e) { return; }
        if (m == null) return;
        synchronized (st) {
            String driverUuid = conn.getAttachment(), type = String.valueOf(m.get("type"));
            JSONObject d = driverUuid == null ? null : st.drivers.get(driverUuid), reply;
            switch (type) {
                case "LOGIN":
                    d = null;
                    try { d = st.auth(m.getString("token")); } catch (BackendServer.Fail refused) { }
                    conn.setAttachment(d == null ? null : d.getString("uuid"));
                    conn.send(State.obj("type", "LOGIN_RESPONSE", "success", d != null).toJSONString());
                    if (d != null) for (String frame : st.pending.getOrDefault(d.getString("uuid"), java.util.Map.of()).values()) conn.send(frame);
                    return;
                case "HEART_BEAT":
                    reply = State.obj("type", "HEART_BEAT");
                    break;
                case "UPLOAD_LOCATION":
                    reply = st.upload(d, m);
                    break;
                case "GET_LOCATION_ORDER":
                    JSONObject o = d == null ? null : st.orders.get(m.getString("orderUuid"));
                    reply = State.obj("type", "GET_LOCATION_ORDER_RESPONSE", "orderUuid", m.get("orderUuid"));
                    if (o != null && driverUuid.equals(o.getString("driverUuid")))
                        reply.putAll(State.obj("lat", d.get("lat"), "lng", d.get("lng"), "mileage", o.get("mileage"), "totalFare", st.cost(o).get("totalFare")));
                    break;
                default: // the ack of a PUSH carries its pushUuid
                    if (driverUuid != null && m.getString("pushUuid") != null) st.pending.getOrDefault(driverUuid, new java.util.HashMap<>()).remove(m.getString("pushUuid"));
                    return;
            }
            conn.send(reply.toJSONString());
        }
    }

    /** Sends a frame to every open connection logged in as this driver. */
    void deliver(String driverUuid, String frame) {
        for (WebSocket c : getConnections()) if (driverUuid.equals(c.getAttachment()) && c.isOpen()) c.send(frame);
    }
}
