/*
 * Adapts ProblemModule.provideView() to a Factory of ProblemContract.View, calling the module on
 * every get(). create() is the static hook DaggerProblemComponent uses, and
 * provideProblemContractView() performs the call and the null check.
 */
package com.syrelio.driver.module.main.mine.help.problem.dagger;

import com.syrelio.driver.module.main.mine.help.problem.ProblemContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProblemModule_ProvideProblemContractViewFactory implements Factory<ProblemContract.View> {
  private final ProblemModule problemModule;

  public ProblemModule_ProvideProblemContractViewFactory(ProblemModule problemModule) {
    assert problemModule != null;
    this.problemModule = problemModule;
  }

  @Override
  public ProblemContract.View get() {
    return provideProblemContractView();
  }

  public static Factory<ProblemContract.View> create(ProblemModule problemModule) {
    return new ProblemModule_ProvideProblemContractViewFactory(problemModule);
  }

  /**
   * A null view from the module throws NullPointerException here with the message shown, at the
   * moment the presenter is built.
   */
  public ProblemContract.View provideProblemContractView() {
    return Preconditions.checkNotNull(
        problemModule.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
