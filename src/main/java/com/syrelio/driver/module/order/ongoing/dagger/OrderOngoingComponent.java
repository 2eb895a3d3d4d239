/*
 * Dagger component for the ongoing-order fragment: it takes shared bindings from AppComponent and
 * the view from OrderOngoingModule, then fills the fragment's injected fields.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.ongoing.OrderOngoingFragment;

import dagger.Component;

/**
 * 进行中订单组件
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderOngoingModule.class)
public interface OrderOngoingComponent {

    void inject(OrderOngoingFragment fragment);
}
