/*
 * Covers two settings paths. In the first, logging out from SettingActivity returns to
 * LoginActivity and empties the stored token. In the second, the volume chosen in VolumeActivity
 * reaches the speech synthesizer's parameters. setUp starts a BackendServer, logs in over HTTP and
 * saves the token. It loads the driver's info through the app's UserRepository and blocks until
 * the first answer arrives. Finally it grants fine location and sets a GPS fix as the last known
 * location, so a position is available when logout runs.
 */
package com.syrelio.driver.module.main.mine.setting;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.iflytek.cloud.SpeechSynthesizer;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;
import com.syrelio.driver.util.SpeechUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import server.BackendServer;

/**
 * Log out from the settings screen, with the last position from the location client; the
 * voice volume set in the settings is the one the speech uses.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;
    private SP sp;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        HttpURLConnection login = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + BackendServer.SEED_PASSWORD).getBytes(UTF_8));
        String token = JSON.parseObject(new String(login.getInputStream().readAllBytes(), UTF_8)).getJSONObject("data").getString("token");
        // The same SP instance is later used to check that the token is gone.
        sp = new SP(RuntimeEnvironment.getApplication());
        RetrofitRequestTool.saveToken(sp, token);
        // Settings opens from the Mine tab, which has loaded the driver (car level, uuid) by then.
        Application.getAppComponent().userRepository().getUserInfo().toBlocking().first();

        // The logout reads the last position, so the permission is granted and a fix is placed on
        // the shadow LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        // Stamped with the current time, so the fix is recent.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_logout).performClick();
        // Runs the click's queued work, so the confirm dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        Intent next = null;
        // The logout answer comes back off the main thread, so the test polls up to 200 × 25 ms =
        // 5 s, idling the looper each round.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // TextUtils.isEmpty accepts both null and an empty token.
        assertTrue(TextUtils.isEmpty(RetrofitRequestTool.getToken(sp)));
    }

    @Test
    public void theVoiceVolumeSetIsTheVolumeTheSpeechGets() throws Exception {
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        SeekBar bar = (SeekBar) volume.findViewById(R.id.sb_volume);
        // setProgress only moves the bar; the activity's onProgressChanged is then called with
        // fromUser true, as a drag by the driver would do.
        bar.setProgress(2);
        volume.onProgressChanged(bar, 2, true); // moved by the driver

        // speakText is the call that must pass the stored volume on to the synthesizer.
        SpeechUtil.speakText(volume, "开始接单");
        // the stand-in synthesizer keeps the parameters it was given
        Field params = SpeechSynthesizer.class.getDeclaredField("params");
        // The params field is private, so reflection opens it to read the map.
        params.setAccessible(true);
        // Reads the instance that createSynthesizer returns and expects it to be the one speakText
        // configured.
        Map<?, ?> given = (Map<?, ?>) params.get(SpeechSynthesizer.createSynthesizer(volume, null));
        // The expected value scales the 2 bar steps to 0–100 with integer division, multiplying
        // first: with getMaxVolume() = 15, 2 × 100 / 15 = 13, whereas 2 / 15 × 100 would give 0.
        assertEquals(String.valueOf(2 * 100 / volume.getMaxVolume()), given.get("volume"));
    }
}
