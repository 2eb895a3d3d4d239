/*
 * Dagger component that injects OrderCancelActivity from OrderCancelModule and AppComponent;
 * DaggerOrderCancelComponent's Builder requires both.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;

import dagger.Component;

/**
 * 取消订单
 */
@FragmentScrop
@Component(modules = OrderCancelModule.class, dependencies = AppComponent.class)
public interface OrderCancelComponent {
    void inject(OrderCancelActivity orderCancelActivity);
}
