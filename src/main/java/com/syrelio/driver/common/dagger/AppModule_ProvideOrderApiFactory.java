/*
 * Factory for the OrderApi binding. It delegates to AppModule.provideOrderApi with the SP from
 * spProvider and throws NullPointerException on a null result.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOrderApiFactory implements Factory<OrderApi> {

    private final AppModule module;
    private final Provider<SP> spProvider;


    public AppModule_ProvideOrderApiFactory(
        AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    @Override
    public OrderApi get() {
        return provideOrderApi();
    }

    public OrderApi provideOrderApi() {
        return Preconditions.checkNotNull(
            module.provideOrderApi(spProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * DaggerAppComponent wraps the returned factory in DoubleCheck, so the SP lookup and the
     * service creation happen once, on the first request.
     */
    public static Factory<OrderApi> create(
        AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideOrderApiFactory(module, spProvider);
    }

}
