/*
 * Builds the object graph that injects an OrderSettingFragment. An AppComponent supplies the duty
 * and user repositories, an OrderSettingModule supplies the contract view, and all three feed a
 * presenter factory whose output is set on the fragment. Builder collects the two dependencies and
 * rejects nulls. build refuses to go on until both are set. initialize then creates the providers
 * in dependency order, and inject hands the fragment to the members injector, which pulls a
 * presenter through that provider chain.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.setting.OrderSettingContract;
import com.syrelio.driver.module.order.setting.OrderSettingFragment;
import com.syrelio.driver.module.order.setting.OrderSettingFragment_MembersInjector;
import com.syrelio.driver.module.order.setting.OrderSettingPresenter;
import com.syrelio.driver.module.order.setting.OrderSettingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderSettingComponent implements OrderSettingComponent {
  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderSettingContract.View> orderSettingContractViewProvider;

  private Provider<OrderSettingPresenter> orderSettingPresenterProvider;

  private MembersInjector<OrderSettingFragment> orderSettingFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after both dependencies are checked, so initialize can read
   * them without further null checks.
   */
  private DaggerOrderSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the AppComponent for the repository on every get() rather than caching it. A null from
    // the component becomes a NullPointerException carrying the given message.
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          // Read from the builder when initialize runs, so setting another AppComponent on the
          // same builder afterwards does not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.dutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.orderSettingContractViewProvider =
        OrderSettingModule_ProvideOrderSettingContractViewFactory.create(builder.module);

    // Must be assigned after the three providers it receives; moving it above them would hand null
    // fields to the factory.
    this.orderSettingPresenterProvider =
        OrderSettingPresenter_Factory.create(
            MembersInjectors.noOp(),
            dutyRepositoryProvider,
            userRepositoryProvider,
            orderSettingContractViewProvider);

    this.orderSettingFragmentMembersInjector =
        OrderSettingFragment_MembersInjector.create(orderSettingPresenterProvider);
  }

  @Override
  public void inject(OrderSettingFragment fragment) {
    orderSettingFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderSettingModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once, so build only reports a missing AppComponent when this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder orderSettingModule(OrderSettingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is checked before appComponent, so when neither is set the exception names
     * OrderSettingModule.
     */
    public OrderSettingComponent build() {
      if (module == null) {
        throw new IllegalStateException(OrderSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderSettingComponent(this);
    }
  }
}
