/*
 * Tests the password-change screen against a BackendServer on port 8390. setUp logs the seed
 * driver in over plain HTTP and saves the returned token with RetrofitRequestTool.saveToken. Only
 * after that does it build PwdModifyActivity, so the token is in SP before the screen exists.
 * change fills the form, submits it and polls until a toast or the relogin dialog shows. Each test
 * then checks the screen and uses login to confirm which password the server accepts.
 */
package com.syrelio.driver.module.account.modify;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import server.BackendServer;

/**
 * Change the password on the screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdModifyActivityTest {
    private BackendServer server;
    private PwdModifyActivity activity;

    /**
     * setDoOutput(true) makes the connection a POST of the form body mobile=...&password=....
     * Reading the input stream sends the request and returns the JSON answer, which fastjson
     * parses. The values are not URL-encoded, and the passwords used are plain letters and digits.
     */
    private JSONObject login(String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + password).getBytes(UTF_8));
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), UTF_8));
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        String token = login(BackendServer.SEED_PASSWORD).getJSONObject("data").getString("token");
        RetrofitRequestTool.saveToken(new SP(RuntimeEnvironment.getApplication()), token);
        activity = Robolectric.buildActivity(PwdModifyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills the three fields, confirms, and waits until the server's answer is handled. */
    private void change(String oldPw, String newPw) throws Exception {
        ((EditText) activity.findViewById(R.id.et_old_pw)).setText(oldPw);
        ((EditText) activity.findViewById(R.id.et_new_pw)).setText(newPw);
        ((EditText) activity.findViewById(R.id.et_comfig_pw)).setText(newPw);
        // Clearing earlier toasts means only a toast from this submit can end the wait below.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_confirm_change).performClick();
        // Polls at most 200 times, 25 ms apart, for about 5 seconds. It stops at the first toast,
        // or at a showing dialog that has a tv_title view, as the relogin dialog does; a dialog
        // without that view does not end the wait. On timeout the loop simply ends and the test's
        // assertions decide.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        change(BackendServer.SEED_PASSWORD, "Abcd1234");

        // A successful change shows no toast, only the relogin dialog.
        assertNull(ShadowToast.getTextOfLatestToast());
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.relogin), ((TextView) relogin.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(200, login("Abcd1234").getIntValue("code"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() throws Exception {
        change("wrong999", "Abcd1234");

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The old password still logs in, so a rejected change left the server's state as it was.
        assertEquals(200, login(BackendServer.SEED_PASSWORD).getIntValue("code"));
    }
}
