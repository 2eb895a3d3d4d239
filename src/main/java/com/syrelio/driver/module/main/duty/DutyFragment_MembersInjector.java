/*
 * Fills a DutyFragment's presenter field from a Provider, getting a new value from the provider on
 * each injection. The instance method rejects a null fragment; the static helper skips that check.
 */
package com.syrelio.driver.module.main.duty;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DutyFragment_MembersInjector implements MembersInjector<DutyFragment> {
  private final Provider<DutyPresenter> presenterProvider;

  public DutyFragment_MembersInjector(Provider<DutyPresenter> presenterProvider) {
    // Java assert statements run only when assertions are enabled, so a null provider may
    // otherwise get through here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DutyFragment> create(Provider<DutyPresenter> presenterProvider) {
    return new DutyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DutyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(DutyFragment instance, Provider<DutyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
