/*
 * Creates a ProblemPresenter on every get() from the view provider's current value, then applies
 * the members injector before returning it. create() is the static hook DaggerProblemComponent
 * uses, and since that component passes a no-op injector, the constructor alone sets up the
 * presenter there.
 */
package com.syrelio.driver.module.main.mine.help.problem;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProblemPresenter_Factory implements Factory<ProblemPresenter> {
  private final MembersInjector<ProblemPresenter> membersInjector;

  private final Provider<ProblemContract.View> viewProvider;

  public ProblemPresenter_Factory(
      MembersInjector<ProblemPresenter> membersInjector,
      Provider<ProblemContract.View> viewProvider) {
    // These assertions run only with assertions enabled; without them, a null provider surfaces on
    // the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ProblemPresenter get() {
    return createInstance();
  }

  public static Factory<ProblemPresenter> create(
      MembersInjector<ProblemPresenter> membersInjector,
      Provider<ProblemContract.View> viewProvider) {
    return new ProblemPresenter_Factory(membersInjector, viewProvider);
  }

  public ProblemPresenter createInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ProblemPresenter(viewProvider.get()));
  }
}
