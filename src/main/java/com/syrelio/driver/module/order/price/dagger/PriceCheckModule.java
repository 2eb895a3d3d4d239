/*
 * Dagger module that keeps the PriceCheckContract.View passed to its constructor and provides that
 * same instance wherever a View is injected.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceCheckContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceCheckModule {
    private PriceCheckContract.View view;

    public PriceCheckModule(PriceCheckContract.View view) {
        this.view = view;
    }

    @Provides
    PriceCheckContract.View provideView() {
        return view;
    }
}
