/*
 * Assembles the objects that fill a MineFragment. The builder collects a MineModule and an
 * AppComponent, build() checks that both are present, and the constructor wires the providers once
 * in initialize. The view comes from the module, and the two repositories are fetched from the
 * AppComponent on every request. The presenter factory combines all three, and inject hands the
 * fragment to a members injector that pulls a presenter from that chain.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.MineContract;
import com.syrelio.driver.module.main.mine.MineFragment;
import com.syrelio.driver.module.main.mine.MineFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.MinePresenter;
import com.syrelio.driver.module.main.mine.MinePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  private Provider<MineContract.View> mineViewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ConfigRepository> configRepositoryProvider;
  private Provider<MinePresenter> minePresenterProvider;
  private MembersInjector<MineFragment> mineFragmentMembersInjector;
  private DaggerMineComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  public static Builder builder() {
    return new Builder();
  }
  /**
   * Order matters here. Each provider is created before the one that consumes it, ending with the
   * fragment injector built on top of the presenter provider.
   */
  private void initialize(final Builder builder) {
    this.mineViewProvider = MineModule_ProvideMineContractViewFactory.create(builder.mineModule);
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent reference is copied at wiring time, so the provider no longer needs
          // the builder. The checkNotNull call turns a null repository from the AppComponent into
          // a NullPointerException carrying the given message.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
      
        };
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          // Works the same way as the user repository provider, delegating to configRepository()
          // on every get().
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
      
        };
    // A no-op members injector is passed, so the presenter gets only its constructor arguments.
    // None of these providers caches, so every presenter request calls through to the module and
    // the AppComponent again.
    this.minePresenterProvider = MinePresenter_Factory.create(MembersInjectors.<MinePresenter>noOp(), mineViewProvider, userRepositoryProvider, configRepositoryProvider);
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(minePresenterProvider);
  }
  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }
  public static final class Builder {
    private MineModule mineModule;
    private AppComponent appComponent;
    private Builder() {}
    /**
     * Both dependencies are mandatory. A missing one fails here with an IllegalStateException
     * naming its class, not later during injection.
     */
    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }
    /**
     * The setters reject null immediately, so build() only sees null when a setter was never
     * called. Each setter returns this so calls can be chained.
     */
    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
