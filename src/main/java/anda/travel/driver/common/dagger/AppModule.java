/*
 * Dagger module that supplies app-wide singletons from a Context passed in at construction. The
 * Context yields the SP instance, and every API provider takes that SP. Each provider builds a
 * Retrofit service through RetrofitUtil with its own base URL from ApiConfig plus the SP.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;
import anda.travel.driver.api.CommonApi;
import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OfflineApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.api.RootApi;
import anda.travel.network.RetrofitUtil;
import anda.travel.utils.SP;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * App级别Module
 */

@Module
public class AppModule {

    /**
     * Held for the component's whole lifetime and handed out as the Context binding that provideSP
     * consumes.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public SP provideSP(Context context) {
        return new SP(context);
    }

    @Provides
    @Singleton
    public DriverApi provideDriverApi(SP mSP) {
        return RetrofitUtil.getService(DriverApi.class, ApiConfig.getDriverUrl(), mSP);
    }

    @Provides
    @Singleton
    public OrderApi provideOrderApi(SP mSP) {
        return RetrofitUtil.getService(OrderApi.class, ApiConfig.getOrderUrl(), mSP);
    }

    @Provides
    @Singleton
    public CarpoolOrderApi provideCarpoolOrderApi(SP mSP) {
        return RetrofitUtil.getService(CarpoolOrderApi.class, ApiConfig.getCarpoolOrderUrl(), mSP);
    }

    @Provides
    @Singleton
    public CarpoolOrderApiNew provideCarpoolOrderApiNew(SP mSP) {
        return RetrofitUtil.getService(CarpoolOrderApiNew.class, ApiConfig.getCarpoolOrderNewUrl(), mSP);
    }

    @Provides
    @Singleton
    public OfflineApi provideOfflineApi(SP mSP) {
        return RetrofitUtil.getService(OfflineApi.class, ApiConfig.getOfflineUrl(), mSP);
    }

    @Provides
    @Singleton
    public RootApi provideRootApi(SP mSP) {
        return RetrofitUtil.getService(RootApi.class, ApiConfig.getRootUrl(), mSP);
    }

    /**
     * Follows the same pattern as the other API providers: one Retrofit service per interface,
     * each with a distinct base URL but the shared SP.
     */
    @Provides
    @Singleton
    public CommonApi provideCommonApi(SP mSP) {
        return RetrofitUtil.getService(CommonApi.class, ApiConfig.getCommonUrl(), mSP);
    }
}
