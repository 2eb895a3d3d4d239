/*
 * Stores the view given to its constructor and returns that same object each time Dagger needs a
 * HelpCenterContract.View; the module builds nothing itself.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.syrelio.driver.module.main.mine.help.HelpCenterContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the help center activity as its own view.
 */
@Module
public class HelpCenterModule {
    private HelpCenterContract.View view;

    public HelpCenterModule(HelpCenterContract.View view) {
        this.view = view;
    }

    @Provides
    HelpCenterContract.View provideHelpCenterContractView() {
        return view;
    }
}
