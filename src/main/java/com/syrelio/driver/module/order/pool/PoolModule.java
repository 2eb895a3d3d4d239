/*
 * Dagger module that provides the PoolContract.View given to its constructor to whatever the pool
 * graph injects.
 */
package com.syrelio.driver.module.order.pool;

import dagger.Module;
import dagger.Provides;

@Module
public class PoolModule {
    private PoolContract.View view;

    public PoolModule(PoolContract.View view) {
        this.view = view;
    }

    @Provides
    PoolContract.View providePoolContractView() {
        return view;
    }
}
