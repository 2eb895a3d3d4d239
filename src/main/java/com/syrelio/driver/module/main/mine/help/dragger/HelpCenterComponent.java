/*
 * Declares the injector for HelpCenterActivity, taking the view from HelpCenterModule and shared
 * services such as the user repository from AppComponent.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity;

import dagger.Component;

@FragmentScrop
@Component(
    modules = HelpCenterModule.class,
    dependencies = AppComponent.class
)
public interface HelpCenterComponent {

    void inject(HelpCenterActivity mainActivity);
}
