/*
 * Builds the objects a MessageDetailsFragment needs. A Builder collects a MessageDetailsModule and
 * an AppComponent, and build() refuses to continue if either is absent. initialize() then wires
 * the providers in dependency order: the view comes from the module, the user repository comes
 * from the AppComponent, and both feed MessageDetailsPresenter_Factory. The presenter provider is
 * handed to the fragment's members injector, and inject() runs that injector on the fragment it is
 * given.
 */
package com.syrelio.driver.module.main.mine.message.details.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsContract;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsFragment;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsPresenter;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageDetailsComponent implements MessageDetailsComponent {
  private Provider<MessageDetailsContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MessageDetailsPresenter> presenterProvider;

  private MembersInjector<MessageDetailsFragment> fragmentInjector;

  private DaggerMessageDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields as they are at that moment,
   * so building presenterProvider or fragmentInjector before their inputs would pass null
   * providers into them.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        MessageDetailsModule_ProvideMessageDetailsContractViewFactory.create(builder.module);

    // Asks the AppComponent for the repository on every get() instead of caching it. A null result
    // becomes a NullPointerException with the message below, so null is never injected.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() means no field or method injection runs on the presenter after its
    // constructor.
    this.presenterProvider =
        MessageDetailsPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

    this.fragmentInjector =
        MessageDetailsFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MessageDetailsFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MessageDetailsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called first. If only setAppComponent was called, this throws
     * IllegalStateException naming MessageDetailsModule's canonical class name.
     */
    public MessageDetailsComponent build() {
      if (module == null) {
        throw new IllegalStateException(MessageDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageDetailsComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // checkNotNull rejects null at once, so build() only finds a null field when the setter was
      // never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setMessageDetailsModule(MessageDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
