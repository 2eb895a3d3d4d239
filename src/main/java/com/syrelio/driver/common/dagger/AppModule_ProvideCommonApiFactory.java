/*
 * Adapts AppModule.provideCommonApi to Dagger's Factory interface. Each get reads the SP from
 * spProvider, hands it to the module, and throws NullPointerException with the fixed message if
 * the module returns null. The factory keeps no instance; DaggerAppComponent wraps it in
 * DoubleCheck so only one CommonApi is built.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommonApiFactory implements Factory<CommonApi> {

    private final AppModule module;
    private final Provider<SP> spProvider;


    public AppModule_ProvideCommonApiFactory(
        AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    @Override
    public CommonApi get() {
        return provideCommonApi();
    }

    public CommonApi provideCommonApi() {
        return Preconditions.checkNotNull(
            module.provideCommonApi(spProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommonApi> create(
        AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideCommonApiFactory(module, spProvider);
    }

}
