// Stand-in for the app's backend server (none can be had): the HTTP endpoints of DriverApi,
// OrderApi and CommonApi on one handler shape (form fields in, envelope data out, Fail for an
// error code), working on the in-memory State.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.Fail;
import server.BackendServer.H;
import server.BackendServer.Req;

import static server.State.now;
import static server.State.obj;
import static server.State.page;
import static server.State.round;

/**
 * Registers every endpoint with the BackendServer under the driver/, driver/token/ or common/ path
 * prefixes. Each handler reads form fields from the Req, works on the requesting driver object
 * (r.drv) and the shared State, and returns either a short message string or JSON data; a rejected
 * request throws Fail with a numeric code and a message. Orders advance through subStatus values
 * (100 in the pool, then 200, 210, 220, 300, 400, 500, or 710 on cancel) through State.move, and
 * their fares come from State.cost. Lists are sorted newest first or by departure time and then
 * paged, and date filters use the half-open [from, to) spans built by range.
 */
final class Handlers {
    private final BackendServer s;
    private final State st;

    private void d(String path, H h) { s.on("driver/" + path, h); }
    private void t(String path, H h) { s.on("driver/token/" + path, h); }
    private void c(String path, H h) { s.on("common/" + path, h); }

    Handlers(BackendServer server, State state) {
        s = server;
        st = state;
        // DriverApi, /api/v1/driver/ (token/… need a token)
        d("login/login.yueyue", r -> {
            JSONObject d = st.login(r.enc("mobile"), r.enc("password"));
            r.token = d.getString("token");
            return State.pub(d);
        });
        d("identifyCode/send.yueyue", r -> st.sendCode(r.enc("mobile")));
        d("common/newIdentify", r -> st.sendCode(r.enc("mobile")));
        d("user/verifyCode.yueyue", r -> { st.checkCode(r.enc("mobile"), r.enc("identifyCode")); return "验证通过"; });
        d("user/validate.yueyue", r -> { st.checkIdcard(r.enc("mobile"), r.enc("idcard")); return "验证通过"; });
        d("user/reset.yueyue", r -> {
            String mobile = r.enc("mobile"), password = r.enc("password");
            st.checkCode(mobile, r.enc("identifyCode"));
            JSONObject d = st.checkIdcard(mobile, r.enc("idcard"));
            if (password.length() < 6) throw new Fail(400, "密码至少6位");
            d.put("password", password);
            d.put("isFirst", 0);
            st.codes.remove(mobile);
            st.logout(d);
            return "密码设置成功";
        });
        t("user/resetByPsw.yueyue", r -> {
            String next = r.enc("newPsw");
            if (!r.enc("oldPsw").equals(r.drv.getString("password"))) throw new Fail(10002, "原密码错误");
            if (next.length() < 6) throw new Fail(400, "密码至少6位");
            r.drv.put("password", next);
            return "密码修改成功";
        });
        t("work/on.yueyue", r -> { State.locate(r.drv, r.s("uploadText")); st.duty(r.drv, true); return "出车成功"; });
        t("work/off.yueyue", r -> { State.locate(r.drv, r.s("uploadText")); st.duty(r.drv, false); return "收车成功"; });
        t("login/logout.yueyue", r -> { st.logout(r.drv); return "退出成功"; });
        t("work/isWork.yueyue", r -> r.drv.getBooleanValue("onDuty") ? "2" : "1");
        t("user/info.yueyue", r -> State.pub(r.drv));
        t("order/taxi/home.yueyue", r -> {
            long today = ms(LocalDate.now());
            int done = 0;
            double income = 0;
            JSONObject current = null;
            for (JSONObject o : st.ordersOf(r.drv)) {
                if (o.getLongValue("arriveTime") >= today) done++;
                if (o.getLongValue("payTime") >= today) income += o.getDoubleValue("totalFare");
                if (o.getIntValue("mainStatus") == 2 && current == null) current = o;
            }
            return obj("totalOrderDone", done, "totalIncome", round(income),
                    "onWorkTime", st.onlineMs(r.drv, today, Long.MAX_VALUE), "orderList", current);
        });
        d("tag/problem.yueyue", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : st.problems) {
                String link = r.host + "/h5/driver/faq.yueyue?id=" + p.getString("uuid");
                l.add(obj("uuid", p.get("uuid"), "title", p.get("title"), "linkUrl", link, "link_url", link));
            }
            return l;
        });
        d("tag/cancelMsg.yueyue", r -> st.cancelTags);
        d("tag/complain.yueyue", r -> st.complainTags);
        t("user/examination.yueyue", r -> {
            long[] span = range(r.s("startTime"), r.s("endTime"));
            int all = 0, ok = 0, complaints = 0, rated = 0;
            double income = 0, flow = 0, km = 0, score = 0;
            long service = 0;
            for (JSONObject o : st.ordersOf(r.drv)) {
                long at = o.getLongValue("assignTime");
                if (at < span[0] || at >= span[1]) continue;
                all++;
                if (o.containsKey("complaint")) complaints++;
                int main = o.getIntValue("mainStatus");
                if (main == 3 || main == 4) {
                    ok++;
                    flow += o.getDoubleValue("totalFare");
                    km += o.getDoubleValue("mileage");
                    service += o.getLongValue("arriveTime") - Math.max(at, o.getLongValue("pickupTime"));
                }
                if (main == 4) income += o.getDoubleValue("totalFare");
            }
            for (JSONObject e : st.list("eval", uuid(r))) {
                long at = e.getLongValue("createTime");
                if (at >= span[0] && at < span[1]) { rated++; score += e.getIntValue("score"); }
            }
            return obj("allOrderCount", all, "successOrderCount", ok, "successOrderRate", (all == 0 ? 0 : ok * 100 / all) + "%",
                    "incomeFlow", round(income), "orderFlow", round(flow), "complainCnt", complaints,
                    "onlineTime", st.onlineMs(r.drv, span[0], span[1]), "onserviceTime", service,
                    "onlineMileage", String.valueOf(round(km)), "averageScore", rated == 0 ? 0 : round(score / rated));
        });
        t("accDetail/list.yueyue", r -> {
            long[] span = range(r.s("start"), r.s("end"));
            String type = r.s("type");
            List<JSONObject> l = new ArrayList<>();
            double in = 0, out = 0;
            for (JSONObject b : newestFirst(st.list("bill", uuid(r)))) {
                long at = b.getLongValue("createTime");
                if (at < span[0] || at >= span[1]) continue;
                if (b.getIntValue("type") == 1) in += b.getDoubleValue("money"); else out += b.getDoubleValue("money");
                if (type == null || type.equals("0") || type.equals(b.getString("type"))) l.add(b);
            }
            return obj("total", "收入¥" + round(in) + "  支出¥" + round(out), "list", page(l, r.i("nowPage", 1)));
        });
        t("user/remind.yueyue", r -> {
            r.drv.put("remindType", r.i("remindType", 1));
            r.drv.put("appointTimeStart", r.s("appointTimeStart"));
            r.drv.put("appointTimeEnd", r.s("appointTimeEnd"));
            return "设置成功";
        });
        t("accDetail/listCash.yueyue", r -> page(newestFirst(st.list("cash", uuid(r))), r.i("nowPage", 1)));
        t("user/cashInfo.yueyue", r -> find(st.list("cash", uuid(r)), r.s("cashUuid"), "提现记录不存在"));
        t("user/findEvaluateData.yueyue", r -> {
            int[] stars = new int[6];
            double sum = 0, recent = 0;
            int recentCount = 0, done = 0;
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (String tag : st.evalTags) tags.put(tag, 0);
            List<JSONObject> evals = st.list("eval", uuid(r));
            for (JSONObject e : evals) {
                int score = e.getIntValue("score");
                stars[score]++;
                sum += score;
                if (e.getLongValue("createTime") > now() - 30 * State.DAY) { recent += score; recentCount++; }
                for (Object tag : (List<?>) e.get("tags")) tags.merge((String) tag, 1, Integer::sum);
            }
            for (JSONObject o : st.ordersOf(r.drv)) if (o.getIntValue("mainStatus") == 3 || o.getIntValue("mainStatus") == 4) done++;
            JSONArray tagCounts = new JSONArray();
            tags.forEach((k, v) -> tagCounts.add(obj("title", k, "number", v)));
            return obj("orderCount", done, "score", evals.isEmpty() ? 0 : round(sum / evals.size()),
                    "scoreOfRecent", recentCount == 0 ? 0 : round(recent / recentCount),
                    "commonStarCountDto", obj("starOne", stars[1], "starTwo", stars[2], "starThree", stars[3], "starFour", stars[4], "starFive", stars[5]),
                    "evaluates", tagCounts);
        });
        t("user/evaluate.yueyue", r -> page(newestFirst(st.list("eval", uuid(r))), r.i("nowPage", 1)));
        t("message/list.yueyue", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : newestFirst(st.list("msg", uuid(r)))) // the home list (pageType 1) leaves out 3 and 4
                if (r.i("pageType", 2) != 1 || m.getIntValue("status") <= 2) l.add(m);
            return page(l, r.i("nowPage", 1));
        });
        t("message/delAllMsg.yueyue", r -> { st.list("msg", uuid(r)).clear(); return "删除成功"; });
        t("message/update.yueyue", r -> { // read: 1 -> 2, 4 (hidden from home) -> 3
            JSONObject m = find(st.list("msg", uuid(r)), r.s("uuid"), "消息不存在");
            int status = m.getIntValue("status");
            if (status == 1 || status == 4) { m.put("status", status == 1 ? 2 : 3); m.put("readTime", now()); }
            return obj("uuid", m.get("uuid"), "status", m.get("status"));
        });
        t("message/homeDel.yueyue", r -> { // hide from home: 1 -> 4, 2 -> 3
            JSONObject m = find(st.list("msg", uuid(r)), r.s("uuid"), "消息不存在");
            int status = m.getIntValue("status");
            if (status <= 2) m.put("status", status == 1 ? 4 : 3);
            return "删除成功";
        });
        t("feedback/list.yueyue", r -> page(newestFirst(st.list("feedback", uuid(r))), r.i("nowPage", 1)));
        t("feedback/add.yueyue", r -> {
            st.list("feedback", uuid(r)).add(obj("uuid", State.uuid(), "title", r.s("title"), "content", r.need("content"),
                    "replyContent", "", "createTime", now()));
            return "提交成功";
        });
        t("share/info.yueyue", r -> obj("linkTitle", "邀请好友成为司机", "linkContent", r.drv.getString("name") + "邀请您加入",
                "linkUrl", r.host + "/h5/driver/share.yueyue?driverUuid=" + uuid(r)));
        t("user/cash.yueyue", r -> {
            JSONObject d = r.drv;
            double cash = Double.parseDouble(r.enc("cash")), balance = d.getDoubleValue("balance");
            String account = r.enc("collectAccount");
            if (!d.getString("password").equals(r.enc("password"))) throw new Fail(10001, "密码错误");
            if (d.getIntValue("canWishdraw") != 1) throw new Fail(400, "当前不可提现");
            double fee = d.getIntValue("poundageType") == 1 ? d.getDoubleValue("poundageMoney") : round(cash * d.getDoubleValue("percent") / 100);
            if (cash <= 0 || cash > balance) throw new Fail(400, "提现金额超出可提现余额");
            if (cash < fee) throw new Fail(400, "提现金额不能少于手续费" + fee + "元");
            d.put("balance", round(balance - cash));
            d.put("withdrawalCash", round(d.getDoubleValue("withdrawalCash") + cash));
            st.bill(d, cash, 2, "提现");
            st.list("cash", uuid(r)).add(obj("uuid", State.uuid(), "cash", cash, "createTime", now(), "status", 1,
                    "withdrawalFee", cash, "withrawalWay", r.i("collectType", 1), "poundage", fee,
                    "withdrawalAccountName", d.get("name"), "withdrawalAccount", account, "applyTime", now(),
                    "auditTime", 0L, "auditResult", 1, "remark", ""));
            return "提现申请已提交";
        });
        t("uploadErrorMsg.yueyue", r -> { st.list("error", uuid(r)).add(new JSONObject(new LinkedHashMap<>(r.f))); return "已记录"; });

        // OrderApi, /api/v1/driver/token/ ({apiPath} = specialOrder; BackendServer maps the root form here)
        t("order/getFreshAppointmentCount.yueyue", r -> obj("orderCount", pool(r).size()));
        t("order/getFreshAppointmentDetail.yueyue", r -> pool(r));
        t("order/getAppointmentList.yueyue", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : st.ordersOf(r.drv)) if (o.getIntValue("subStatus") == 200) l.add(o);
            l.sort(Comparator.comparingLong(o -> o.getLongValue("deparTime")));
            return l;
        });
        t("specialOrder/status.yueyue", r -> homeStatus(r.drv));
        t("specialOrder/list.yueyue", r -> page(newestFirst(st.ordersOf(r.drv)), r.i("nowPage", 1)));
        t("specialOrder/info.yueyue", r -> {
            JSONObject o = st.order(r.s("orderUuid"));
            return o.getIntValue("subStatus") == 100 ? o : st.mine(r.drv, r.s("orderUuid"));
        });
        t("specialOrder/grab.yueyue", r -> {
            JSONObject o = st.order(r.s("orderUuid"));
            st.assign(o, r.drv, 2);
            for (JSONObject other : st.drivers.values())
                if (other != r.drv && other.getBooleanValue("onDuty") && State.inArea(o, other.getString("areaCode")))
                    st.push(other.getString("uuid"), 1013, o.getString("uuid"), obj("orderUuid", o.get("uuid")));
            return o;
        });
        t("specialOrder/pickUpPas.yueyue", r -> { State.move(mine(r), 2, 210, "pickupTime", 200); return "已出发去接乘客"; });
        t("specialOrder/depart.yueyue", r -> {
            JSONObject o = mine(r);
            if (o.getIntValue("subStatus") == 200) State.move(o, 2, 210, "pickupTime", 200);
            else State.move(o, 2, 220, "waitStart", 210);
            return "状态已更新";
        });
        t("specialOrder/geton.yueyue", r -> { State.move(mine(r), 2, 300, "getonTime", 220); return "乘客已上车"; });
        t("specialOrder/arrive.yueyue", r -> {
            JSONObject o = mine(r);
            State.move(o, 2, 400, "arriveTime", 300);
            o.put("mileage", Math.max(o.getDoubleValue("mileage"), r.d("tripDistance")));
            for (String k : new String[]{"destAddress", "destDetailAddress", "destCity", "destLng", "destLat"})
                if (r.s(k) != null && !r.s(k).isEmpty()) o.put(k, k.endsWith("Lng") || k.endsWith("Lat") ? (Object) r.d(k) : r.s(k));
            o.put("totalFare", st.cost(o).get("totalFare"));
            return "已到达目的地";
        });
        t("specialOrder/confirmFare.yueyue", r -> {
            JSONObject o = mine(r);
            State.move(o, 3, 500, "fareTime", 400);
            for (String k : new String[]{"highwayFare", "roadBridgeFare", "otherFare"}) o.put(k, r.d(k));
            return fixFare(o);
        });
        t("specialOrder/updFare.yueyue", r -> {
            JSONObject o = mine(r);
            if (r.d("actualFare") <= 0) throw new Fail(400, "请输入正确的金额");
            State.move(o, 3, 500, "fareTime", 400);
            o.put("actualFare", r.d("actualFare"));
            return fixFare(o);
        });
        for (String p : new String[]{"order/fareItems.yueyue", "specialOrder/getRealtimeFare.yueyue", "specialOrder/orderFare.yueyue"})
            t(p, r -> st.cost(mine(r)));
        t("order/waitFare.yueyue", r -> { JSONObject o = mine(r); return obj("waitFare", st.waitFare(o), "waitTime", st.waitSeconds(o)); });
        t("order/rushFare.yueyue", r -> {
            JSONObject o = mine(r);
            if (o.getIntValue("mainStatus") != 3) throw new Fail(409, "订单当前无需催付");
            o.put("rushCount", o.getIntValue("rushCount") + 1);
            return "已提醒乘客支付";
        });
        t("order/isComplain.yueyue", r -> {
            JSONObject c = mine(r).getJSONObject("complaint");
            return c != null ? c : obj("status", 0, "contents", "", "result", "");
        });
        t("complaint/add.yueyue", r -> {
            JSONObject o = mine(r);
            if (o.containsKey("complaint")) throw new Fail(409, "该订单已投诉");
            o.put("complaint", obj("status", 1, "contents", r.need("contents"), "result", "", "remark", r.s("remark"), "createTime", now()));
            return "投诉已提交";
        });
        t("order/cancelDescription.yueyue", r -> {
            JSONObject o = mine(r);
            long waited = st.waitSeconds(o) / 60;
            return obj("description", o.getIntValue("subStatus") == 220 && waited >= 10
                            ? "乘客已超时" + waited + "分钟未上车，本次取消不计入您的取消率" : "取消订单将计入您的取消率，请先与乘客协商",
                    "details", "订单" + State.route(o) + "，出发时间以订单为准");
        });
        t("order/cancel.yueyue", r -> {
            JSONObject o = mine(r);
            State.move(o, 5, 710, "cancelTime", 200, 210, 220);
            o.put("cancelMsg", r.s("cancelMsg"));
            return "订单已取消";
        });
        t("order/receiveCash.yueyue", r -> { st.paid(mine(r), "cash"); return "已确认收款"; });
        t("pay/wx/tradeUrl", r -> {
            JSONObject o = trade(r, "wx");
            return obj("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", "wx" + o.getString("orderNo"),
                    "noncestr", State.uuid(), "timestamp", String.valueOf(now() / 1000), "sign", State.uuid().toUpperCase(),
                    "package", "Sign=WXPay", "pkg", "Sign=WXPay");
        });
        t("pay/alipay/tradeUrl", r -> {
            JSONObject o = trade(r, "alipay");
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.getString("orderNo")
                    + "&total_amount=" + o.getDoubleValue("totalFare") + "&subject=车费";
        });
        t("pay/balance/tradeUrl", r -> {
            JSONObject o = mine(r);
            State.payable(o);
            double fare = o.getDoubleValue("totalFare"); // the driver took cash and pays the fare from the wallet
            if (r.drv.getDoubleValue("balance") < fare) throw new Fail(9000, "余额不足");
            r.drv.put("balance", round(r.drv.getDoubleValue("balance") - fare));
            st.bill(r.drv, fare, 2, "代付车费");
            st.paid(o, "balance");
            return "余额支付成功";
        });

        // CommonApi, /api/v1/common/
        c("order/removePayCache.yueyue", r -> { st.order(r.s("orderUuid")).remove("trade"); return "已清除"; });
        c("driver/variable.yueyue", r -> st.config);
        c("driver/getGovern.yueyue", r -> new JSONObject());
        c("pay/callback", r -> st.order(r.s("orderUuid")).getIntValue("mainStatus") == 4 ? "已支付" : "未支付");
    }

    private static String uuid(Req r) { return r.drv.getString("uuid"); }
    private JSONObject mine(Req r) { return st.mine(r.drv, r.s("orderUuid")); }

    /** Pool orders (waiting for a driver) in the driver's area, earliest departure first. */
    private List<JSONObject> pool(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : st.orders.values()) if (o.getIntValue("subStatus") == 100 && State.inArea(o, r.s("areaCode"))) l.add(o);
        l.sort(Comparator.comparingLong(o -> o.getLongValue("deparTime")));
        return l;
    }

    /** 2 trip under way; 3 unpaid for 30 min; 1 appointment past its time; 4 one starting within 30 min; else 0. */
    private JSONObject homeStatus(JSONObject d) {
        int[] rank = {0, 2, 4, 3, 1}; // by status: 2 before 3 before 1 before 4
        int status = 0;
        String uuid = null;
        for (JSONObject o : st.ordersOf(d)) {
            int sub = o.getIntValue("subStatus"), s = 0;
            long dep = o.getLongValue("deparTime");
            if (sub >= 210 && sub <= 300) s = 2;
            else if (sub == 500 && now() - o.getLongValue("fareTime") > 30 * State.MIN) s = 3;
            else if (sub == 200 && dep < now()) s = 1;
            else if (sub == 200 && dep - now() < 30 * State.MIN) s = 4;
            if (rank[s] > rank[status]) { status = s; uuid = o.getString("uuid"); }
        }
        return obj("status", status, "orderUuid", uuid);
    }

    private String fixFare(JSONObject o) {
        o.put("totalFare", st.cost(o).get("totalFare"));
        o.put("canHurryPay", 1);
        return "费用已确认";
    }

    private JSONObject trade(Req r, String channel) {
        JSONObject o = mine(r);
        State.payable(o);
        o.put("trade", channel);
        return o;
    }

    private static JSONObject find(List<JSONObject> l, String uuid, String missing) {
        for (JSONObject o : l) if (o.getString("uuid").equals(uuid)) return o;
        throw new Fail(400, missing);
    }

    static List<JSONObject> newestFirst(List<JSONObject> l) {
        List<JSONObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparingLong(o -> -o.getLongValue("createTime")));
        return r;
    }

    private static long ms(LocalDate d) { return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    /** [from, to) for a start and end given as yyyy-MM-dd, yyyy.MM.dd (whole day) or yyyy-MM (whole month). */
    static long[] range(String start, String end) {
        if (start == null || start.isEmpty()) return new long[]{0, Long.MAX_VALUE};
        if (end == null || end.isEmpty()) end = start;
        return new long[]{ms(day(start)), ms(end.length() == 7 ? day(end).plusMonths(1) : day(end).plusDays(1))};
    }

    private static LocalDate day(String s) {
        s = s.replace('.', '-');
        return LocalDate.parse(s.length() == 7 ? s + "-01" : s.substring(0, 10));
    }
}
