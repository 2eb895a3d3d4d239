/*
 * Supplies the bindings the component cannot build from constructors alone: the Context passed in,
 * an SP made from it, and four Retrofit service interfaces that RetrofitUtil makes from that SP.
 * Three services take their base URL from ApiConfig, and the host service is passed null instead.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.ApiConfig;
import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.DriverApi;
import com.syrelio.driver.api.HostApi;
import com.syrelio.driver.api.OrderApi;
import com.syrelio.driver.common.retrofit.RetrofitUtil;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Kept for the module's lifetime and returned as the Context binding; SP, and through SP all
     * four services, are built from it.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    public Context provideContext() {
        return context;
    }

    @Singleton
    @Provides
    public SP provideSP(Context context) {
        return new SP(context);
    }

    @Singleton
    @Provides
    public DriverApi provideDriverApi(SP sp) {
        return RetrofitUtil.createService(DriverApi.class, ApiConfig.getDriverApiUrl(), sp);
    }

    @Singleton
    @Provides
    public OrderApi provideOrderApi(SP sp) {
        return RetrofitUtil.createService(OrderApi.class, ApiConfig.getTokenApiUrl(), sp);
    }

    @Singleton
    @Provides
    CommonApi provideCommonApi(SP sp) {
        return RetrofitUtil.createService(CommonApi.class, ApiConfig.getCommonApiUrl(), sp);
    }

    @Singleton
    @Provides
    HostApi provideHostApi(SP sp) {
        return RetrofitUtil.createService(HostApi.class, null, sp);
    }

}
