/*
 * Declares the Dagger component that joins BillModule with the AppComponent dependency and fills a
 * BillActivity through its inject method.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.bill.BillActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = BillModule.class, dependencies = AppComponent.class)
public interface BillComponent {

    void inject(BillActivity billActivity);
}
