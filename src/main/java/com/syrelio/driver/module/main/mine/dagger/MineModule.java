/*
 * Keeps the fragment passed to its constructor and hands that same reference to Dagger wherever
 * MineContract.View is needed, such as MinePresenter's constructor.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.syrelio.driver.module.main.mine.MineContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the "Mine" fragment as its own view.
 */
@Module
public class MineModule {
    private MineContract.View view;

    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @Provides
    MineContract.View provideMineContractView() {
        return view;
    }
}
