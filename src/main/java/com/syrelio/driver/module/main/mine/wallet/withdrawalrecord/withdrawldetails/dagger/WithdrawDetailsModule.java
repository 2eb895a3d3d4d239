/*
 * Dagger module that keeps the view given to its constructor and returns that same instance for
 * every WithdrawDetailsContract.View request.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawDetailsModule {
    private WithdrawDetailsContract.View view;

    public WithdrawDetailsModule(WithdrawDetailsContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawDetailsContract.View provideWithdrawDetailsContractView() {
        return view;
    }
}
