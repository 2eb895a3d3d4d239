/*
 * Declares the injector for the about screen, which takes the view from AboutModule and shared
 * dependencies such as the config repository from AppComponent.
 */
package com.syrelio.driver.module.main.mine.setting.about.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.setting.about.AboutActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = AboutModule.class, dependencies = AppComponent.class)
public interface AboutComponent {
    void inject(AboutActivity aboutActivity);
}
