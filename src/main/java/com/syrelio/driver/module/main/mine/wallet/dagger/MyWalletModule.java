/*
 * Holds the view passed to its constructor and returns that same object each time Dagger needs a
 * MyWalletContract.View.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MyWalletModule {
    private MyWalletContract.View view;

    public MyWalletModule(MyWalletContract.View view) {
        this.view = view;
    }

    @Provides
    MyWalletContract.View provideMyWalletContractView() {
        return view;
    }
}
