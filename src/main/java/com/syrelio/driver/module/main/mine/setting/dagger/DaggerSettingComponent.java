/*
 * Wires the settings screen's dependencies. build() requires a SettingModule and an AppComponent.
 * initialize creates a view provider from the module and two providers that read UserRepository
 * and AMapManager from the app component. It combines all three into a SettingPresenter factory
 * and wraps that in the activity's members injector, which inject then runs on a SettingActivity.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;
import com.syrelio.driver.module.main.mine.setting.SettingActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.setting.SettingContract;
import com.syrelio.driver.module.main.mine.setting.SettingPresenter;
import com.syrelio.driver.module.main.mine.setting.SettingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<AMapManager> aMapManagerProvider;
  private Provider<SettingPresenter> settingPresenterProvider;
  private MembersInjector<SettingActivity> viewMembersInjector;
  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because the presenter factory captures the three providers assigned above
   * it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = SettingModule_ProvideSettingContractViewFactory.create(builder.settingModule);
    // Each get() calls userRepository() on the app component again and throws on null; the app
    // component itself is copied from the builder when initialize runs.
    this.userRepositoryProvider = new Factory<UserRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // This provider follows the same pattern as the one above it, this time for AMapManager.
    this.aMapManagerProvider = new Factory<AMapManager>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public AMapManager get() {
        return Preconditions.checkNotNull(appComponent.aMapManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The no-op injector sets nothing on the presenter after construction; the view, user
    // repository and map manager providers supply everything it receives.
    this.settingPresenterProvider = SettingPresenter_Factory.create(MembersInjectors.<SettingPresenter>noOp(),
        viewProvider, userRepositoryProvider, aMapManagerProvider);
    this.viewMembersInjector = SettingActivity_MembersInjector.create(settingPresenterProvider);
  }

  @Override
  public void inject(SettingActivity view) {
    viewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module or app component throws IllegalStateException carrying that class's
     * canonical name, before any provider is created.
     */
    public SettingComponent build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    /**
     * Null arguments are rejected right away rather than at build time, and the builder is
     * returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }
  }
}
