/*
 * Exposes the Context stored in AppModule as a Dagger Factory. Each get returns that context and
 * throws NullPointerException with the fixed message if it is null.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {

    private final AppModule module;


    public AppModule_ProvideContextFactory(
        AppModule module) {
        // Checked only when Java assertions are enabled; otherwise a null module fails on the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(
            module.provideContext(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }

}
