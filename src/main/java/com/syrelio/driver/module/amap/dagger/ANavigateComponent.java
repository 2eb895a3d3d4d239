/*
 * Fragment-scoped Dagger component that injects ANavigateFragment, building its needs from
 * ANavigateModule and the bindings AppComponent exposes.
 */
package com.syrelio.driver.module.amap.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.amap.ANavigateFragment;

import dagger.Component;

/**
 * 导航地图组件
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = ANavigateModule.class)
public interface ANavigateComponent {

    void inject(ANavigateFragment fragment);
}
