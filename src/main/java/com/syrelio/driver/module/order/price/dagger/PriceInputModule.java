/*
 * Dagger module that keeps the PriceInputContract.View passed to its constructor and provides that
 * same instance wherever a View is injected.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceInputContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PriceInputModule {
    private PriceInputContract.View view;

    public PriceInputModule(PriceInputContract.View view) {
        this.view = view;
    }

    @Provides
    PriceInputContract.View provideView() {
        return view;
    }
}
