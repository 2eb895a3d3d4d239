/*
 * Tests the start of the app through its real activities under Robolectric. Each test starts a
 * BackendServer on port 8390 before it runs and stops it after. The static helpers are shared with
 * StartApp: idle runs the main looper, tap clicks and then idles, await polls a probe while
 * advancing the looper clock, and started waits for an activity's next started Intent and checks
 * where it points. Robolectric does not start activities on its own, so each test builds the next
 * screen from that Intent with Robolectric.buildActivity.
 */
package com.syrelio.driver.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.identity.IdentityActivity;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.guide.GuideItemFragment;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.login.LoginFragment;
import com.syrelio.driver.module.main.duty.DutyFragmentTest;
import com.syrelio.driver.module.web.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import server.BackendServer;

/**
 * The start through the real screens: first launch (root warning, permissions, guide, login),
 * login against the stand-in server (a first login, the ban dialog), and the two web pages of the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start(8390);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until probe gives a value; network calls run on Rx io threads. */
    static <T> T await(Supplier<T> probe) throws InterruptedException {
        // The deadline is 15 seconds of wall-clock time. Each pass advances the main looper's
        // clock by 100 ms, so delayed posts also fire, and then asks the probe, where null means
        // not yet. The 20 ms sleep between passes leaves io threads time to deliver. A probe that
        // stays null ends in an AssertionError("timed out") instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static void idle() {
        // idle runs only the tasks due at the looper's current time and does not advance its
        // clock. Work posted with a delay therefore needs await or settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife ignores taps until its posted re-enable has run). */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Waits through await until the activity has recorded a started Intent, removes it from the
     * queue and asserts its target class. Each call consumes exactly one Intent, so an earlier
     * unrelated one, such as the permission request, must be taken out first or the class check
     * fails.
     */
    static Intent started(Activity activity, Class<?> expected) throws InterruptedException {
        Intent intent = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstLaunchWarnsOfRootAsksForPermissionsShowsTheGuideThenLogin() throws Exception {
        // test-keys build tags are set before the launch so that the warning dialog asserted next
        // is up.
        ShadowBuild.setTags("test-keys");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("警示", ((TextView) warning.findViewById(R.id.dialog_title)).getText().toString());
        ShadowActivity shadowLaunch = shadowOf(launch);
        // No permission request exists yet: LaunchActivity asks only after the warning is
        // confirmed.
        assertNull(shadowLaunch.getLastRequestedPermission());

        tap(warning.findViewById(R.id.dialog_confirm_button));
        ShadowActivity.PermissionsRequest request = shadowLaunch.getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Reading the request Intent both checks its action and removes it from the queue, so the
        // later started(launch, GuideActivity.class) finds the guide Intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowLaunch.getNextStartedActivity().getAction());
        // The app-level grant makes later permission checks pass. The callback with every result
        // set to PERMISSION_GRANTED is what moves LaunchActivity on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, started(launch, GuideActivity.class)).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        // The guide has three pages. setCurrentItem(2) moves to the last one, and idle lets the
        // pager create that page's fragment.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        View start = null;
        // Picks the GuideItemFragment whose arguments have showSkip set, rather than relying on
        // its position, and expects that page's tv_start to be visible.
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (page instanceof GuideItemFragment && page.getArguments().getBoolean("showSkip")) {
                start = page.getView().findViewById(R.id.tv_start);
            }
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        tap(start);

        Intent login = started(guide, LoginActivity.class);
        // Tapping start stores IS_NOT_FIRST in SP. The first-login test sets the same flag by hand
        // before launching again.
        assertTrue(new SP(RuntimeEnvironment.getApplication()).getBoolean("IS_NOT_FIRST"));
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertTrue(loginScreen.findViewById(R.id.btn_login).isShown());
    }

    /** An interrupted request (empty results) counts as refused; the refusal's OK closes the app. */
    @Test
    public void anInterruptedPermissionRequestOffersToExit() throws Exception {
        // This test sets no build tags, and the permission request is read straight after setup.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        launch.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("获取权限失败，退出应用？", ((TextView) refused.findViewById(R.id.content_text)).getText().toString());
        tap(refused.findViewById(R.id.confirm_button));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void loginRejectsBadInputAndWrongPasswordThenOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_login_phone);
        EditText password = (EditText) login.findViewById(R.id.et_login_pwd);
        View button = login.findViewById(R.id.btn_login);

        // Three local or server rejections come before success. Empty fields give
        // login_empty_phone. The number 12345678901 gives login_error_phone. The seed number with
        // a wrong password gives the server's message, which arrives from an io thread, so it is
        // awaited.
        tap(button);
        assertEquals(login.getString(R.string.login_empty_phone), ShadowToast.getTextOfLatestToast());

        phone.setText("12345678901");
        password.setText(BackendServer.SEED_PASSWORD);
        tap(button);
        assertEquals(login.getString(R.string.login_error_phone), ShadowToast.getTextOfLatestToast());

        phone.setText(BackendServer.SEED_MOBILE);
        password.setText("654321");
        // Clearing the toasts keeps the earlier login_error_phone toast from satisfying the await
        // below; without the reset await would return at once with the wrong text.
        ShadowToast.reset();
        tap(button);
        assertEquals("密码错误", await(ShadowToast::getTextOfLatestToast));

        password.setText(BackendServer.SEED_PASSWORD);
        tap(button);
        // With the right password, MainActivity is started and the login screen finishes.
        started(login, com.syrelio.driver.module.main.MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void driverApplicationAndUserAgreementOpenInTheWebPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        tap(login.findViewById(R.id.tv_register));
        // The expected URL carries localhost:8390, the port the server is started on, with
        // appid=driver&type=2 in the query.
        WebActivity register = Robolectric.buildActivity(WebActivity.class, started(login, WebActivity.class)).setup().get();
        assertEquals("司机申请", ((TextView) register.findViewById(R.id.tx_head_title)).getText().toString());
        assertEquals("http://localhost:8390/h5/driver/register.yueyue?appid=driver&type=2",
                shadowOf((WebView) register.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The login activity is still running after the first page, so the agreement Intent is the
        // next one on its queue.
        tap(login.findViewById(R.id.ll_agress));
        WebActivity agreement = Robolectric.buildActivity(WebActivity.class, started(login, WebActivity.class)).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tx_head_title)).getText().toString());
        assertEquals("http://localhost:8390/h5/driver/userAgreement.yueyue",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aFirstLoginGoesToTheIdentityCheckAndKeepsNoSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(BackendServer.FIRST_MOBILE);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(BackendServer.SEED_PASSWORD);
        // FIRST_MOBILE is the server's first-login account, and its login leads to
        // IdentityActivity rather than the main screen.
        tap(login.findViewById(R.id.btn_login));
        started(login, IdentityActivity.class);

        // the app started again, before the password is set, asks for a login
        new SP(RuntimeEnvironment.getApplication()).put("IS_NOT_FIRST", true);
        // The five permissions are granted up front so the relaunch does not stop at a permission
        // request, and IS_NOT_FIRST is already set. Whether a session was kept is then what the
        // relaunch's target shows, and LoginActivity means none was.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        started(launch, LoginActivity.class);
    }

    @Test
    public void theBanDialogClosesOnIKnowAndDialsTheServiceLine() throws Exception {
        // The last known location is set before the login screen exists, so the ban dialog's city
        // lookup has a position to use. The dial number checked at the end depends on that city.
        DutyFragmentTest.locate(39.13, 117.2); // Tianjin
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login UI is the first fragment in LoginActivity's manager. showBanDialog is called
        // on it directly, with no ban answer needed from the server.
        LoginFragment screen = (LoginFragment) login.getSupportFragmentManager().getFragments().get(0);

        screen.showBanDialog("您的账号已被封停");
        Dialog ban = ShadowDialog.getLatestDialog();
        TextView cancel = (TextView) ban.findViewById(R.id.dialog_cancel_button);
        assertEquals("我知道了", cancel.getText().toString());
        tap(cancel);
        // The cancel button only dismisses: the dialog is gone and no activity was started.
        assertTrue(!ban.isShowing() && shadowOf(login).getNextStartedActivity() == null);

        screen.showBanDialog("您的账号已被封停");
        long shown = System.currentTimeMillis();
        // Keeps the looper and real time running for at least 500 ms while the second dialog is
        // up. The probe returns null until then, since await treats null as not done.
        await(() -> System.currentTimeMillis() - shown > 500 ? true : null); // the city is looked up
        TextView contact = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button);
        assertEquals("联系客服", contact.getText().toString());
        tap(contact);
        // ACTION_DIAL with a tel: URI of the Tianjin service number resource opens the dialer with
        // the number filled in; it does not place the call.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + login.getString(R.string.contact_phone_tianjing), dial.getDataString());
    }
}
