package com.syrelio.driver.module.account.info.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.info.DriverInfoFragment;

import dagger.Component;

/**
 * Component for the driver info fragment; the user repository comes from AppComponent.
 */
@FragmentScrop
@Component(modules = DriverInfoMoudle.class, dependencies = AppComponent.class)
public interface DriverInfoComponent {
    /**
     * Fills the fragment's injected fields; the builder needs an AppComponent and a
     * DriverInfoMoudle first.
     */
    void injectView(DriverInfoFragment fragment);
}
