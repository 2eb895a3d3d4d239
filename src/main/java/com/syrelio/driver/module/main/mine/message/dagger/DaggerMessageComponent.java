/*
 * Builds the object graph for MessageActivity. A Builder collects a MessageModule and an
 * AppComponent. initialize then chains providers for the contract view, the user repository and
 * MessagePresenter. inject hands the resulting presenter provider to MessageActivity's members
 * injector. Both builder inputs must be set before build, and the providers are wired once per
 * component, in dependency order.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.message.MessageActivity;
import com.syrelio.driver.module.main.mine.message.MessageActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.message.MessageContract;
import com.syrelio.driver.module.main.mine.message.MessagePresenter;
import com.syrelio.driver.module.main.mine.message.MessagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private MembersInjector<MessageActivity> activityMembersInjector;

  private Provider<MessageContract.View> messageContractViewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created in dependency order: the view and repository providers must exist
    // before the presenter factory captures them, and that factory must exist before the activity
    // injector is made from it.
    this.messageContractViewProvider =
        MessageModule_ProvideMessageContractViewFactory.create(builder.messageModule);

    // Copies the AppComponent into a field once at setup, but asks it for the repository on every
    // get. A null repository fails with a NullPointerException carrying the message below.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp means the presenter receives nothing beyond its constructor arguments
    // after it is built.
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.noOp(),
            messageContractViewProvider,
            userRepositoryProvider);

    this.activityMembersInjector = MessageActivity_MembersInjector.create(messagePresenterProvider);
  }

  @Override
  public void inject(MessageActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MessageModule messageModule;

    private Builder() {}

    /**
     * Checks messageModule before appComponent, so when both are missing the exception names
     * MessageModule.
     */
    public MessageComponent build() {
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException rather than being left for build to
     * report.
     */
    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
