/*
 * Holds the view given to its constructor and returns that same reference each time Dagger needs a
 * SettingContract.View; it creates nothing of its own.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.module.main.mine.setting.SettingContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the settings activity as its own view.
 */
@Module
public class SettingModule {
    private SettingContract.View view;

    public SettingModule(SettingContract.View view) {
        this.view = view;
    }

    @Provides
    SettingContract.View provideSettingContractView() {
        return view;
    }
}
