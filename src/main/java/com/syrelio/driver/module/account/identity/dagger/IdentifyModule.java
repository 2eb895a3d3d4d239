/*
 * Keeps the view given at construction and hands it to every binding in the component that asks
 * for IdentifyContract.View.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.syrelio.driver.module.account.identity.IdentifyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class IdentifyModule {
    private IdentifyContract.View view;

    public IdentifyModule(IdentifyContract.View view) {
        this.view = view;
    }

    @Provides
    IdentifyContract.View provideView() {
        return view;
    }
}
