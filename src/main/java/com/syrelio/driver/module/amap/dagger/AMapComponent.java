/*
 * Fragment-scoped Dagger component that injects AMapFragment, using AMapModule's view and the
 * bindings AppComponent exposes.
 */
package com.syrelio.driver.module.amap.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.amap.AMapFragment;

import dagger.Component;

/**
 * 地图组件
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = AMapModule.class)
public interface AMapComponent {

    void inject(AMapFragment fragment);
}
