/*
 * Fills AboutActivity's presenter field from a provider, asking the provider for a presenter at
 * injection time rather than when the injector is created.
 */
package com.syrelio.driver.module.main.mine.setting.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AboutPresenter> presenterProvider) {
    return new AboutActivity_MembersInjector(presenterProvider);
  }

  /**
   * A null activity fails fast with NullPointerException; otherwise each call makes one
   * provider.get() call, so the provider decides whether the presenter is new or reused.
   */
  @Override
  public void injectMembers(AboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.presenter = presenterProvider.get();
    }
  }

  /**
   * Static form that writes only the presenter field, for callers that already hold the activity
   * and the provider.
   */
  public static void injectPresenter(
      AboutActivity instance, Provider<AboutPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
