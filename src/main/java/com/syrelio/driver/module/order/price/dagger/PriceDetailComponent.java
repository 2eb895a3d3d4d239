/*
 * Dagger component that injects PriceDetailActivity with bindings from PriceDetailModule plus
 * those exposed by AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceDetailActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = PriceDetailModule.class, dependencies = AppComponent.class)
public interface PriceDetailComponent {
    void inject(PriceDetailActivity activity);
}
