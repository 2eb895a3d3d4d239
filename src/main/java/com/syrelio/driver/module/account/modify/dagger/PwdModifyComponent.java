/*
 * Declares the component for the password-modify screen, combining PwdModifyModule with
 * AppComponent's bindings to inject PwdModifyActivity.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = {PwdModifyModule.class}, dependencies = {AppComponent.class})
public interface PwdModifyComponent {
    void inject(PwdModifyActivity modifyActivity);
}
