/*
 * Puts a WithdrawalPresenter into WithdrawalActivity.presenter by calling the held provider once
 * per injection. injectMembers casts its argument, so anything other than a WithdrawalActivity
 * fails with ClassCastException. injectActivity rejects null with a NullPointerException.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalActivity_MembersInjector implements MembersInjector {
  private final Provider<WithdrawalPresenter> presenterProvider;

  public WithdrawalActivity_MembersInjector(Provider<WithdrawalPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawalActivity> create(
      Provider<WithdrawalPresenter> presenterProvider) {
    return new WithdrawalActivity_MembersInjector(presenterProvider);
  }

  /**
   * Injects the field {@link WithdrawalActivity#presenter}.
   */
  public static void injectPresenter(
      WithdrawalActivity instance, Provider<WithdrawalPresenter> presenterProvider) {
    // Performs the same assignment as injectActivity, but with a caller-supplied provider and no
    // null check on the instance.
    instance.presenter = presenterProvider.get();
  }

  public void injectActivity(WithdrawalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((WithdrawalActivity)instance);
  }
}
