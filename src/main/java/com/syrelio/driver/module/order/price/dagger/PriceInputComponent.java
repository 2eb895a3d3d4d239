/*
 * Dagger component that injects PriceInputActivity with bindings from PriceInputModule plus those
 * exposed by AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceInputActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = PriceInputModule.class, dependencies = AppComponent.class)
public interface PriceInputComponent {
    void inject(PriceInputActivity activity);
}
