/*
 * Sets the activity's presenter field from a provider, calling get() once per injection.
 * injectMembers throws NullPointerException with a message for a null activity. injectPresenter
 * does the same assignment without that check, so a null instance fails on the field write
 * instead.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawDetailsActivity_MembersInjector
    implements MembersInjector<WithdrawDetailsActivity> {
  private final Provider<WithdrawDetailsPresenter> presenterProvider;

  public WithdrawDetailsActivity_MembersInjector(Provider<WithdrawDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WithdrawDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<WithdrawDetailsActivity> create(Provider<WithdrawDetailsPresenter> presenterProvider) {
    return new WithdrawDetailsActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(WithdrawDetailsActivity instance, Provider<WithdrawDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
