/*
 * Dagger component that injects WithdrawDetailsActivity, combining WithdrawDetailsModule's view
 * binding with the objects AppComponent exposes, under the FragmentScrop scope annotation.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = WithdrawDetailsModule.class, dependencies = AppComponent.class)
public interface WithdrawDetailsComponent {

    void inject(WithdrawDetailsActivity activity);
}
