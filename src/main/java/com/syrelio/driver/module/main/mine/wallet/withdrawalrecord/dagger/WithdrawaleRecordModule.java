/*
 * Stores the view given to its constructor and returns that same reference each time Dagger asks
 * for a WithdrawaleRecordContract.View; the module creates no other object.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawaleRecordModule {
    private WithdrawaleRecordContract.View view;

    public WithdrawaleRecordModule(WithdrawaleRecordContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawaleRecordContract.View provideWithdrawaleRecordContractView() {
        return view;
    }
}
