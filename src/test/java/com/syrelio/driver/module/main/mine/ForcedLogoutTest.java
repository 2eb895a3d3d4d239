/*
 * Checks how the app reacts when the server refuses the saved token. Each test starts a
 * BackendServer and saves a token into SP. It then opens EvaluationActivity so that the screen
 * sends a request, and pumps the main looper until LoginActivity has been started. One test saves
 * a token the server never issued and expects the jump at once. The other logs in twice so the
 * saved token is the older one, and expects a dialog that must be confirmed first.
 * assertLoggedOutTo is the shared end check.
 */
package com.syrelio.driver.module.main.mine;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.Supplier;

import server.BackendServer;

/** BasePresenter logs out on 10011 at once and after a dialog on 10012. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    private BackendServer server;
    /**
     * The preference store the token is saved into and read back from; the same instance serves
     * saveToken and getToken.
     */
    private SP sp;

    @Before
    public void setUp() throws Exception {
        // Started fresh for each test and stopped in tearDown, so tokens issued in one test do not
        // carry into the next.
        server = new BackendServer().start(8390);
        sp = new SP(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Posts the seed credentials as a form body and returns data.token from the JSON reply; the
     * second test relies on a second call giving the same driver a newer token.
     */
    private String login() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + BackendServer.SEED_PASSWORD).getBytes(UTF_8));
        return JSON.parseObject(new String(login.getInputStream().readAllBytes(), UTF_8)).getJSONObject("data").getString("token");
    }

    /**
     * Each round runs 50 ms of main-looper time, then sleeps 20 ms of real time so answers from
     * other threads can land; 300 rounds give about 6 s of sleep before it fails.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private void assertLoggedOutTo(EvaluationActivity screen) throws InterruptedException {
        // getNextStartedActivity returns null until something has been started, so await keeps
        // pumping until the logout's navigation has happened.
        Intent next = await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        String token = RetrofitRequestTool.getToken(sp);
        // Accepts both null and empty, because either one means no token is left.
        assertTrue(token == null || token.isEmpty());
    }

    @Test
    public void unknownTokenLogsOutAtOnce() throws Exception {
        // A token the server never issued, so the screen's first request is refused.
        RetrofitRequestTool.saveToken(sp, "no-such-token");
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        assertLoggedOutTo(screen);
    }

    @Test
    public void tokenReplacedElsewhereAsksBeforeLoggingOut() throws Exception {
        // Saves the first login's token, then logs in again, so the saved token is no longer the
        // newest one.
        RetrofitRequestTool.saveToken(sp, login());
        login();
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        // The screen has to stay open while the dialog waits for confirmation.
        assertTrue(!screen.isFinishing());
        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        assertLoggedOutTo(screen);
    }
}
