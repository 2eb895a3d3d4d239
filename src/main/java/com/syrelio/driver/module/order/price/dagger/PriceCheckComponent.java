/*
 * Dagger component that injects PriceCheckActivity with bindings from PriceCheckModule plus those
 * exposed by AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceCheckActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = PriceCheckModule.class, dependencies = AppComponent.class)
public interface PriceCheckComponent {
    void inject(PriceCheckActivity activity);
}
