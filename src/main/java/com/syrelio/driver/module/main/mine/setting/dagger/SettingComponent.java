/*
 * Declares the injector for SettingActivity, which combines SettingModule's bindings with what
 * AppComponent exposes, such as the user repository and the map manager.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = {SettingModule.class}, dependencies = {AppComponent.class})
public interface SettingComponent {
    void inject(SettingActivity view);
}
