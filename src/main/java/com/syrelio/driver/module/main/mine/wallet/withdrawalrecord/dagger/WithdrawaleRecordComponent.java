/*
 * Declares the component that injects the withdrawal-record activity, combining the module's
 * bindings with those exposed by AppComponent, under the FragmentScrop scope annotation.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = WithdrawaleRecordModule.class,
        dependencies = AppComponent.class)
public interface WithdrawaleRecordComponent {

    void inject(WithdrawaleRecordActivity activity);

}
