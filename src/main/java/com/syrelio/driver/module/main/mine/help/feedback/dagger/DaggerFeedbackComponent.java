/*
 * Wires the feedback screen. A Builder collects a FeedbackModule and an AppComponent, build()
 * checks both are set, and the private constructor runs initialize() to chain the providers. The
 * user repository comes from the AppComponent and the view from the module; both feed
 * FeedbackPresenter_Factory, which in turn feeds the activity's members injector. injectActivity()
 * then sets the activity's fields through that chain, and since no provider caches, each injection
 * builds a new presenter.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackContract;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackPresenter;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FeedbackContract.View> feedbackViewProvider;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityInjector;

  private DaggerFeedbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each provider is passed into the next factory. Reordering these
   * assignments would hand a still-null field to a later create() call.
   */
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new com_syrelio_driver_common_dagger_AppComponent_userRepository(builder.appComponent);
    this.feedbackViewProvider =
        FeedbackModule_ProvideFeedbackContractViewFactory.create(builder.feedbackModule);
    // The no-op members injector means the presenter gets nothing beyond its constructor
    // arguments.
    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(
            MembersInjectors.<FeedbackPresenter>noOp(),
            userRepositoryProvider,
            feedbackViewProvider);
    this.feedbackActivityInjector =
        FeedbackActivity_MembersInjector.create(feedbackPresenterProvider);
  }

  @Override
  public void injectActivity(FeedbackActivity activity) {

    // The presenter is obtained from feedbackPresenterProvider at this moment, so each call builds
    // one.
    feedbackActivityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required. A missing one throws IllegalStateException, for example
     * "com.syrelio.driver.module.main.mine.help.feedback.dagger.FeedbackModule must be set"; the
     * module is checked first.
     */
    public FeedbackComponent build() {
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    /**
     * checkNotNull rejects a null argument at once with NullPointerException, so build()'s checks
     * only catch a setter that was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      return this;
    }
  }

  /**
   * Adapts AppComponent.userRepository() into a Factory. It calls the component on every get(),
   * and a null return raises NullPointerException with the message below.
   */
  private static class com_syrelio_driver_common_dagger_AppComponent_userRepository
      implements Factory<UserRepository> {
    private final AppComponent appComponent;

    com_syrelio_driver_common_dagger_AppComponent_userRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          appComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
