/*
 * Fragment-scoped Dagger component combining AppComponent with MineModule; MineFragment.onAttach
 * builds it and calls inject to set the presenter.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.MineFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = MineModule.class, dependencies = AppComponent.class)
public interface MineComponent {

    void inject(MineFragment fragment);
}
