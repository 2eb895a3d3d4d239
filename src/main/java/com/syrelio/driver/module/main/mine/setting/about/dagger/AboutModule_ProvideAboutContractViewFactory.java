/*
 * Turns AboutModule's view method into a provider. Each get() calls the module again and throws
 * NullPointerException with a fixed message on a null result, so a module built with a null view
 * fails at the first injection.
 */
package com.syrelio.driver.module.main.mine.setting.about.dagger;

import com.syrelio.driver.module.main.mine.setting.about.AboutContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutModule_ProvideAboutContractViewFactory implements Factory<AboutContract.View> {
  private final AboutModule module;

  public AboutModule_ProvideAboutContractViewFactory(AboutModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AboutContract.View get() {
    return Preconditions.checkNotNull(
        module.provideAboutContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutContract.View> create(AboutModule module) {
    return new AboutModule_ProvideAboutContractViewFactory(module);
  }
}
