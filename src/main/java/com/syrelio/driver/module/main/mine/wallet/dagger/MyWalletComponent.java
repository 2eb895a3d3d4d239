/*
 * Declares the Dagger component that joins MyWalletModule with the AppComponent dependency and
 * fills a MyWalletActivity through its inject method.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = MyWalletModule.class, dependencies = AppComponent.class)
public interface MyWalletComponent {

    void inject(MyWalletActivity myWalletActivity);
}
