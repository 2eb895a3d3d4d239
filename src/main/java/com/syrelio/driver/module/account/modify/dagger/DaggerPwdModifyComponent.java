/*
 * Wires the password-modify screen. Builder collects a PwdModifyModule and an AppComponent, and
 * build() refuses to continue unless both are set. initialize then creates the providers in
 * dependency order: the view comes from the module, while UserRepository and AMapManager are
 * fetched from AppComponent on every get(). These feed PwdModifyPresenter_Factory, whose presenter
 * inject() places into PwdModifyActivity.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.account.modify.PwdModifyActivity_MembersInjector;
import com.syrelio.driver.module.account.modify.PwdModifyContract;
import com.syrelio.driver.module.account.modify.PwdModifyPresenter;
import com.syrelio.driver.module.account.modify.PwdModifyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPwdModifyComponent implements PwdModifyComponent {
  private Provider<PwdModifyContract.View> viewProvider;

  private MembersInjector<PwdModifyActivity> activityMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<PwdModifyPresenter> presenterProvider;

  private DaggerPwdModifyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: create stores whatever provider references exist at that moment, so
   * presenterProvider must come after its three inputs, and the activity injector after
   * presenterProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider =
        PwdModifyModule_ProvidePwdModifyContractViewFactory.create(builder.pwdModifyModule);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is captured when the factory is created, so the lookup below never
          // reads the builder again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // This runs lazily on each presenter creation; a null repository from AppComponent
            // surfaces then as a NullPointerException carrying this message.
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.aMapManagerProvider =
            new Factory<AMapManager>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public AMapManager get() {
                return Preconditions.checkNotNull(
                        appComponent.aMapManager(),
                        "Cannot return null from a non-@Nullable component method");
              }
            };
    this.presenterProvider =
        PwdModifyPresenter_Factory.create(
            MembersInjectors.<PwdModifyPresenter>noOp(),
            viewProvider,
            userRepositoryProvider,
                aMapManagerProvider);

    this.activityMembersInjector =
        PwdModifyActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PwdModifyActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private PwdModifyModule pwdModifyModule;

    private Builder() {}

    /**
     * The setters already reject null arguments, so these checks only catch a dependency that was
     * never set.
     */
    public PwdModifyComponent build() {
      if (pwdModifyModule == null) {
        throw new IllegalStateException(PwdModifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPwdModifyComponent(this);
    }

    public Builder pwdModifyModule(PwdModifyModule pwdModifyModule) {
      this.pwdModifyModule = Preconditions.checkNotNull(pwdModifyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
