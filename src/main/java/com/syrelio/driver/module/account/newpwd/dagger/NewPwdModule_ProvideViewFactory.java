/*
 * Supplies the NewPwdContract.View that NewPwdModule.provideView() returns, as a Factory the
 * component can chain into the presenter's providers. Each get() calls the module again, and a
 * null result fails with a NullPointerException carrying a message.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.syrelio.driver.module.account.newpwd.NewPwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewPwdModule_ProvideViewFactory implements Factory {
  private final NewPwdModule module;

  public NewPwdModule_ProvideViewFactory(NewPwdModule module) {
    assert module != null;
    this.module = module;
  }

  public NewPwdContract.View getView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return this.getView();
  }

  public static Factory<NewPwdContract.View> create(NewPwdModule module) {
    return new NewPwdModule_ProvideViewFactory(module);
  }
}
