/*
 * Hosts the main three-page screen and runs app-wide background work for as long as it lives.
 * onCreate binds views, injects repositories, sets up the pager and tabs, and adds the duty
 * fragment once. It also registers with EventBus and two broadcast receivers, fetches remote
 * config, and checks connectivity after a short delay. onDestroy undoes these steps and stops the
 * socket service. Connectivity broadcasts feed checkNetworkStatus, which records the state in
 * UserRepository and posts a NetworkEvent. UserEvents of type 2 close the activity, and type 4
 * shows a single confirmation dialog that logs the user out.
 */
package com.syrelio.driver.module.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppController;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.ConfigEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.NetworkEvent;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.setting.volume.SystemVolumeRceiver;
import com.syrelio.driver.socket.SocketData;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.widget.dialog.ConfirmDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MainActivity extends BaseActivity {


    @Inject
    UserRepository userRepository;
    @Inject
    ConfigRepository configRepository;
    @BindView(R.id.tab_main)
    TabLayout mTabMain;
    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    private NetworkChangeReceiver networkReceiver;
    /**
     * volatile because Observable.timer runs its callback on RxJava's computation scheduler by
     * default, not on the main thread that reads the flag on back press.
     */
    private volatile boolean exitPending = false;
    private SystemVolumeRceiver volumeReceiver;
    /**
     * Non-null while the ban dialog is showing, which stops a second type-4 event from opening
     * another one until this dialog is confirmed.
     */
    private Dialog confirmDialog;

    /**
     * The null checks let this run even when registerReceivers was never reached.
     */
    public void unregisterReceivers() {
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
        if (volumeReceiver != null)
            unregisterReceiver(volumeReceiver);
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, so the null check must
     * come before isAvailable.
     */
    final void checkNetworkStatus() {
        boolean connected = false;
        Context context = this;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            connected = true;
        }
        // the stored flag is set when no network is available
        userRepository.setNetworkStatus(!connected);
        // Worked case: when connected, the stored flag becomes false and NetworkEvent(1) is
        // posted; when offline, the flag is true and NetworkEvent(2) is posted.
        if (connected) {
            EventBus.getDefault().post(new NetworkEvent(1));
        } else {
            EventBus.getDefault().post(new NetworkEvent(2));
        }
    }

    public void registerReceivers() {
        IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, networkFilter);
        IntentFilter volumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        this.volumeReceiver = new SystemVolumeRceiver();
        registerReceiver(volumeReceiver, volumeFilter);

    }

    /**
     * Threading comes from RxUtil.applySchedulers. The emitted list is saved entry by entry, and
     * errors are only logged.
     */
    public void subscribeVariable() {
        configRepository.variable()
                .compose(RxUtil.applySchedulers())
                .subscribe(o -> {
                    saveConfigs((List) o);
                }, o -> {
                    KLog.e(o);
                });
    }

    /**
     * Each entry is compared with four fixed keys, and entries with other keys are skipped. If a
     * key appears twice, each value is saved in list order, so the last one is what remains
     * stored.
     */
    private void saveConfigs(List arrayList) {
        for (ConfigEntity value : (List<ConfigEntity>) arrayList) {
            if (value.key.equals("about")) {
                configRepository.saveAbout(value.valule);
            }
            if (value.key.equals("priceRules")) {
                configRepository.savePriceRules(value.valule);
            }
            if (value.key.equals("ruleExplain")) {
                configRepository.saveRuleExplain(value.valule);
            }
            if (value.key.equals("userAgreement")) {
                configRepository.saveAgress(value.valule);
            }
        }
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            finish();
        } else {
            // a second press within two seconds closes the activity
            this.exitPending = true;
            ToastUtil.getInstance().show("再次点击退出应用");
            // Each first press starts its own two-second timer, and resetExitPending ignores the
            // emitted value and only clears the flag.
            Observable.timer(2, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        resetExitPending((Long) o);
                    }, o -> {
                        KLog.e(o);
                    });
        }
    }

    private void resetExitPending(Long o) {
        this.exitPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Injection must happen before registerReceivers, subscribeVariable and the delayed
        // network check, because all of them use the injected repositories.
        Application.getAppComponent().inject(this);
        mVpMain.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
        mTabMain.setupWithViewPager(mVpMain);
        // With a limit of 2 and the start page at 1, the pages on both sides stay alive, so all
        // three fragments remain built.
        mVpMain.setOffscreenPageLimit(2);
        mVpMain.setCurrentItem(1);
        // getTabAt(1) relies on setupWithViewPager having already created one tab per adapter
        // page.
        mTabMain.getTabAt(1).setCustomView(R.layout.layout_center_title);
        // After recreation the fragment manager restores the earlier fragment in this container,
        // so the check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main_duty) == null) {
            addFragment(R.id.fl_main_duty, AppController.createHomeBtnFragment());
        }
        EventBus.getDefault().register(this);
        registerReceivers();
        subscribeVariable();
        new Handler().postDelayed(() -> checkNetworkStatus(), 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseWakeLock();
        unregisterReceivers();
        SocketService.stop(this);
    }

    /**
     * The wake lock follows the stored screen setting and is re-read on every resume, so a change
     * made elsewhere takes effect on return. SocketEvent(1) is posted only for a logged-in user.
     */
    @Override
    protected void onResume() {
        if (userRepository.getScreenStatue()) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
        super.onResume();
        if (userRepository.isLogin()) {
            EventBus.getDefault().post(new SocketEvent(1));
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which showing dialogs and finishing
     * the activity need. Types other than 2 and 4 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.type) {
            case 2:
                finish();
                break;
            case 4:
                SocketData socketData = (SocketData) event.data;
                // Without SocketData, a fixed default title and content are used.
                String title = socketData == null ? "封号" : socketData.title;
                String content = socketData == null ? "账号被封" : socketData.content;
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(this, title, content, "确认")
                            .setConfirmClickListener(dialog -> logoutOnBanConfirmed(dialog));
                    confirmDialog.show();
                }
                break;
        }
    }

    /**
     * Clearing confirmDialog lets a later ban event show a fresh dialog. Logout runs before
     * LoginActivity is started.
     */
    private void logoutOnBanConfirmed(ExSweetAlertDialog dialog) {
        dialog.dismiss();
        confirmDialog = null;
        userRepository.logout();
        LoginActivity.start(this);
    }

    /**
     * An inner class so that each connectivity broadcast can call checkNetworkStatus on the
     * enclosing activity.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetworkStatus();
        }
    }
}
