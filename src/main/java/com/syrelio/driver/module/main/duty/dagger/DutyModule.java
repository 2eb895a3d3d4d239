package com.syrelio.driver.module.main.duty.dagger;

import com.syrelio.driver.module.main.duty.DutyContract;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the fragment that built the module to the presenter as its view.
 */
@Module
public class DutyModule {

    /**
     * Fixed at construction; each fragment instance needs its own module, or the presenter gets a
     * stale view.
     */
    private DutyContract.View view;

    public DutyModule(DutyContract.View view) {
        this.view = view;
    }

    @Provides
    DutyContract.View provideDutyContractView() {
        return view;
    }
}
