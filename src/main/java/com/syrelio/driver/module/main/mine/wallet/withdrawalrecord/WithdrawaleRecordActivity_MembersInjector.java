/*
 * Fills the activity's presenter field from a Provider of presenters. It assigns the field
 * directly, so that field must not be private.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawaleRecordActivity_MembersInjector implements MembersInjector<WithdrawaleRecordActivity> {
  private final Provider<WithdrawaleRecordPresenter> presenterProvider;

  public WithdrawaleRecordActivity_MembersInjector(
      Provider<WithdrawaleRecordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawaleRecordActivity> create(
      Provider<WithdrawaleRecordPresenter> presenterProvider) {
    return new WithdrawaleRecordActivity_MembersInjector(presenterProvider);  
  }

  /**
   * Static variant that takes its provider for each call instead of using the one stored by the
   * constructor.
   */
  public static void injectPresenter(
      WithdrawaleRecordActivity instance, Provider<WithdrawaleRecordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(WithdrawaleRecordActivity instance) {
    // A null activity fails with an explicit NullPointerException before the provider is asked for
    // a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
