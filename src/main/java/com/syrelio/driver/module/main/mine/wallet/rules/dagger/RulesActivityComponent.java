/*
 * Declares the injector for RulesActivity under the FragmentScrop scope. It takes its view binding
 * from RulesActivityModule and shared objects such as the repository from AppComponent.
 */
package com.syrelio.driver.module.main.mine.wallet.rules.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.rules.RulesActivity;

import dagger.Component;

@FragmentScrop
@Component(
    modules = RulesActivityModule.class,
    dependencies = AppComponent.class)
public interface RulesActivityComponent {
    void inject(RulesActivity activity);
}
