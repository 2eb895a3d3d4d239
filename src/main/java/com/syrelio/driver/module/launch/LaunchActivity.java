/*
 * Entry screen that gates startup and then routes the user. onCreate records the system volume as
 * a percentage, then either shows a root warning or goes straight to the permission request. Once
 * permissions are granted, the API config loads, and both its success and its error wait one
 * second before calling navigateNext. navigateNext sends first-time users to the guide, using the
 * IS_NOT_FIRST flag that GuideActivity sets, and sends everyone else to login or main depending on
 * a stored token. Declining the root warning or denying permissions ends this screen instead.
 */
package com.syrelio.driver.module.launch;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cynemex.network.ApiEntity;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.SP;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.data.api.ApiRepository;
import com.syrelio.driver.module.guide.GuideActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.util.RootUtil;
import com.syrelio.driver.widget.dialog.ConfirmDialog;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import javax.inject.Inject;

import rx.Observable;

/**
 * 入口界面
 * 判断是否登录
 * 判断权限
 */

public class LaunchActivity extends BaseActivity {

    /**
     * 配置加载成功，定时跳转下一个界面
     */
    private void onConfigLoaded(ApiEntity config) {
        // The loaded config is not read here. Success and failure lead to the same delayed
        // navigation, so a failed load still reaches the next screen.
        scheduleNavigation();
    }

    /**
     * 加载配置出现异常
     * 网络异常，程序异常，等
     */
    private void onConfigError(Throwable exception) {
        scheduleNavigation();
    }

    @Inject
    SP sharedPrefs;
    @Inject
    ApiRepository apiRepository;

    private void loadApiConfig() {
        // An empty result is turned into an error so that onConfigError still runs. With only two
        // handlers passed to subscribe, a stream that just completed would call neither, and
        // navigation would never be scheduled.
        apiRepository.getApiConfig()
                .compose(RxUtil.applySchedulersIoMain())
                .switchIfEmpty(Observable.error(new Throwable("no api config")))
                .subscribe(this::onConfigLoaded, this::onConfigError);
    }

    /**
     * 模拟器警告
     */
    private void showEmulatorWarning() {
        new ConfirmDialog(this, "警示", "检测到您的系统是模拟器，无法运行该应用", "好的")
                .setConfirmClickListener(this::exitFromDialog).show();
    }

    /**
     * R00T警告
     */
    private void showRootWarning() {
        // Confirming the risk continues to the permission request; cancelling closes this screen.
        new TwoSelectorDialog(this, "警示", "您所使用手机系统已ROOT！存在数据泄露风险。请确认是否在该环境下运行APP？")
                .setCancelClickListener(this::exitOnRootWarningCancelled).setConfirmClickListener(this::requestPermissionsFromDialog).show();
    }

    private void requestPermissionsFromDialog(ExSweetAlertDialog dialog) {
        requestPermissions();
        dialog.dismiss();
    }

    final void exitFromDialog(ExSweetAlertDialog dialog) {
        finish();
        dialog.dismiss();
    }

    private void exitOnRootWarningCancelled(ExSweetAlertDialog dialog) {
        finish();
        dialog.dismiss();
    }

    /**
     * 定时跳转下一个界面，等待1秒
     */
    private void scheduleNavigation() {
        // The Handler is created on the thread that calls this method, so navigateNext is posted
        // back to that thread's looper 1000 ms later.
        new Handler().postDelayed(this::navigateNext, 1000);
    }

    /**
     * 跳转下一个界面，有登录则进主界面无登录进登录界面
     * 如果是第一次使用则进引导界面
     */
    final void navigateNext() {
        if (sharedPrefs.getBoolean("IS_NOT_FIRST")) {
            Class targetActivity;
            // A missing or empty token sends the user to log in; any saved token goes to the main
            // screen.
            if (TextUtils.isEmpty(RetrofitRequestTool.getToken(sharedPrefs))) {
                targetActivity = LoginActivity.class;
            } else {
                targetActivity = MainActivity.class;
            }
            startActivity(new Intent(this, targetActivity));
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // Finishing removes the launch screen from the back stack, so pressing back from the next
        // screen does not return here.
        finish();
    }

    /**
     * 需要适配androidManifest还需要在这里加入
     */
    private void requestPermissions() {
        // The permission list, the loadApiConfig callback and the rationale text go to the base
        // class's requestPermissions overload. That callback is the only path in this class that
        // starts the config load.
        requestPermissions(
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                }, this::loadApiConfig, "需要定位权限和存储权限才能正常使用应用"
        );
    }

    @Override
    protected void onPermissionsDenied(String[] permissions) {
        super.onPermissionsDenied(permissions);
        // Tapping OK closes the launch screen and the dialog.
        new ExSweetAlertDialog(this, ExSweetAlertDialog.AlertDialogType.ERROR_TYPE)
                .setContentText("获取权限失败，退出应用？").setConfirmText("确定")
                .setConfirmClickListener(this::exitFromDialog).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        Application.getAppComponent().inject(this);
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        //获取最大音量
        if (mAudioManager != null){
            // Worked example: a current volume of 5 out of a maximum of 7 stores 500 / 7 = 71,
            // because integer division drops the fraction. Multiplying by 100 before dividing
            // keeps the result from truncating to 0.
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            //获取当前音量
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            //计算所占百分比
            sharedPrefs.put("system_volume_size",(volume*100)/maxVolume);
        }

        // 如果手机Root了则提示是否在有风险情况下继续进行
        if (RootUtil.isRooted()) {
            showRootWarning();
        } else {
            requestPermissions();
        }
    }
}
