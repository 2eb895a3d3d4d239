/*
 * Starts the app. onCreate loads AppConfig from resources and hands its host URL, sign key and app
 * key to the network layer. It then builds the Dagger component, which it keeps in a static field.
 * Last, initConfig sets up logging, icon fonts, crash reporting, the LitePal database, Umeng and
 * the iFlytek speech helper. The order matters: the network setup reads values that
 * loadFromResources fills in, and initConfig reads sAppComponent to get the user repository, so
 * the component must be built before initConfig runs.
 */
package com.syrelio.driver.common;

import android.support.multidex.MultiDex;

import com.iflytek.cloud.Setting;
import com.mikepenz.iconics.Iconics;
import com.cynemex.base.BaseApplication;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.Logger;
import com.syrelio.driver.R;
import com.syrelio.driver.api.ApiConfig;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.common.dagger.AppModule;
import com.syrelio.driver.common.dagger.DaggerAppComponent;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.util.BuglyUtils;
import com.syrelio.driver.util.SpeechUtil;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class Application extends BaseApplication {

    /**
     * Null until onCreate builds it; after that, getAppComponent returns this one instance to
     * every caller, including the base activity and base fragment.
     */
    private static AppComponent sAppComponent;

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    private void initConfig() {
        Logger.setDebug(false);
        Setting.setShowLog(false);
        Iconics.init(getApplicationContext());
        Iconics.registerFont(new CustomFont());
        Iconics.registerFont(new DriverFont());

        // Reads AppConfig.buglyId, which only has a value because onCreate loads AppConfig before
        // calling initConfig.
        BuglyUtils.init(this, AppConfig.buglyId, R.mipmap.ic_launcher, MainActivity.class);
        //初始化数据库
        LitePal.initialize(this);
        //友盟
        UMConfigure.init(this, getResources().getString(R.string.umeng_id), "Umeng", 1, null);
        //讯飞
        SpeechUtil.init(getApplicationContext(), getResources().getString(R.string.xfyun_id), sAppComponent.userRepository());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AppConfig.loadFromResources(getResources());
        ApiConfig.setBaseUrl(AppConfig.hostUrl);
        RetrofitRequestTool.setKey(AppConfig.signKey);
        RetrofitRequestTool.setAppid(AppConfig.yueyueAppKey);
        sAppComponent =  DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        sAppComponent.inject(this);
        initConfig();
    }
}
