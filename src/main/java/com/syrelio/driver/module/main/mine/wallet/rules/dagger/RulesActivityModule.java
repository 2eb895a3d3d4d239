/*
 * Supplies the RulesContract.View it was constructed with to the component. The value is stored as
 * given and is checked for null only when it is requested.
 */
package com.syrelio.driver.module.main.mine.wallet.rules.dagger;

import com.syrelio.driver.module.main.mine.wallet.rules.RulesContract;

import dagger.Module;
import dagger.Provides;

@Module
public class RulesActivityModule {
    private RulesContract.View view;

    public RulesActivityModule(RulesContract.View view) {
        this.view = view;
    }

    @Provides
    RulesContract.View provideView() {
        return view;
    }

}
