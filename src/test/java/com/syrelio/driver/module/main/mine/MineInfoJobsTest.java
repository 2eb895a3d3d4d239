/*
 * Drives the Mine pages through real activities against a BackendServer, logged in as the seed
 * driver. setUp records the start time, starts the server, logs in over plain HTTP and saves the
 * token into SP, so every screen's requests carry it. Answers arrive off the main thread, so the
 * tests wait with await. await pumps the main looper until a probe returns non-null, and find,
 * shown and row locate visible text and its list row in the view tree. The statistics test works
 * out from the start time how many seed trips fall in the current week.
 */
package com.syrelio.driver.module.main.mine;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;
import com.syrelio.driver.module.main.mine.message.MessageActivity;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;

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
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.Supplier;

import server.BackendServer;

/**
 * The Mine tab's pages through the real screens against the stand-in server, logged in as the seed driver:
 * read messages, see evaluations, see the weekly statistics; and share the invitation from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MineInfoJobsTest {
    /**
     * Milliseconds in one day: 24 × 3,600,000 = 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600_000L;
    private BackendServer server;
    /**
     * The wall-clock time taken just before the server starts; the week split of the seed trips is
     * computed from it.
     */
    private long seeded;

    @Before
    public void setUp() throws Exception {
        // Read before start(), so it is no later than the moment the server starts.
        seeded = System.currentTimeMillis();
        server = new BackendServer().start(8390);
        // Form login with the seed credentials; data.token from the reply is saved so that the
        // activities' own requests are authenticated.
        HttpURLConnection login = (HttpURLConnection) new URL(server.hostUrl() + "/api/v1/driver/login/login.yueyue").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("mobile=" + BackendServer.SEED_MOBILE + "&password=" + BackendServer.SEED_PASSWORD).getBytes(UTF_8));
        String token = JSON.parseObject(new String(login.getInputStream().readAllBytes(), UTF_8)).getJSONObject("data").getString("token");
        RetrofitRequestTool.saveToken(new SP(RuntimeEnvironment.getApplication()), token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until probe gives a value (the answers come back on Rx io threads). */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        // Each round runs 50 ms of looper time, then sleeps 20 ms of real time; 300 rounds allow
        // about 6 s of sleep before the test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits until some visible TextView in the activity's window shows exactly this text, and
     * returns that view.
     */
    private static TextView shown(Activity activity, String text) throws InterruptedException {
        return await(() -> find(activity.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search; contentEquals compares against the CharSequence, so styled text matches
     * too, and isShown skips views that are hidden or have a hidden parent. Returns null when
     * nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop only stops at a direct child of a RecyclerView, so the view passed in must sit
        // inside a list; what is returned is that row's item view.
        return view;
    }

    /**
     * Reads the current text by id at once, without waiting.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesListOpensTheDetailWhichMarksItReadAndClearAllEmptiesTheList() throws Exception {
        // Queued before the list is built, so the list's first load already contains this message.
        server.sendMessage("系统通知", "今晚十点系统维护", null);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Waits for the body text to show, then climbs to its row so the unread marker can be
        // checked.
        View row = row(shown(list, "今晚十点系统维护"));
        shown(list, "系统消息");
        // A visible img_status is the unread state the test starts from.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_status).getVisibility());

        row.performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built by hand from that intent.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        shown(details, "系统通知");
        shown(details, "今晚十点系统维护");
        // reading it marks it read on the server, and the list drops the unread mark
        await(() -> row(find(list.getWindow().getDecorView(), "今晚十点系统维护")).findViewById(R.id.img_status).getVisibility() == View.GONE ? true : null);
        // A newly built list must show the same state, which shows the read flag came back from
        // the server.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(View.GONE, row(shown(again, "今晚十点系统维护")).findViewById(R.id.img_status).getVisibility());

        // The header's right-hand action asks for confirmation before it clears the list.
        again.findViewById(R.id.tx_head_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清空全部消息吗？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.dialog_confirm_button).performClick();
        // The toast shows the delete answer has come back before the list is checked.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // find returns null once no shown view carries the text.
        assertEquals(null, find(again.getWindow().getDecorView(), "今晚十点系统维护"));
    }

    @Test
    public void evaluationsShowTheSeedScoresStarBarsTagsAndComments() throws Exception {
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        // the seed: three paid trips rated 5, 4 and 3 in the last days
        shown(activity, "开车很稳");
        shown(activity, "服务态度好");
        shown(activity, "师傅很准时，车很干净");
        // From the seed ratings: (5 + 4 + 3) / 3 = 4.0 for both the average and the cumulative
        // score, over 3 orders.
        assertEquals("4.0", text(activity, R.id.tv_average_score));
        assertEquals("4.0", text(activity, R.id.tv_cumulative_score));
        assertEquals("3", text(activity, R.id.tv_cumulative_order));
        // With three rated trips the five-star bar has max 3, and one trip has five stars, so its
        // progress is 1.
        ProgressBar fiveStars = (ProgressBar) activity.findViewById(R.id.progress_bar5);
        assertEquals(3, fiveStars.getMax());
        assertEquals(1, fiveStars.getProgress());
        // One trip at three stars, none at one star.
        assertEquals("1单", text(activity, R.id.tv_start_level_3_order_number));
        assertEquals("0单", text(activity, R.id.tv_start_level_1_order_number));
        // tags with how often they were given
        assertEquals("2", ((TextView) row(shown(activity, "准时到达")).findViewById(R.id.tv_number)).getText().toString());
        // rv_tag holds four tag rows in all.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_tag)).getAdapter().getItemCount());
    }

    @Test
    public void statisticsShowThisWeekAndThePreviousWeekOnlyBackwards() throws Exception {
        // the seed trips were taken 2, 3 and 4 days before the server started
        long monday = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Counts the seed trips at or after this Monday's midnight. For example, if the server
        // starts on a Wednesday, only the trip 2 days earlier lands on Monday, so thisWeek = 1.
        int thisWeek = 0;
        for (int days = 2; days <= 4; days++) if (seeded - days * DAY >= monday) thisWeek++;

        AssessmentStatisticalActivity activity = Robolectric.buildActivity(AssessmentStatisticalActivity.class).setup().get();
        // The count stays empty until the week's answer has been bound.
        await(() -> text(activity, R.id.tv_order_count).isEmpty() ? null : true);
        assertEquals(thisWeek + "单", text(activity, R.id.tv_order_count));
        assertEquals(thisWeek + "单", text(activity, R.id.tv_complete_order_count));
        // The rate reads 100% when this week has any trip and 0% when it has none.
        assertEquals(thisWeek == 0 ? "0%" : "100%", text(activity, R.id.tv_order_probability));
        // no week after the current one
        assertEquals(View.GONE, activity.findViewById(R.id.rl_right).getVisibility());

        // rl_left steps back one week. The seed trips are at most 4 days old, so every trip not in
        // this week lies in the week before: 3 − thisWeek of them.
        activity.findViewById(R.id.rl_left).performClick();
        int lastWeek = 3 - thisWeek;
        await(() -> text(activity, R.id.tv_order_count).equals(lastWeek + "单") ? true : null);
        // Once there is a later week, the forward arrow appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_right).getVisibility());
        assertEquals("0次", text(activity, R.id.tv_complaints_count));
    }

    @Test
    public void theShareRowSharesTheServersInvitationThroughWechat() throws Exception {
        // Registers a package named com.tencent.mm with the shadow package manager, so it counts
        // as installed when the share option is chosen.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // MineFragment is hosted in a bare FragmentActivity; commitNow attaches it at once, so its
        // views exist before the click.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();

        activity.findViewById(R.id.tv_mine_share).performClick();
        Dialog sheet = await(ShadowDialog::getLatestDialog);
        sheet.findViewById(R.id.ll_wechat).performClick();
        // Read from the application's shadow, which is where this started intent is recorded.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("邀请好友成为司机", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected text ends with the server's share URL carrying driverUuid d-1, the uuid the
        // seed driver is expected to have.
        assertEquals("张师傅邀请您加入\n" + server.hostUrl() + "/h5/driver/share.yueyue?driverUuid=d-1",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
