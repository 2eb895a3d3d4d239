/*
 * Dagger component for the cash payment screen, combining AppComponent's shared bindings with
 * OrderPayModule's view to inject OrderPayActivity.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.pay.OrderPayActivity;

import dagger.Component;

/**
 * 现金代付
 */
@FragmentScrop
@Component(modules = OrderPayModule.class, dependencies = AppComponent.class)
public interface OrderPayComponent {
    void inject(OrderPayActivity orderPayActivity);
}
