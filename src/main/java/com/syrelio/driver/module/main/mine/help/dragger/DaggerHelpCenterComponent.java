/*
 * Builds the objects that fill a HelpCenterActivity's injected members. The Builder collects a
 * HelpCenterModule and an AppComponent, and build() checks that both are set. The constructor then
 * wires the providers once: the repository and map-manager providers ask the AppComponent on every
 * get(), and the view provider asks the module. All three feed the presenter factory, whose
 * provider in turn feeds the activity's members injector, so each inject call obtains a presenter
 * through that chain.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity_MembersInjector;
import com.syrelio.driver.module.main.mine.help.HelpCenterContract;
import com.syrelio.driver.module.main.mine.help.HelpCenterPresenter;
import com.syrelio.driver.module.main.mine.help.HelpCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpCenterComponent implements HelpCenterComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<HelpCenterContract.View> provideHelpCenterContractViewProvider;
  private Provider<AMapManager> aMapManagerProvider;
  private Provider<HelpCenterPresenter> helpCenterPresenterProvider;
  private MembersInjector<HelpCenterActivity> helpCenterActivityMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerHelpCenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each of the three dependency providers must exist before the presenter factory
   * receives it, and the presenter provider must exist before the members injector is created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Copies the AppComponent at initialization, so later changes to the Builder do not
          // reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // Throws NullPointerException if the AppComponent returns null, rather than passing
            // null into the presenter.
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideHelpCenterContractViewProvider =
        HelpCenterModule_ProvideHelpCenterContractViewFactory.create(builder.module);

    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() means the presenter gets no field injection after construction; its
    // dependencies arrive only through these three providers.
    this.helpCenterPresenterProvider =
        HelpCenterPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            provideHelpCenterContractViewProvider,
            aMapManagerProvider);

    this.helpCenterActivityMembersInjector =
        HelpCenterActivity_MembersInjector.create(helpCenterPresenterProvider);
  }

  /**
   * Delegates to the members injector, which sets the activity's presenter from
   * helpCenterPresenterProvider.
   */
  @Override
  public void inject(HelpCenterActivity mainActivity) {
    helpCenterActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private HelpCenterModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required; calling build() without either one throws
     * IllegalStateException naming the missing type.
     */
    public HelpCenterComponent build() {
      if (module == null) {
        throw new IllegalStateException(HelpCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpCenterComponent(this);
    }

    public Builder helpCenterModule(HelpCenterModule module) {
      // Rejects null at once, so the null check in build() only ever sees an unset value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
