/*
 * Injects an OrderDetailFragment, taking its view from OrderDetailModule and its other
 * dependencies from AppComponent, under FragmentScrop.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.detail.OrderDetailFragment;

import dagger.Component;

/**
 * 订单详情
 */
@FragmentScrop
@Component(modules = OrderDetailModule.class, dependencies = AppComponent.class)
public interface OrderDetailComponent {
    void inject(OrderDetailFragment orderDetailFragment);
}
