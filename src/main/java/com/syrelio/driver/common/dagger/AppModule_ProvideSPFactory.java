/*
 * Builds the SP binding by passing the Context from contextProvider to AppModule.provideSP, which
 * makes a new SP on every call. A null result throws NullPointerException with the fixed message.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSPFactory implements Factory<SP> {

    private final AppModule module;
    private final Provider<Context> contextProvider;


    public AppModule_ProvideSPFactory(
        AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SP get() {
        return provideSP();
    }

    public SP provideSP() {
        return Preconditions.checkNotNull(
            module.provideSP(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component passes its scoped context provider and wraps this factory in DoubleCheck, so
     * all consumers share one SP.
     */
    public static Factory<SP> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideSPFactory(module, contextProvider);
    }

}
