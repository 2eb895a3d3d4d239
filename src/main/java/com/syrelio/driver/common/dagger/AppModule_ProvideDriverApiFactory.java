/*
 * Wraps AppModule.provideDriverApi as a Dagger Factory. Each get fetches SP from spProvider, asks
 * the module for a DriverApi and rejects a null result with NullPointerException.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.DriverApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDriverApiFactory implements Factory<DriverApi> {

    private final AppModule module;
    private final Provider<SP> spProvider;


    public AppModule_ProvideDriverApiFactory(
        AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    @Override
    public DriverApi get() {
        return provideDriverApi();
    }

    /**
     * Every call reaches AppModule again, which calls RetrofitUtil.createService anew; reuse comes
     * only from the DoubleCheck wrapper that DaggerAppComponent puts around this factory.
     */
    public DriverApi provideDriverApi() {
        return Preconditions.checkNotNull(
            module.provideDriverApi(spProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DriverApi> create(
        AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideDriverApiFactory(module, spProvider);
    }

}
