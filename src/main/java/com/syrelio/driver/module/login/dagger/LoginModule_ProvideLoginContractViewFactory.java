/*
 * Turns LoginModule's provideLoginContractView into a Factory, so DaggerLoginComponent can pass
 * the view to the presenter factory. Each get() calls the module method again and throws if it
 * returns null.
 */
package com.syrelio.driver.module.login.dagger;

import com.syrelio.driver.module.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginContractViewFactory
    implements Factory {
  private final LoginModule module;

  public LoginModule_ProvideLoginContractViewFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideLoginContractViewFactory(module);
  }

  public LoginContract.View provideLoginContractView() {
    return Preconditions.checkNotNull(
        module.provideLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object
  get() {
    return provideLoginContractView();
  }
}
