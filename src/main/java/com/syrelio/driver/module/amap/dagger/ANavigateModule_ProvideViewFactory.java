/*
 * Wraps an ANavigateModule as a Factory that hands out the module's ANavigateContract.View
 * whenever it is asked.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.ANavigateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ANavigateModule_ProvideViewFactory
implements Factory<ANavigateContract.View> {
    private final ANavigateModule module;

    public ANavigateModule_ProvideViewFactory(ANavigateModule module) {
        assert (module != null);
        this.module = module;
    }

    public static Factory<ANavigateContract.View> create(ANavigateModule module) {
        return new ANavigateModule_ProvideViewFactory(module);
    }

    @Override
    public ANavigateContract.View get() {
        // Nothing is cached here, so each get goes back to provideView; a null from the module
        // becomes a NullPointerException with this message instead of reaching the consumer.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
