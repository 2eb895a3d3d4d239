/*
 * Wraps an AMapModule as a Factory that hands out the module's AMapContract.View whenever it is
 * asked.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.AMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AMapModule_ProvideViewFactory
implements Factory<AMapContract.View> {
    private final AMapModule module;

    public AMapModule_ProvideViewFactory(AMapModule module) {
        assert (module != null);
        this.module = module;
    }

    public static Factory<AMapContract.View> create(AMapModule module) {
        return new AMapModule_ProvideViewFactory(module);
    }

    @Override
    public AMapContract.View get() {
        // Asks provideView again on every get and keeps nothing, so reusing an instance is left to
        // the module; a null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
