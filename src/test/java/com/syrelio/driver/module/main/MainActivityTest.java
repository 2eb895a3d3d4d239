/*
 * Checks the main screen with a logged-in session against a BackendServer on port 8390. setUp logs
 * in over HTTP and saves the token in SP before any test builds MainActivity, so the screen's
 * requests carry it. Each test builds MainActivity itself, after any server-side setup such as
 * sendMessage, so that data exists when the first requests go out. waitForText and findText search
 * the live view tree for a shown TextView with a given text. The main looper runs between tries,
 * because answers arrive from io threads.
 */
package com.syrelio.driver.module.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import server.BackendServer;

/**
 * After login the main screen opens on Home with its three tabs, and the tabs show what the
 * stand-in server holds for the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        // A logged-in session: the server's login answer carries the token, which the app keeps in SP.
        HttpURLConnection login = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + BackendServer.SEED_PASSWORD).getBytes(UTF_8));
        // The token is read from data.token of the login answer.
        String token = JSON.parseObject(new String(login.getInputStream().readAllBytes(), UTF_8)).getJSONObject("data").getString("token");
        RetrofitRequestTool.saveToken(new SP(RuntimeEnvironment.getApplication()), token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until some shown TextView has this text (the answers come from io threads). */
    private TextView waitForText(String text) throws InterruptedException {
        // Makes up to 200 tries 25 ms apart, about 5 seconds. idle runs any posted results before
        // each search, and running out of tries fails with the missing text.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            Thread.sleep(25);
        }
        throw new AssertionError("never shown: " + text);
    }

    /**
     * Depth-first search: the view itself is tested first, then its children in order, and the
     * first match wins. A TextView matches only when its text is exactly equal and isShown is
     * true, so the same text inside a hidden page or a GONE parent is skipped. Returns null when
     * nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void afterLoginTheMainScreenShowsThreeTabsOnHomeWithTheHomeList() throws Exception {
        // The message is sent before MainActivity is built, so the home list's first load already
        // includes it.
        server.sendMessage("系统通知", "明早八点全体司机开会", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_main);
        assertEquals(3, tabs.getTabCount());
        // Home is the middle of the three tabs, at position 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("首页", tabs.getTabAt(1).getText().toString());
        // The home list: the server's message under the "system message" type.
        waitForText("明早八点全体司机开会");
        waitForText("系统消息");
    }

    @Test
    public void mineTabShowsTheDriverAndOpensTheWallet() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(0);

        waitForText("张师傅");
        waitForText("京A·D1234");
        waitForText("黑色•大众帕萨特");
        waitForText("我的钱包").performClick();
        // The Intent is read straight after the click with no wait, because starting the wallet
        // screen needs no server answer.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next != null && MyWalletActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
