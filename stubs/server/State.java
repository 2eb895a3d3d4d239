// Stand-in for the app's backend server (none can be had): the in-memory state and rules of the
// driver service — accounts, tokens, SMS codes, orders and their state machine, fares, wallet,
// messages and socket pushes. BackendServer serves it over HTTP, PushSocket over a WebSocket.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class State {
    static final String SEED_MOBILE = "13800138000", SEED_PASSWORD = "123456", SEED_IDCARD = "110101199003071233";
    /** A second seed driver whose first login is still ahead (isFirst 1): same password, own ID card. */
    static final String FIRST_MOBILE = "13800138001", FIRST_IDCARD = "110101199105120016";
    /** Tariff: start fare, per km, per minute in trip, per minute of waiting beyond the free minutes. */
    static final double START_FARE = 10, PER_KM = 2, PER_MIN = 0.5, WAIT_PER_MIN = 0.5;
    static final int FREE_WAIT_MIN = 5, PAGE = 10;
    static final long MIN = 60_000, DAY = 24 * 60 * MIN;

    final Map<String, JSONObject> drivers = new LinkedHashMap<>(), orders = new LinkedHashMap<>(), codes = new HashMap<>();
    final Map<String, List<JSONObject>> lists = new HashMap<>();
    final Map<String, Map<String, String>> pending = new HashMap<>();
    final Set<String> replacedTokens = new HashSet<>();
    final JSONObject passenger = obj("uuid", "p-1", "mobile", "13900139000", "nickname", "李女士", "face", "", "sex", 2, "balance", 500.0, "status", 1);
    final List<JSONObject> cancelTags = tags("乘客联系不上", "乘客要求取消", "车辆故障", "路况拥堵无法到达"),
            complainTags = tags("乘客迟到", "乘客态度恶劣", "乘客损坏车内物品", "乘客要求绕路"),
            problems = tags("如何出车听单", "如何查看收入", "乘客未支付怎么办");
    final List<JSONObject> config = new ArrayList<>();
    final String[] evalTags = {"车内整洁", "准时到达", "服务热情", "驾驶平稳"};
    final Random random = new Random();
    PushSocket socket;

    State() {
        for (JSONObject p : problems) p.put("title", p.remove("tagName"));
        String[][] pages = {{"about", "/h5/driver/about.yueyue?appid=driver"}, {"priceRules", "/h5/driver/priceRules.yueyue?type=2"},
                {"ruleExplain", "/h5/driver/ruleExplain.yueyue"}, {"userAgreement", "/h5/driver/userAgreement.yueyue"}};
        for (String[] c : pages) config.add(obj("key", c[0], "value", c[1], "valule", c[1]));
        JSONObject d = obj("uuid", "d-1", "mobile", SEED_MOBILE, "password", SEED_PASSWORD, "idcard", SEED_IDCARD, "isFirst", 0,
                "name", "张师傅", "face", "", "plateNum", "京A·D1234", "brandName", "大众帕萨特", "carColor", "黑色",
                "carLevelType", 1, "carLevelName", "舒适型", "shortName", "张", "balance", 200.0, "canWishdraw", 1,
                "poundageTitle", "每笔提现收取2元手续费", "poundageType", 1, "poundageMoney", 2.0, "percent", 0.0,
                "withdrawalCash", 0.0, "onDuty", false, "remindType", 1);
        drivers.put("d-1", d);
        JSONObject first = (JSONObject) d.clone();
        first.putAll(obj("uuid", "d-2", "mobile", FIRST_MOBILE, "idcard", FIRST_IDCARD, "isFirst", 1, "name", "李师傅", "shortName", "李"));
        drivers.put("d-2", first);
        String[] comments = {"师傅很准时，车很干净", "开车很稳", "服务态度好"};
        for (int i = 0; i < 3; i++) { // three past trips, paid and rated
            JSONObject o = newOrder(Map.of(), now() - (i + 2) * DAY);
            o.putAll(obj("driverUuid", "d-1", "mainStatus", 4, "subStatus", 600, "typeInteractive", 2, "mileage", 8.0 + i,
                    "assignTime", o.get("createTime"), "arriveTime", o.getLongValue("createTime") + 30 * MIN));
            o.put("payTime", o.get("arriveTime"));
            o.put("totalFare", cost(o).get("totalFare"));
            list("eval", "d-1").add(obj("uuid", uuid(), "orderUuid", o.get("uuid"), "score", 5 - i, "content", comments[i],
                    "tags", List.of(evalTags[i], evalTags[i + 1]), "createTime", o.get("arriveTime")));
        }
    }

    // ---- helpers
    static long now() { return System.currentTimeMillis(); }
    static String uuid() { return UUID.randomUUID().toString().replace("-", ""); }
    static double round(double v) { return Math.round(v * 10) / 10.0; }
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
    static List<JSONObject> tags(String... names) {
        List<JSONObject> l = new ArrayList<>();
        for (String n : names) l.add(obj("uuid", "t" + (l.size() + 1), "tagName", n));
        return l;
    }
    List<JSONObject> list(String kind, String driverUuid) { return lists.computeIfAbsent(kind + ":" + driverUuid, k -> new ArrayList<>()); }
    static <T> List<T> page(List<T> l, int nowPage) {
        int from = Math.max(0, (nowPage - 1) * PAGE);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }
    static String route(JSONObject o) { return "从" + o.getString("originAddress") + "到" + o.getString("destAddress"); }
    static JSONObject pub(JSONObject driver) { JSONObject p = (JSONObject) driver.clone(); p.remove("password"); p.remove("idcard"); return p; }
    JSONObject driverByMobile(String mobile) {
        for (JSONObject d : drivers.values()) if (d.getString("mobile").equals(mobile)) return d;
        return null;
    }

    // ---- accounts
    /** The driver holding this live token; 10011 if none, 10012 if a later login replaced it. */
    JSONObject auth(String token) {
        for (JSONObject d : drivers.values()) if (token != null && token.equals(d.getString("token"))) return d;
        if (replacedTokens.contains(token)) throw new BackendServer.Fail(10012, "账号已在其他设备登录");
        throw new BackendServer.Fail(10011, "登录已失效，请重新登录");
    }
    JSONObject login(String mobile, String password) {
        JSONObject d = driverByMobile(mobile);
        if (d == null) throw new BackendServer.Fail(10001, "账号不存在");
        if (!d.getString("password").equals(password)) throw new BackendServer.Fail(10001, "密码错误");
        if (d.getIntValue("isFirst") == 1) return d; // no token (session) until the password is set (user/reset)
        if (d.getString("token") != null) replacedTokens.add(d.getString("token"));
        d.put("token", uuid());
        return d;
    }
    void logout(JSONObject d) { duty(d, false); d.remove("token"); }
    void duty(JSONObject d, boolean on) {
        List<JSONObject> s = list("duty", d.getString("uuid"));
        if (on && !d.getBooleanValue("onDuty")) s.add(obj("start", now(), "end", 0L));
        if (!on && d.getBooleanValue("onDuty")) s.get(s.size() - 1).put("end", now());
        d.put("onDuty", on);
    }
    long onlineMs(JSONObject d, long from, long to) {
        long sum = 0;
        for (JSONObject s : list("duty", d.getString("uuid"))) {
            long end = s.getLongValue("end") == 0 ? now() : s.getLongValue("end");
            sum += Math.max(0, Math.min(end, to) - Math.max(s.getLongValue("start"), from));
        }
        return sum;
    }
    String sendCode(String mobile) {
        if (driverByMobile(mobile) == null) throw new BackendServer.Fail(400, "该手机号未注册");
        JSONObject c = codes.get(mobile);
        if (c != null && now() - c.getLongValue("at") < MIN) throw new BackendServer.Fail(400, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, obj("code", code, "at", now()));
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return "验证码已发送";
    }
    void checkCode(String mobile, String code) {
        JSONObject c = codes.get(mobile);
        if (c == null || !c.getString("code").equals(code)) throw new BackendServer.Fail(400, "验证码错误");
        if (now() - c.getLongValue("at") > 5 * MIN) throw new BackendServer.Fail(400, "验证码已过期");
    }
    JSONObject checkIdcard(String mobile, String idcard) {
        JSONObject d = driverByMobile(mobile);
        if (d == null || idcard == null || !d.getString("idcard").equalsIgnoreCase(idcard))
            throw new BackendServer.Fail(400, "手机号与身份证号不匹配");
        return d;
    }

    // ---- orders
    JSONObject newOrder(Map<String, String> p, long created) {
        int typeTimeNew = Integer.parseInt(p.getOrDefault("typeTimeNew", "1"));
        double oLat = dbl(p, "originLat", 39.9087), oLng = dbl(p, "originLng", 116.3975), dLat = dbl(p, "destLat", 39.8652), dLng = dbl(p, "destLng", 116.3786);
        String dep = p.get("deparTime");
        JSONObject o = obj("uuid", uuid(), "orderNo", "SY" + created + orders.size(), "mainStatus", 1, "subStatus", 100,
                "typeTrip", 1, "typeTripNew", Integer.parseInt(p.getOrDefault("typeTripNew", "1")), "typeTime", typeTimeNew,
                "typeTimeNew", typeTimeNew, "typeModule", 2, "typeInteractive", 2,
                "originAddress", p.getOrDefault("originAddress", "天安门"), "originDetailAddress", "北京市东城区东长安街",
                "originLat", oLat, "originLng", oLng, "originCity", "北京",
                "destAddress", p.getOrDefault("destAddress", "北京南站"), "destDetailAddress", "北京市丰台区永外大街车站路",
                "destLat", dLat, "destLng", dLng, "destCity", "北京",
                "deparTime", dep != null ? Long.parseLong(dep) : created + (typeTimeNew == 2 ? 60 * MIN : 0),
                "planTrip", round(km(oLat, oLng, dLat, dLng)), "actualPasNum", "1", "remark", p.getOrDefault("remark", ""),
                "title", "", "tip", 0.0, "canHurryPay", 0, "actualPasMob", passenger.get("mobile"),
                "passengerUuid", passenger.get("uuid"), "passengerPhone", passenger.get("mobile"), "passenger", passenger,
                "areaCode", p.get("areaCode"), "createTime", created, "mileage", 0.0);
        orders.put(o.getString("uuid"), o);
        return o;
    }
    static double dbl(Map<String, String> p, String k, double def) { return p.containsKey(k) ? Double.parseDouble(p.get(k)) : def; }
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
    JSONObject order(String uuid) {
        JSONObject o = uuid == null ? null : orders.get(uuid);
        if (o == null) throw new BackendServer.Fail(20001, "订单不存在");
        return o;
    }
    /** An order of this driver; 20001 when it is unknown or belongs to someone else. */
    JSONObject mine(JSONObject d, String uuid) {
        JSONObject o = order(uuid);
        if (!d.getString("uuid").equals(o.getString("driverUuid"))) throw new BackendServer.Fail(20001, "订单已改派或不存在");
        return o;
    }
    List<JSONObject> ordersOf(JSONObject d) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) if (d.getString("uuid").equals(o.getString("driverUuid"))) l.add(o);
        return l;
    }
    static boolean inArea(JSONObject o, String areaCode) {
        return areaCode == null || areaCode.isEmpty() || o.getString("areaCode") == null || o.getString("areaCode").equals(areaCode);
    }
    /** The state machine: the order must be at one of the given sub statuses to move on. */
    static void move(JSONObject o, int toMain, int toSub, String stamp, int... from) {
        for (int f : from) if (o.getIntValue("subStatus") == f && o.getIntValue("mainStatus") < 5) {
            o.put("mainStatus", toMain);
            o.put("subStatus", toSub);
            if (stamp != null) o.put(stamp, now());
            return;
        }
        throw new BackendServer.Fail(409, "订单状态已变化，请刷新后重试");
    }
    void assign(JSONObject o, JSONObject d, int interactive) {
        if (o.getIntValue("subStatus") != 100) throw new BackendServer.Fail(409, "订单已被抢");
        move(o, 2, 200, "assignTime", 100);
        o.put("driverUuid", d.getString("uuid"));
        o.put("typeInteractive", interactive);
    }
    long waitSeconds(JSONObject o) {
        long start = o.getLongValue("waitStart");
        if (start == 0) return 0;
        return ((o.getLongValue("getonTime") > 0 ? o.getLongValue("getonTime") : now()) - start) / 1000;
    }
    double waitFare(JSONObject o) { return round(Math.max(0, waitSeconds(o) / 60 - FREE_WAIT_MIN) * WAIT_PER_MIN); }
    /** OrderCostEntity: the tariff lines for the trip so far (or the fixed fare typed in), and their sum. */
    JSONObject cost(JSONObject o) {
        JSONArray items = new JSONArray();
        if (o.containsKey("actualFare")) {
            items.add(obj("name", "一口价", "fare", o.getDoubleValue("actualFare")));
        } else {
            long end = o.getLongValue("arriveTime") > 0 ? o.getLongValue("arriveTime") : now();
            long minutes = o.getLongValue("getonTime") > 0 ? (end - o.getLongValue("getonTime")) / MIN : 0;
            items.add(obj("name", "起步价", "fare", START_FARE));
            items.add(obj("name", "里程费", "fare", round(PER_KM * o.getDoubleValue("mileage"))));
            items.add(obj("name", "时长费", "fare", round(PER_MIN * minutes)));
            items.add(obj("name", "等待费", "fare", waitFare(o)));
            String[][] extras = {{"highwayFare", "高速费"}, {"roadBridgeFare", "路桥费"}, {"otherFare", "其他费用"}};
            for (String[] x : extras) if (o.getDoubleValue(x[0]) > 0) items.add(obj("name", x[1], "fare", o.getDoubleValue(x[0])));
        }
        double sum = 0;
        for (Object i : items) sum += ((JSONObject) i).getDoubleValue("fare");
        return obj("totalFare", round(sum), "costItems", items);
    }
    /** 30002 when already paid, 9001 when the order can't be paid (not at fare-confirmed). */
    static void payable(JSONObject o) {
        if (o.getIntValue("mainStatus") == 4) throw new BackendServer.Fail(30002, "订单已支付");
        if (o.getIntValue("mainStatus") != 3) throw new BackendServer.Fail(9001, "订单当前不可支付");
    }
    /** Marks the order paid; a passenger's payment through the platform goes to the driver's wallet
     * (cash, and the driver's own balance pay for cash taken, do not). */
    void paid(JSONObject o, String payType) {
        payable(o);
        move(o, 4, 600, "payTime", 500);
        o.put("payType", payType);
        o.put("canHurryPay", 0);
        if (payType.equals("cash") || payType.equals("balance")) return;
        JSONObject d = drivers.get(o.getString("driverUuid"));
        double fare = o.getDoubleValue("totalFare");
        d.put("balance", round(d.getDoubleValue("balance") + fare));
        bill(d, fare, 1, "订单收入");
        String text = "乘客已支付车费" + fare + "元";
        message(d, 3, "车费到账", text, null, o.getString("uuid"));
        push(d.getString("uuid"), 2003, o.getString("uuid"), obj("orderUuid", o.get("uuid"), "content", text, "report", text));
    }
    void bill(JSONObject d, double money, int type, String remark) {
        list("bill", d.getString("uuid")).add(obj("uuid", uuid(), "createTime", now(), "money", money, "type", type,
                "remark", remark, "signedMoney", (type == 1 ? "+" : "-") + money));
    }
    JSONObject message(JSONObject d, int type, String title, String content, String linkUrl, String objectUuid) {
        boolean link = linkUrl != null && !linkUrl.isEmpty();
        JSONObject m = obj("uuid", uuid(), "type", type, "title", title, "content", content, "sendType", link ? 2 : 1,
                "linkUrl", link ? linkUrl : "", "sendTime", now(), "createTime", now(), "status", 1, "creator", "系统",
                "companyUuid", "", "businessType", type, "objectUuid", objectUuid, "readTime", 0L);
        list("msg", d.getString("uuid")).add(m);
        return m;
    }

    // ---- socket pushes
    /** Queues a PUSH frame for the driver until it is acked, and sends it if the driver is connected. */
    void push(String driverUuid, int opCode, String orderUuid, JSONObject data) {
        String pushUuid = uuid();
        JSONObject content = obj("pushUuid", pushUuid, "opCode", opCode, "orderUuid", orderUuid, "data", data);
        String frame = obj("type", "PUSH", "pushUuid", pushUuid, "content", content.toJSONString()).toJSONString();
        pending.computeIfAbsent(driverUuid, k -> new LinkedHashMap<>()).put(pushUuid, frame);
        if (socket != null) socket.deliver(driverUuid, frame);
    }
    /** UPLOAD_LOCATION: keeps the driver's position, adds trip mileage, answers with the live fare. */
    JSONObject upload(JSONObject d, JSONObject m) {
        JSONObject r = obj("type", "UPLOAD_LOCATION_RESPONSE");
        if (d == null) return r;
        locate(d, m);
        for (JSONObject o : ordersOf(d)) if (o.getIntValue("subStatus") == 300) {
            if (m.get("mileage") != null) o.put("mileage", Math.max(o.getDoubleValue("mileage"), m.getDoubleValue("mileage")));
            else o.put("mileage", o.getDoubleValue("mileage") + m.getDoubleValue("distance"));
            r.put("orderUuid", o.get("uuid"));
            r.put("totalFare", cost(o).get("totalFare"));
        }
        return r;
    }
    /** Last position from an upload frame or an uploadText field. */
    static void locate(JSONObject d, Object upload) {
        JSONObject m = upload instanceof JSONObject ? (JSONObject) upload : null;
        if (upload instanceof String && ((String) upload).startsWith("{")) m = JSON.parseObject((String) upload);
        if (m == null || m.get("lat") == null) return;
        d.put("lat", m.getDouble("lat"));
        d.put("lng", m.getDouble("lng"));
        if (m.getString("areaCode") != null) d.put("areaCode", m.getString("areaCode"));
    }
}
