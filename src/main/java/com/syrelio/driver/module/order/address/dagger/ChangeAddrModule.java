package com.syrelio.driver.module.order.address.dagger;

import com.syrelio.driver.module.order.address.ChangeAddrContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the activity that built the module to the presenter as its view.
 */
@Module
public class ChangeAddrModule {

    private ChangeAddrContract.View view;

    public ChangeAddrModule(ChangeAddrContract.View view) {
        this.view = view;
    }

    /**
     * Not scoped, but it always returns the one view the module was built with.
     */
    @Provides
    ChangeAddrContract.View provideView() {
        return view;
    }
}
