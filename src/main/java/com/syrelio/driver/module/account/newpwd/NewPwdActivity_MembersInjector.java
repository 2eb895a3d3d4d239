/*
 * Fills the activity's presenter field from a Provider, asking it for a presenter once per
 * injection.
 */
package com.syrelio.driver.module.account.newpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPwdActivity_MembersInjector
    implements MembersInjector<NewPwdActivity> {
  private final Provider<NewPwdPresenter> presenterProvider;

  public NewPwdActivity_MembersInjector(Provider<NewPwdPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewPwdActivity> create(
      Provider<NewPwdPresenter> presenterProvider) {
    return new NewPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewPwdActivity instance) {
    // A null activity throws at once instead of failing on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment without the null check on the instance.
   */
  public static void injectPresenter(
      NewPwdActivity instance, Provider<NewPwdPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
