package com.syrelio.driver.module.order.setting;

import static com.syrelio.driver.module.main.duty.DutyFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.cynemex.view.wheel.hh.WheelView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.module.order.pool.PoolGrabTest;
import com.syrelio.driver.module.vo.TimeVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import server.BackendServer;

/**
 * Order-listening settings: the appointment range must end within three days, so an end can't be
 * picked after a start at 23:00 on the last day; a range that fits is saved on the server; a start
 * at a month's end is compared with the limit by its day.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
        PoolGrabTest.login(server, BackendServer.SEED_PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a time picker from the select view and confirms the last day at the given hour index (-1: the last hour). */
    private static void pick(OrderSettingActivity screen, int selectViewId, int hourIndex) {
        screen.findViewById(selectViewId).findViewById(R.id.tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView days = dialog.findViewById(R.id.wv_date);
        WheelView hours = dialog.findViewById(R.id.wv_time);
        days.setCurrentItem(Integer.MAX_VALUE); // a wheel that does not wrap stops at its last item
        // An index of -1 becomes Integer.MAX_VALUE, which the wheel clamps to its last hour.
        hours.setCurrentItem(hourIndex < 0 ? Integer.MAX_VALUE : hourIndex);
        dialog.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void anEndBeyondThreeDaysIsRefusedAndARangeWithinIsSaved() throws Exception {
        OrderSettingActivity screen = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();

        pick(screen, R.id.sv_start, -1); // the day after tomorrow, 23:00
        // This is the start picker's dialog. If the end picker is refused, no newer dialog may
        // appear.
        Dialog startDialog = ShadowDialog.getLatestDialog();
        // With the start at 23:00 on the last allowed day, no end hour fits in the range. Opening
        // the end picker must show the toast instead of a dialog.
        screen.findViewById(R.id.sv_end).findViewById(R.id.tv).performClick();
        assertEquals("预约设置时间只能在3天内", ShadowToast.getTextOfLatestToast());
        assertSame(startDialog, ShadowDialog.getLatestDialog());

        pick(screen, R.id.sv_start, 0); // the day after tomorrow, 00:00
        Dialog secondStart = ShadowDialog.getLatestDialog();
        pick(screen, R.id.sv_end, 0); // the first hour after the start
        // A different latest dialog shows that the end picker did open this time.
        assertNotSame(secondStart, ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.tv_complete).performClick();
        waitFor(screen::isFinishing);

        // The expected start is today plus 2 days at hour 0. It goes through TimeVO.createFrom,
        // and its timeStmap is the value that must match the server.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 2);
        start.set(Calendar.HOUR_OF_DAY, 0);
        long startMillis = TimeVO.createFrom(start.getTimeInMillis()).timeStmap;
        JSONObject driver = driverOnServer();
        // The server returns the times as strings, so the millis are compared as text.
        assertEquals(String.valueOf(startMillis), driver.getString("appointTimeStart"));
        // End index 0 is one hour after the start: startMillis + 3,600,000 ms.
        assertEquals(String.valueOf(startMillis + 3600_000L), driver.getString("appointTimeEnd"));
    }

    /**
     * Reads the driver's record at AppConfig.hostUrl with the token the app stored at login, and
     * returns its data object.
     */
    private static JSONObject driverOnServer() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.hostUrl + "/api/v1/driver/token/user/info.yueyue").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", RetrofitRequestTool.getToken(new SP(RuntimeEnvironment.getApplication())));
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Test
    public void aStartOnAMonthsLastDayBeforeTheLimitIsAccepted() throws Exception {
        OrderSettingActivity screen = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        // 31 December of last year: before the limit (the day after tomorrow), with a later month or day number
        Calendar start = Calendar.getInstance();
        // 10:00 on 31 December of last year: both its month 12 and its day 31 are at least the
        // limit's, yet it is before the limit.
        start.set(start.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31, 10, 0);
        // Set on the presenter directly, without using the picker.
        screen.fragment.presenter.startTime = TimeVO.createFrom(start.getTimeInMillis());
        // Whatever dialog is latest now, possibly null; opening the end picker must replace it.
        Dialog before = ShadowDialog.getLatestDialog();

        screen.findViewById(R.id.sv_end).findViewById(R.id.tv).performClick();
        // Robolectric resets toasts between tests, so null means this test showed no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }
}
