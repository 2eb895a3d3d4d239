/*
 * Builds the objects that give a LoginFragment its LoginPresenter. The Builder must be given both
 * an AppComponent and a LoginModule before build() succeeds. initialize then wires the providers
 * in dependency order. Three adapters pull ConfigRepository, AMapManager and UserRepository from
 * the AppComponent, and the module supplies the LoginContract.View. These feed a presenter
 * factory, which in turn feeds the fragment's members injector. Each inject call runs that
 * injector, which was created from the presenter provider.
 */
package com.syrelio.driver.module.login.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginContract;
import com.syrelio.driver.module.login.LoginFragment;
import com.syrelio.driver.module.login.LoginFragment_MembersInjector;
import com.syrelio.driver.module.login.LoginPresenter;
import com.syrelio.driver.module.login.LoginPresenter_Factory;
import com.syrelio.driver.module.login.LoginPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginContract.View> loginContractViewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each field is passed into a later create call, and a provider assigned
   * after its consumer would be handed over as null. For example, loginPresenterProvider needs
   * loginPresenterMembersInjector, which needs the config and map providers assigned before it.
   */
  private void initialize(final Builder builder) {

    // Each anonymous Factory copies builder.appComponent into its own field when it is constructed
    // and asks it again on every get(). A null from the AppComponent throws with the given message
    // instead of being passed on.
    this.configRepositoryProvider =
        new Factory() {
          private final AppComponent appComponent = builder.appComponent;

          public ConfigRepository provideConfigRepository() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Object
          get() {
            return provideConfigRepository();
          }
        };

    this.aMapManagerProvider =
        new Factory() {
          private final AppComponent appComponent = builder.appComponent;

          public AMapManager provideAMapManager() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Object
          get() {
            return provideAMapManager();
          }
        };

    // The same aMapManagerProvider instance goes to both the presenter's members injector and its
    // factory, so both obtain AMapManager through the same AppComponent method.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(configRepositoryProvider, aMapManagerProvider);

    this.loginContractViewProvider =
        LoginModule_ProvideLoginContractViewFactory.create(builder.loginModule);

    this.userRepositoryProvider =
        new Factory() {
          private final AppComponent appComponent = builder.appComponent;

          public UserRepository provideUserRepository() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Object
          get() {
            return provideUserRepository();
          }
        };

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            loginPresenterMembersInjector,
            loginContractViewProvider,
            userRepositoryProvider,
            aMapManagerProvider);

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null at once and returns this so calls can be chained; calling it again replaces the
     * earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * The setters already reject null, so these checks only catch a setter that was never called.
     * LoginModule is checked first, so when neither is set the message names LoginModule.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(
            LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }
}
