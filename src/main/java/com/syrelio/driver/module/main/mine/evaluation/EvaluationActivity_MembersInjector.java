/*
 * Sets the presenter field of an EvaluationActivity from a provider. injectMembers rejects a null
 * activity with a NullPointerException. The static injectPresenter assigns the field without that
 * check.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationActivity_MembersInjector implements MembersInjector<EvaluationActivity> {
  private final Provider<EvaluationPresenter> presenterProvider;
  public EvaluationActivity_MembersInjector(Provider<EvaluationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  @Override
  public void injectMembers(EvaluationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
  public static MembersInjector<EvaluationActivity> create(Provider<EvaluationPresenter> presenterProvider) {
    return new EvaluationActivity_MembersInjector(presenterProvider);
  }
  /**
   * Each call asks the provider again, so injecting twice can replace the existing presenter.
   */
  public static void injectPresenter(EvaluationActivity instance, Provider<EvaluationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
