/*
 * Dagger component that injects PoolFragment, using AppComponent's shared bindings and the view
 * from PoolModule.
 */
package com.syrelio.driver.module.order.pool;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = PoolModule.class, dependencies = AppComponent.class)
public interface PoolComponent {
    void inject(PoolFragment fragment);
}
