/*
 * Exercises FeedbackActivity against a BackendServer. setUp logs the seed driver in over HTTP,
 * saves the token, and only then builds the activity. send types into the input and taps the send
 * button. findText searches the shown views for an exact text. One test expects the refusal toast
 * for whitespace only. The other polls until the sent text appears in the list read back from the
 * server, then checks the success toast and the cleared input.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import server.BackendServer;

/**
 * Feedback: a blank text is refused on the screen; a sent one shows in the list of past
 * feedback, read back from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private BackendServer server;
    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        HttpURLConnection login = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + BackendServer.SEED_PASSWORD).getBytes(UTF_8));
        String token = JSON.parseObject(new String(login.getInputStream().readAllBytes(), UTF_8)).getJSONObject("data").getString("token");
        RetrofitRequestTool.saveToken(new SP(RuntimeEnvironment.getApplication()), token);
        // Built after the token is saved, so the list the screen loads on start is requested with
        // that token.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the input and taps send; idle runs only work already queued on the main looper, so a
     * server reply can still be pending when this returns.
     */
    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.btn_push).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on getText().toString() and on isShown, so hidden rows with the same text are
     * ignored; returns null when nothing matches.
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
    public void blankFeedbackIsRefused() {
        // Whitespace only; the screen must treat this as blank.
        send("   ");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentFeedbackAppearsInTheList() throws Exception {
        send("导航播报声音太小");
        View list = activity.findViewById(R.id.recycler_view);
        // Up to 200 rounds, 25 ms apart (about 5 s), each one idling the looper so that the list's
        // reload can bind.
        for (int i = 0; i < 200 && findText(list, "导航播报声音太小") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The match has to be the row's title view; if the loop timed out, findText returns null
        // and this line throws.
        assertEquals(R.id.tv_tilte, findText(list, "导航播报声音太小").getId());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The input box is emptied after a successful send.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
    }
}
