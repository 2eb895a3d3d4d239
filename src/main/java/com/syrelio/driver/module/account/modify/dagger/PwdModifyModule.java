/*
 * Holds the view passed to its constructor and returns that one instance from the provider method
 * each time the component needs PwdModifyContract.View.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.syrelio.driver.module.account.modify.PwdModifyContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the password change activity as its own view.
 */
@Module
public class PwdModifyModule {
    private PwdModifyContract.View view;

    public PwdModifyModule(PwdModifyContract.View view) {
        this.view = view;
    }

    @Provides
    PwdModifyContract.View providePwdModifyContractView() {
        return view;
    }
}
