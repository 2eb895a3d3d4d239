/*
 * Fragment-scoped Dagger component that injects DutyFragment, building its needs from DutyModule
 * and the bindings AppComponent exposes.
 */
package com.syrelio.driver.module.main.duty.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.duty.DutyFragment;

import dagger.Component;

/**
 * 上下班组件
 */
@FragmentScrop
@Component(dependencies = AppComponent.class, modules = DutyModule.class)
public interface DutyComponent {

    void inject(DutyFragment fragment);
}
