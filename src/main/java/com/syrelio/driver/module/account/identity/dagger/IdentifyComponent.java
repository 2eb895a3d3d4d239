/*
 * Declares the identity component: it takes IdentifyModule and AppComponent's exposed objects, is
 * marked FragmentScrop, and fills an IdentityActivity through inject.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.identity.IdentityActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = IdentifyModule.class, dependencies = AppComponent.class)
public interface IdentifyComponent {
    void inject(IdentityActivity identityActivity);
}
