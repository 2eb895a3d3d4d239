package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.ANavigateContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the navigation fragment that built the module to the presenter as its view.
 */
@Module
public class ANavigateModule {

    /**
     * Fixed at construction; each fragment instance needs its own module, or the presenter keeps
     * an old view.
     */
    private ANavigateContract.View view;

    public ANavigateModule(ANavigateContract.View view) {
        this.view = view;
    }

    @Provides
    ANavigateContract.View provideView() {
        return view;
    }
}
