/*
 * Injects an OrderListFragment, combining the view from OrderListModule with dependencies from
 * AppComponent under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.list.OrderListFragment;

import dagger.Component;

/**
 * 订单列表组件
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderListModule.class)
public interface OrdreListComponent {

    void inject(OrderListFragment fragment);
}
