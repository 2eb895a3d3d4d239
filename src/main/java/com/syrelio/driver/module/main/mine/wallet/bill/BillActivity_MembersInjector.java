/*
 * Sets the presenter field of a BillActivity from a Provider. injectMembers rejects a null
 * activity with a NullPointerException. It then assigns a new presenterProvider.get() result, the
 * same as the static injectPresenter does.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillActivity_MembersInjector implements MembersInjector<BillActivity> {
  private final Provider<BillPresenter> presenterProvider;

  public BillActivity_MembersInjector(Provider<BillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillActivity> create(Provider<BillPresenter> presenterProvider) {
    return new BillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why BillActivity.presenter cannot be
    // private.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(BillActivity instance, Provider<BillPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
