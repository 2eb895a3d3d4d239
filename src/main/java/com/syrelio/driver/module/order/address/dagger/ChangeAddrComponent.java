/*
 * Dagger component that injects ChangeAddrActivity from ChangeAddrModule's view and AppComponent's
 * exposed objects, under the FragmentScrop scope annotation.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.address.ChangeAddrActivity;

import dagger.Component;

/**
 * 修改地址组件
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = ChangeAddrModule.class)
public interface ChangeAddrComponent {

    void inject(ChangeAddrActivity activity);
}
