/*
 * Stores the view given to its constructor and returns that same reference each time Dagger asks
 * for a WithdrawalContract.View; nothing is created.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawalModule {
    private WithdrawalContract.View view;

    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawalContract.View provideWithdrawalContractView() {
        return view;
    }
}
