/*
 * Injects an OrderComplainActivity, taking its view from OrderComplainModule and everything else
 * it needs from AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;

import dagger.Component;

/**
 * 投诉
 */
@FragmentScrop
@Component(modules = OrderComplainModule.class, dependencies = AppComponent.class)
public interface OrderComplainComponent {
    void inject(OrderComplainActivity orderComplainActivity);
}
