/*
 * Declares the Dagger component for the new-password activity, drawing its bindings from
 * NewPwdModule and AppComponent under the FragmentScrop scope.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;

import dagger.Component;

@FragmentScrop
@Component(
    modules = NewPwdModule.class,
    dependencies = AppComponent.class
)
public interface NewPwdComponent {
    void inject(NewPwdActivity activity);
}
