/*
 * Holds the view passed to its constructor and returns that same instance each time the component
 * asks for DriverInfoContract.View, so every injection point gets the one view.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.module.account.info.DriverInfoContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the driver info fragment as its own view.
 */
@Module
public class DriverInfoMoudle {
    private DriverInfoContract.View view;

    public DriverInfoMoudle(DriverInfoContract.View view) {
        this.view = view;
    }

    @Provides
    DriverInfoContract.View provideDriverInfoContractView() {
        return view;
    }
}
