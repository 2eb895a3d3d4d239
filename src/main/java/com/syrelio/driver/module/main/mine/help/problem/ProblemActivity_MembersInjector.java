/*
 * Sets ProblemActivity's presenter field from a Provider of ProblemPresenter. injectMembers()
 * forwards to injectActivity(), which rejects a null activity. The static injectPresenter() sets
 * the same field without that check, for callers that supply their own provider.
 */
package com.syrelio.driver.module.main.mine.help.problem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProblemActivity_MembersInjector implements MembersInjector<ProblemActivity> {
  private final Provider<ProblemPresenter> presenterProvider;

  public ProblemActivity_MembersInjector(Provider<ProblemPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProblemActivity> create(
      Provider<ProblemPresenter> presenterProvider) {
    return new ProblemActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProblemActivity instance) {
    injectActivity(instance);
  }

  public static void injectPresenter(ProblemActivity instance, Provider<ProblemPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public void injectActivity(ProblemActivity instance) {

    // A null target throws before the provider is touched, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each call; with the uncached chain in DaggerProblemComponent,
    // that means a new presenter per injection.
    instance.presenter = presenterProvider.get();
  }
}
