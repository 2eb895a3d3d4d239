/*
 * Fills in the presenter field of an AssessmentStatisticalActivity from a provider, so the
 * activity gets its presenter after it has been created.
 */
package com.syrelio.driver.module.main.mine.statistical;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentStatisticalActivity_MembersInjector
    implements MembersInjector<AssessmentStatisticalActivity> {
  private final Provider<AssessmentStatisticalPresenter> presenterProvider;

  public AssessmentStatisticalActivity_MembersInjector(
      Provider<AssessmentStatisticalPresenter> presenterProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssessmentStatisticalActivity> create(
      Provider<AssessmentStatisticalPresenter> presenterProvider) {
    return new AssessmentStatisticalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AssessmentStatisticalActivity instance) {
    // A null activity fails here with a clear message, before any field write is tried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AssessmentStatisticalActivity instance,
      Provider<AssessmentStatisticalPresenter> presenterProvider) {
    // Unlike injectMembers, this static form does not check the instance for null.
    instance.presenter = presenterProvider.get();
  }
}
