/*
 * Sets CodeActivity's presenter field from a Provider and calls get() again on each injection.
 * Whether that gives a new presenter depends on the provider.
 */
package com.syrelio.driver.module.account.code;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeActivity_MembersInjector implements MembersInjector<CodeActivity> {
  private final Provider<CodePresenter> presenterProvider;

  public CodeActivity_MembersInjector(Provider<CodePresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CodeActivity> create(Provider<CodePresenter> presenterProvider) {
    return new CodeActivity_MembersInjector(presenterProvider);
  }

  /**
   * Does the same assignment for callers that hold the provider themselves, but does not check the
   * instance for null.
   */
  public static void injectPresenter(CodeActivity instance, Provider<CodePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    instance.presenter = this.presenterProvider.get();
  }
}
