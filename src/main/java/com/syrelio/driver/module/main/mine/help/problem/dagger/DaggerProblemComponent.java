/*
 * Wires the problem screen. The Builder takes a ProblemModule and an AppComponent, and build()
 * insists on both. initialize() chains the module's view factory into ProblemPresenter_Factory and
 * that into ProblemActivity_MembersInjector, so each injectActivity() call builds a fresh
 * presenter around the module's view. The AppComponent is checked and stored in the Builder, but
 * no provider here reads it.
 */
package com.syrelio.driver.module.main.mine.help.problem.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.help.problem.ProblemActivity;
import com.syrelio.driver.module.main.mine.help.problem.ProblemActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.help.problem.ProblemContract;
import com.syrelio.driver.module.main.mine.help.problem.ProblemPresenter;
import com.syrelio.driver.module.main.mine.help.problem.ProblemPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProblemComponent implements ProblemComponent {
  private Provider<ProblemContract.View> viewProvider;

  private Provider<ProblemPresenter> presenterProvider;

  private MembersInjector<ProblemActivity> activityInjector;

  private DaggerProblemComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field feeds the next create() call, so the view provider must exist before the presenter
   * provider, and that before the activity injector.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = ProblemModule_ProvideProblemContractViewFactory.create(builder.problemModule);
    this.presenterProvider =
        ProblemPresenter_Factory.create(MembersInjectors.<ProblemPresenter>noOp(), viewProvider);
    this.activityInjector = ProblemActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void injectActivity(ProblemActivity activity) {

    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ProblemModule problemModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing part throws IllegalStateException with the type's canonical name plus " must be
     * set". The module is checked first, so when both are missing only the module is reported.
     */
    public ProblemComponent build() {
      if (problemModule == null) {
        throw new IllegalStateException(ProblemModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProblemComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so build()'s checks only catch
     * a setter that was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder problemModule(ProblemModule problemModule) {
      this.problemModule = Preconditions.checkNotNull(problemModule);
      return this;
    }
  }
}
