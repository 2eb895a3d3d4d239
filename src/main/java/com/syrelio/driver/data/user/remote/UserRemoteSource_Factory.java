/*
 * Dagger factory for UserRemoteSource. Each get() asks both providers for a value and passes
 * DriverApi and Context to the package-private constructor, which is reachable because this
 * factory sits in the same package.
 */
package com.syrelio.driver.data.user.remote;

import android.content.Context;

import com.syrelio.driver.api.DriverApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
    private final Provider<DriverApi> driverApiProvider;
    private final Provider<Context> contextProvider;

    public UserRemoteSource_Factory(Provider<DriverApi> driverApiProvider, Provider<Context> contextProvider) {
        // These asserts are checked only when Java assertions are enabled; with them off, a null
        // provider is stored and fails only at get().
        assert driverApiProvider != null;
        this.driverApiProvider = driverApiProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserRemoteSource get() {
        return new UserRemoteSource(driverApiProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that only wraps the two providers; no UserRemoteSource is built until
     * get() is called.
     */
    public static Factory<UserRemoteSource> create(Provider<DriverApi> driverApiProvider, Provider<Context> contextProvider) {
        return new UserRemoteSource_Factory(driverApiProvider, contextProvider);
    }
}
