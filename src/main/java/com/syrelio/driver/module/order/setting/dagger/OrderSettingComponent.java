/*
 * Dagger component that injects OrderSettingFragment with bindings from OrderSettingModule plus
 * those exposed by AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.setting.OrderSettingFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderSettingModule.class, dependencies = AppComponent.class)
public interface OrderSettingComponent {
    void inject(OrderSettingFragment fragment);
}
