/*
 * Turns AppModule.provideHostApi into a Dagger Factory for HostApi. Each get pulls SP from its
 * provider, passes it to the module and throws NullPointerException if the module hands back null.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.HostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostApiFactory implements Factory<HostApi> {

    private final AppModule module;
    private final Provider<SP> spProvider;


    public AppModule_ProvideHostApiFactory(
        AppModule module, Provider<SP> spProvider) {
        // Both asserts are skipped unless assertions are enabled; when they are skipped, a null
        // argument surfaces only as a failure inside get.
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    @Override
    public HostApi get() {
        return provideHostApi();
    }

    public HostApi provideHostApi() {
        return Preconditions.checkNotNull(
            module.provideHostApi(spProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HostApi> create(
        AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideHostApiFactory(module, spProvider);
    }

}
