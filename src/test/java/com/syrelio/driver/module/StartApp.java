/*
 * Walks through a first launch of the app under Robolectric and saves a PNG of each screen it
 * reaches. A BackendServer is started on port 8390 first and stopped in a finally block, so a
 * failing step still frees the port for the next test. The walk reuses StartJobsTest's idle, tap
 * and started helpers. Each screen's next Intent is taken from the previous activity's shadow and
 * handed to Robolectric.buildActivity, which builds the screens in order: launch, guide, login,
 * main. picture and settle run the main looper before drawing, because network answers and image
 * loads arrive from background threads.
 */
package com.syrelio.driver.module;

import static com.syrelio.driver.module.StartJobsTest.idle;
import static com.syrelio.driver.module.StartJobsTest.started;
import static com.syrelio.driver.module.StartJobsTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.syrelio.driver.R;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.launch.LaunchActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import server.BackendServer;

/**
 * The start: the stand-in server, then the app from its Application and LaunchActivity as a first
 * launch (permissions granted, the guide, login with the seed driver, the main screen). Each screen
 * reached is saved as a picture under target/start/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Draws the activity's content view into an ARGB_8888 bitmap of the view's size and writes it
     * to target/start/<name>.png. idle runs first so pending layout and posted work are done; a
     * view still at zero width or height would make Bitmap.createBitmap throw.
     */
    static void picture(Activity activity, String name) throws Exception {
        idle();
        View content = activity.findViewById(android.R.id.content);
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // mkdirs creates target/start on the first picture; later calls find it already there and
        // change nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }

    /** Lets the screen's network calls come back (they run on Rx io threads) and the main looper run. */
    static void settle(long millis) throws InterruptedException {
        // Works in 100 ms slices. Each slice advances the main looper's clock by 100 ms and runs
        // what falls due, then sleeps 100 ms of real time so work on io threads can finish and
        // post back. settle(2000) makes 20 such passes.
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().start(8390);
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            picture(launch, "1-launch");
            // A root warning dialog may or may not be up, depending on the build tags the run
            // sees; StartJobsTest sets test-keys to force it. Confirming it only when it is
            // showing lets the walk reach the permission request either way.
            Dialog rootWarning = ShadowDialog.getLatestDialog();
            if (rootWarning != null && rootWarning.isShowing()) {
                tap(rootWarning.findViewById(R.id.dialog_confirm_button));
            }
            // the user allows the permissions asked for
            ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
            // Robolectric records the permission request as a started activity. Taking it off the
            // queue here means the later started call sees the GuideActivity Intent and not this
            // one.
            shadowOf(launch).getNextStartedActivity();
            // The grant on the application makes later permission checks pass, and the all-granted
            // callback that follows is what lets LaunchActivity move on to the guide.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, started(launch, GuideActivity.class)).setup().get();
            ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
            View start = null;
            // Visits every guide page and saves a picture of each. A page's fragment is found by
            // the tag "android:switcher:<pager id>:<position>", the form FragmentPagerAdapter
            // gives its fragments. When the loop ends, start holds the tv_start view of the last
            // page, and that is the view tapped.
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                // Passing false switches the page without a smooth scroll, so idle is enough to
                // lay out the new page.
                pager.setCurrentItem(page, false);
                idle();
                Fragment fragment = guide.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
                settle(300); // Glide loads the guide image off the main thread
                picture(guide, "2-guide-" + (page + 1));
                start = fragment.getView().findViewById(R.id.tv_start);
            }
            tap(start);

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(guide, LoginActivity.class)).setup().get();
            ((EditText) login.findViewById(R.id.et_login_phone)).setText(BackendServer.SEED_MOBILE);
            ((EditText) login.findViewById(R.id.et_login_pwd)).setText(BackendServer.SEED_PASSWORD);
            picture(login, "3-login");
            tap(login.findViewById(R.id.btn_login));

            // settle(2000) gives the main screen's first requests two seconds of looper time and
            // real time before its picture is taken.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup().get();
            settle(2000);
            picture(main, "4-main");
        } finally {
            server.stop();
        }
    }
}
