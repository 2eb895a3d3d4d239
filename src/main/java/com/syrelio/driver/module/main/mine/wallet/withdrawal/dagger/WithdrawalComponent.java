/*
 * Declares the Dagger component that injects WithdrawalActivity. It takes bindings from
 * WithdrawalModule and from AppComponent, which supplies UserRepository.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalActivity;

import dagger.Component;

@FragmentScrop
@Component(
        modules = WithdrawalModule.class,
        dependencies = AppComponent.class)
public interface WithdrawalComponent {
    void inject(WithdrawalActivity activity);
}
