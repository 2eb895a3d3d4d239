/*
 * Shows the driver settings screen: a switch keeps the screen on, and row clicks are routed
 * through onClick to Navigate, BuglyUtils.checkUpdate or a logout confirmation. onCreate binds the
 * views, injects a SettingPresenter that uses this activity as its view, and registers on the
 * EventBus; only after that does it attach the switch listener and load the stored screen state.
 * Confirming logout calls presenter.logout(), which answers through navigateToLogin(). A UserEvent
 * of type 2 also closes the screen, and onDestroy unregisters from the bus.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.setting.dagger.DaggerSettingComponent;
import com.syrelio.driver.module.main.mine.setting.dagger.SettingModule;
import com.syrelio.driver.util.BuglyUtils;
import com.syrelio.driver.util.Navigate;
import com.syrelio.driver.widget.dialog.DialogCreator;
import com.syrelio.driver.widget.dialog.OnDefaultListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SettingContract.View {

    @BindView(R.id.rl_modify_title)
    RelativeLayout rl_modify_title;
    @BindView(R.id.switch_light)
    SwitchCompat switch_light;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;
    @BindView(R.id.tv_debug)
    TextView mTvDebug;

    /**
     * Holds the open logout dialog so both of its callbacks can dismiss it. It is set back to null
     * after dismissal, so a second dismiss is skipped.
     */
    Dialog dialog;

    @Inject
    SettingPresenter presenter;

    /**
     * Falls back to "1.0" when the package manager cannot find this package, so the label always
     * has a value. For example, versionName 2.3 yields text ending in "V2.3".
     */
    private String getVersionText() {
        String versionName = "1.0";
        try {
            String packageName = this.getPackageName();
            PackageInfo info = this.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "版本号：V" + versionName;
    }

    public void showLogoutDialog() {// 询问是否退出登录
        // The dialog field is assigned before show(). onConfirm starts logout before dismissing,
        // and the outcome comes later through navigateToLogin or the presenter's error handler.
        dialog = DialogCreator.createDefaultDialog(this, getResources().getString(R.string.logout_account), true, new OnDefaultListener() {
            @Override
            public void onCancel() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            @Override
            public void onConfirm() {
                presenter.logout();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean isLoadingVisible() {
        return false;
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
        }
        presenter.setScreenStatus(isChecked);
    }

    @OnClick({R.id.rl_modify_title, R.id.rl_volume, R.id.rl_update, R.id.rl_about, R.id.rl_logout})
    public void onClick(View view) {
        // Each case matches one id from the @OnClick list; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_modify_title:
                Navigate.openPwdModify(this);
                break;
            case R.id.rl_volume:
                Navigate.openVolume(this);
                break;
            case R.id.rl_update:
                BuglyUtils.checkUpdate();
                break;
            case R.id.rl_about:
                Navigate.openAbout(this);
                break;
            case R.id.rl_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // Injection must finish before presenter is used below. SettingModule receives this
        // activity as the contract view.
        DaggerSettingComponent.builder()
                .appComponent(Application.getAppComponent())
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
        EventBus.getDefault().register(this);

        // The listener is attached before setChecked. If the stored state differs from the
        // switch's current state, onCheckedChanged fires, updates the wake lock and writes the
        // same value back.
        switch_light.setOnCheckedChangeListener(this);
        switch_light.setChecked(presenter.isScreenOn());
        // In carpool mode the volume row is hidden.
        if (AppConfig.isCarpool()) {
            rl_volume.setVisibility(View.GONE);
        }
        onLoadComplete();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so bus events stop before the activity is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish() runs there. Only type 2 closes this screen; all
     * other UserEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(UserEvent event) {
        if (event.type == 2) {
            finish();
        }
    }

}
