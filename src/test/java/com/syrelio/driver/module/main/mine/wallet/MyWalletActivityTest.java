/*
 * Checks the wallet, bill and withdrawal screens against a BackendServer. setUp logs in through
 * post, saves the token, and runs one dispatched order through the driver's steps. The passenger
 * then pays it, so the wallet and the month's bill have an entry. The wallet test reads the
 * expected balance and bill entry from the server through post, then compares them with what the
 * screens show after settle. The withdrawal test stops the server first, so the form is used
 * before any info has arrived.
 */
package com.syrelio.driver.module.main.mine.wallet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import server.BackendServer;

/**
 * The wallet shows the balance, and its bill row opens the bill of this month
 * with the income of a paid trip; the withdrawal form takes an amount before its info has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    private BackendServer server;
    private String token;

    /**
     * Posts a form to a driver API path and parses the JSON reply; the token header is added only
     * once token is set, so the login call itself goes out without one.
     */
    private JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/" + path).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(UTF_8));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        // The token is kept in the field for later post calls and also saved in SP for the
        // screens.
        token = post("login/login.yueyue", "mobile=" + BackendServer.SEED_MOBILE + "&password=" + BackendServer.SEED_PASSWORD)
                .getJSONObject("data").getString("token");
        RetrofitRequestTool.saveToken(new SP(RuntimeEnvironment.getApplication()), token);
        // an earlier trip, paid online by the passenger: its fare goes to the wallet and the bill
        String order = server.dispatchOrder(Map.of());
        // Each step is posted for the order in this sequence before the passenger pays.
        for (String step : new String[]{"pickUpPas", "depart", "geton", "arrive", "confirmFare"}) {
            post("token/specialOrder/" + step + ".yueyue", "orderUuid=" + order);
        }
        server.passengerPay(order);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Has no exit condition: it always runs 30 rounds of 100 ms looper time plus 100 ms sleep,
     * about 3 s, whether or not the screen has loaded.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void walletShowsBalanceAndBillShowsTheTripIncome() throws Exception {
        // The expected values come straight from the server with the same token, so the checks do
        // not depend on the seed amounts.
        JSONObject driver = post("token/user/info.yueyue", "").getJSONObject("data");
        JSONObject month = post("token/accDetail/list.yueyue", "nowPage=1&type=0").getJSONObject("data");
        JSONObject bill = month.getJSONArray("list").getJSONObject(0);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle();
        // %.01f gives one decimal in the default locale, for example 123.456 becomes "123.5".
        assertEquals(String.format("%.01f", driver.getDoubleValue("balance")),
                ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());

        wallet.findViewById(R.id.rl_bill).performClick();
        // The click records the intent, and the bill screen is built from it so it gets the same
        // extras.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BillActivity.class.getName(), next.getComponent().getClassName());

        BillActivity bills = Robolectric.buildActivity(BillActivity.class, next).setup().get();
        settle();
        // The month total, and the first entry's remark and signed amount, are compared as the
        // server's own strings.
        assertEquals(month.getString("total"), ((TextView) bills.findViewById(R.id.tv_text1)).getText().toString());
        assertEquals(bill.getString("remark"), ((TextView) bills.findViewById(R.id.tv_project)).getText().toString());
        assertEquals(bill.getString("signedMoney"), ((TextView) bills.findViewById(R.id.tv_fee)).getText().toString());
    }

    @Test
    public void withdrawalTakesAnAmountBeforeItsInfoHasLoaded() throws Exception {
        // With the server stopped, the screen's requests get no answer, so its info never arrives.
        server.stop(); // the withdrawal info does not arrive
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        settle();
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_money)).setText("10");
        withdrawal.findViewById(R.id.rl_withdrawal_to_the_card).performClick();
        // Entering 10 must still give "10.0" in the actual-to-account text, formatted with
        // the_actual_to_account.
        assertEquals(withdrawal.getString(R.string.the_actual_to_account, "10.0"),
                ((TextView) withdrawal.findViewById(R.id.tv_the_actual_to_account)).getText().toString());
    }
}
