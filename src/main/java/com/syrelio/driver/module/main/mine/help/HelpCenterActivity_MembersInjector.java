/*
 * Fills a HelpCenterActivity's presenter field from a Provider. create wraps the constructor,
 * injectMembers assigns the provider's value after rejecting a null instance, and injectPresenter
 * does the same assignment without that check.
 */
package com.syrelio.driver.module.main.mine.help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterActivity_MembersInjector implements MembersInjector<HelpCenterActivity> {
  private final Provider<HelpCenterPresenter> presenterProvider;

  public HelpCenterActivity_MembersInjector(Provider<HelpCenterPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpCenterActivity> create(Provider<HelpCenterPresenter> presenterProvider) {
    return new HelpCenterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether instances are shared depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(HelpCenterActivity instance, Provider<HelpCenterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
