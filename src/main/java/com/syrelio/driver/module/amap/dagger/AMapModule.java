package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.AMapContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the map fragment that built the module to the presenter as its view.
 */
@Module
public class AMapModule {

    /**
     * Fixed at construction; each fragment instance needs its own module, or the presenter gets
     * the wrong view.
     */
    private AMapContract.View view;

    public AMapModule(AMapContract.View view) {
        this.view = view;
    }

    @Provides
    AMapContract.View provideView() {
        return view;
    }
}
