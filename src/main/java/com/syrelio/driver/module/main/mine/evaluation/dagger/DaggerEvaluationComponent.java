/*
 * Dagger component implementation that wires the evaluation screen's dependencies and injects them
 * into EvaluationActivity. A Builder collects the app component and the evaluation module, and
 * build() rejects either one if it is missing. The private constructor then runs initialize to
 * chain the providers: the repository comes from the app component and the view from the module.
 * Both feed the presenter factory, which in turn feeds the activity's members injector.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationContract;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationPresenter;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEvaluationComponent implements EvaluationComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<EvaluationContract.View> viewProvider;
  private Provider<EvaluationPresenter> presenterProvider;
  private MembersInjector<EvaluationActivity> activityMembersInjector;

  private DaggerEvaluationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is passed into the next one as it is created. Moving a
   * line above the providers it uses would hand a null into that factory.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The app component is captured once when initialize runs, but userRepository() is
          // called again on every get(), and a null result throws with the message below.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider = EvaluationModule_ProvideEvaluationContractViewFactory.create(builder.evaluationModule);
    // The presenter factory is unscoped and gets a no-op members injector, so each injection
    // builds a new presenter and performs no field injection on it.
    this.presenterProvider = EvaluationPresenter_Factory.create(MembersInjectors.<EvaluationPresenter>noOp(), userRepositoryProvider, viewProvider);
    this.activityMembersInjector =
        EvaluationActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(EvaluationActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private EvaluationModule evaluationModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public EvaluationComponent build() {
      if (evaluationModule == null) {
        throw new IllegalStateException(EvaluationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEvaluationComponent(this);
    }

    public Builder evaluationModule(EvaluationModule evaluationModule) {
      this.evaluationModule = Preconditions.checkNotNull(evaluationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
