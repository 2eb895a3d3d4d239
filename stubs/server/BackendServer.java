// Stand-in for the app's backend server (none can be had): HTTP on 127.0.0.1:port for DriverApi,
// OrderApi, CommonApi, HostApi and the web pages, and the push WebSocket on port + 1 (path /ws).
// Form-encoded POSTs in, {code, msg, data} out; the RandomUtil field encoding is undone here.
// Control calls (Java and /control/…) do what the passenger or the operator would do.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;
import static server.State.obj;

public class BackendServer {
    public static final String SEED_MOBILE = State.SEED_MOBILE, SEED_PASSWORD = State.SEED_PASSWORD, SEED_IDCARD = State.SEED_IDCARD;
    public static final String FIRST_MOBILE = State.FIRST_MOBILE;

    /** A refusal with one of the codes the app reacts to (10011, 10012, 20001, 30002, 9000, 9001, 400, 409…). */
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    interface H { Object on(Req r); }

    static class Req {
        final Map<String, String> f = new HashMap<>();
        String host, token;
        JSONObject drv;
        String s(String k) { return f.get(k); }
        String need(String k) {
            String v = f.get(k);
            if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数" + k);
            return v;
        }
        String enc(String k) { return decode(need(k)); }
        int i(String k, int def) { String v = f.get(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        double d(String k) { String v = f.get(k); return v == null || v.isEmpty() ? 0 : Double.parseDouble(v); }
    }

    final State st = new State();
    private final Map<String, H> routes = new HashMap<>();
    private HttpServer http;
    private PushSocket ws;

    public BackendServer() {
        new Handlers(this, st);
        on("control/createOrder", r -> createOrder(r.f));
        on("control/dispatchOrder", r -> dispatchOrder(r.f));
        on("control/cancelOrder", r -> { passengerCancel(r.need("orderUuid")); return "ok"; });
        on("control/payOrder", r -> { passengerPay(r.need("orderUuid")); return "ok"; });
        on("control/sendMessage", r -> sendMessage(r.need("title"), r.need("content"), r.s("linkUrl")));
        on("control/smsCode", r -> {
            String code = lastSmsCode(r.need("mobile"));
            if (code == null) throw new Fail(400, "没有发送过验证码");
            return code;
        });
    }

    void on(String path, H h) { routes.put(path, h); }

    /** Starts HTTP on 127.0.0.1:port and the socket on port + 1 (port 0: any free ports). */
    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        ws = new PushSocket(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : port + 1), st);
        st.socket = ws;
        ws.start();
        try { ws.up.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        if (ws.failure != null) { http.stop(0); throw new IOException("socket port", ws.failure); }
        return this;
    }

    public synchronized void stop() {
        http.stop(0);
        try { ws.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    public int getPort() { return http.getAddress().getPort(); }
    public String hostUrl() { return "http://localhost:" + getPort(); }
    public String wsUrl() { return "ws://localhost:" + ws.getPort() + "/ws"; }

    private void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        parse(x.getRequestURI().getRawQuery(), r.f);
        parse(new String(x.getRequestBody().readAllBytes(), UTF_8), r.f); // form fields win over the query
        String hostHeader = x.getRequestHeaders().getFirst("Host"), path = x.getRequestURI().getPath();
        r.host = "http://" + hostHeader;
        String key = path.replaceFirst("^/(api/v1/)?", ""), type = "application/json;charset=UTF-8", body;
        if (key.matches("\\w+\\.yueyue")) key = "driver/token/specialOrder/" + key; // OrderApi with an empty apiPath
        if (path.startsWith("/h5/")) {
            body = page(key.replaceAll(".*/|\\.yueyue$", ""), r);
            type = "text/html;charset=UTF-8";
        } else if (key.equals("xxcx/primary")) { // HostApi.getApi: raw ApiEntity, no envelope
            String push = "ws://" + hostHeader.replaceFirst(":\\d+$", "") + ":" + ws.getPort() + "/ws";
            body = JSON.toJSONString(obj("name", "xxcx", "profiles", new String[]{"primary"}, "propertySources",
                    new Object[]{obj("name", "xxcx-primary", "source", obj("api", r.host, "push", push))}));
        } else {
            body = routes.containsKey(key) ? call(key, r, x) : null;
        }
        if (body == null) {
            x.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = body.getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, bytes.length);
            x.getResponseBody().write(bytes);
        }
        x.close();
    }

    private String call(String key, Req r, HttpExchange x) {
        JSONObject env;
        synchronized (st) {
            try {
                if (key.startsWith("driver/token/")) {
                    String token = x.getRequestHeaders().getFirst("token");
                    r.drv = st.auth(token != null && !token.isEmpty() ? token : r.s("token"));
                }
                env = obj("code", 200, "msg", "成功", "data", routes.get(key).on(r));
            } catch (Fail e) {
                env = obj("code", e.code, "msg", e.getMessage(), "data", "");
            } catch (RuntimeException e) { // unreadable field values
                env = obj("code", 400, "msg", "参数错误", "data", "");
            }
        }
        if (r.token != null) x.getResponseHeaders().set("token", r.token);
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /**
     * Undoes RandomUtil.encodeUrlSafe: AES-128-CBC with the outer key around 8 random chars + the
     * inner-key ciphertext + 8 random chars, Base64 with - and _ for + and /. A value of length 11
     * or 4, or one that does not decrypt, is taken as plain text (as RandomUtil.decodeUrlSafe does).
     */
    static String decode(String v) {
        if (v == null || v.length() == 11 || v.length() == 4) return v;
        try {
            String outer = aes(v, "OUTER_KEY_16BYTE");
            return aes(outer.substring(8, outer.length() - 8), "INNER_KEY_16BYTE");
        } catch (Exception e) {
            return v;
        }
    }

    private static String aes(String base64, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec("16-Bytes--String".getBytes(UTF_8)));
        String clean = base64.replace(' ', '+').replace('-', '+').replace('_', '/').replaceAll("\\s", "");
        return new String(c.doFinal(Base64.getDecoder().decode(clean)), UTF_8);
    }

    private String page(String name, Req r) {
        String title, text;
        switch (name) {
            case "about": title = "关于我们"; text = "专车司机端，版本 " + r.f.getOrDefault("version", ""); break;
            case "priceRules":
                title = "计价规则";
                text = "起步价" + State.START_FARE + "元，里程费" + State.PER_KM + "元/公里，时长费" + State.PER_MIN + "元/分钟；免费等待"
                        + State.FREE_WAIT_MIN + "分钟，超出后" + State.WAIT_PER_MIN + "元/分钟；高速费、路桥费等按实际发生收取。";
                synchronized (st) {
                    JSONObject o = r.s("orderUuid") == null ? null : st.orders.get(r.s("orderUuid"));
                    if (o != null) text += "<br>本单费用：" + st.cost(o).toJSONString();
                }
                break;
            case "ruleExplain": title = "规则说明"; text = "司机取消订单计入取消率；乘客超时未上车时取消不计责任。"; break;
            case "userAgreement": title = "用户协议"; text = "司机在使用本平台服务前应阅读并同意本协议。"; break;
            case "register": title = "司机申请"; text = "请准备身份证、驾驶证和行驶证，提交后等待审核。"; break;
            case "share": title = "邀请好友"; text = "邀请好友成为司机。"; break;
            case "faq":
                title = "常见问题";
                text = "";
                for (JSONObject p : st.problems) if (p.getString("uuid").equals(r.s("id"))) text = p.getString("title");
                break;
            default: return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    // ---- control: what the passenger or the operator does

    /** A new order waiting in the pool (1/100); pushes 2000 to the on-duty drivers of its area. Keys
     * (all optional): originAddress, destAddress, originLat/Lng, destLat/Lng, typeTimeNew (1 now, 2
     * appointment), typeTripNew, deparTime (ms), areaCode, remark. Returns the order uuid. */
    public String createOrder(Map<String, String> p) {
        synchronized (st) {
            JSONObject o = st.newOrder(p == null ? Map.of() : p, State.now());
            String uuid = o.getString("uuid"), route = State.route(o);
            for (JSONObject d : st.drivers.values())
                if (d.getBooleanValue("onDuty") && State.inArea(o, d.getString("areaCode")))
                    st.push(d.getString("uuid"), 2000, uuid, obj("orderUuid", uuid, "title", "新订单", "content", route, "report", "新订单，" + route));
            return uuid;
        }
    }

    /** Assigns a pool order (key orderUuid) or a new one (keys as createOrder) to the driver (key
     * mobile, default the seed driver): 2/200, push 2001. Returns the order uuid. */
    public String dispatchOrder(Map<String, String> p) {
        synchronized (st) {
            Map<String, String> q = p == null ? Map.of() : p;
            JSONObject o = q.containsKey("orderUuid") ? st.order(q.get("orderUuid")) : st.newOrder(q, State.now());
            JSONObject d = st.driverByMobile(q.getOrDefault("mobile", SEED_MOBILE));
            if (d == null) throw new Fail(400, "司机不存在");
            st.assign(o, d, 1);
            String uuid = o.getString("uuid");
            st.push(d.getString("uuid"), 2001, uuid, obj("orderUuid", uuid, "report", "您有一个新的系统派单，" + State.route(o)));
            return uuid;
        }
    }

    /** The passenger cancels before boarding (1/100 or 2/200–220 → 5/700); push 2002 (hasDriver false for a pool order). */
    public void passengerCancel(String orderUuid) {
        synchronized (st) {
            JSONObject o = st.order(orderUuid);
            State.move(o, 5, 700, "cancelTime", 100, 200, 210, 220);
            o.put("cancelMsg", "乘客取消");
            JSONObject data = obj("orderUuid", orderUuid, "title", "乘客已取消订单", "content", "乘客取消了" + State.route(o) + "的订单", "report", "乘客已取消订单");
            String driver = o.getString("driverUuid");
            if (driver != null) {
                st.push(driver, 2002, orderUuid, data);
                return;
            }
            data.put("hasDriver", false);
            for (JSONObject d : st.drivers.values())
                if (d.getBooleanValue("onDuty") && State.inArea(o, d.getString("areaCode"))) st.push(d.getString("uuid"), 2002, orderUuid, data);
        }
    }

    /** The passenger pays a fare-confirmed order (3/500 → 4/600): the driver's balance, a bill, a message, push 2003. */
    public void passengerPay(String orderUuid) {
        synchronized (st) { st.paid(st.order(orderUuid), "online"); }
    }

    /** A system message to every driver (stored for the message list) and push 6001. Returns its uuid. */
    public String sendMessage(String title, String content, String linkUrl) {
        synchronized (st) {
            String uuid = null;
            for (JSONObject d : st.drivers.values()) {
                JSONObject m = st.message(d, 1, title, content, linkUrl, null);
                uuid = m.getString("uuid");
                st.push(d.getString("uuid"), 6001, null, obj("uuid", uuid, "title", title, "content", content,
                        "linkUrl", m.get("linkUrl"), "msgSendType", m.get("sendType")));
            }
            return uuid;
        }
    }

    /** The last verification code sent to this mobile (there is no SMS), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (st) {
            JSONObject c = st.codes.get(mobile);
            return c == null ? null : c.getString("code");
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8390);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stand-in backend: " + s.hostUrl() + "  socket: " + s.wsUrl());
    }
}
