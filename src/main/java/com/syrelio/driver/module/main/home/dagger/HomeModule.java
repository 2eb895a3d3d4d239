/*
 * Keeps the view handed to its constructor and returns that same reference each time Dagger needs
 * a HomeContract.View; the module creates nothing itself.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.module.main.home.HomeContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the home fragment as its own view.
 */
@Module
public class HomeModule {
    private HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    HomeContract.View provideHomeContractView() {
        return view;
    }
}
