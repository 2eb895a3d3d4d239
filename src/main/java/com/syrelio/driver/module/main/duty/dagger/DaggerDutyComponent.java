/*
 * Wires the duty screen's objects together. A Builder collects a DutyModule and an AppComponent,
 * and build() refuses to continue unless both are set. The constructor then runs initialize() once
 * to chain the providers. The view comes from the module, while the four repository and
 * map-manager providers ask the AppComponent on every get(). All five feed the DutyPresenter
 * factory. inject() passes a fragment to the members injector, which is built from that presenter
 * provider.
 */
package com.syrelio.driver.module.main.duty.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.duty.DutyContract;
import com.syrelio.driver.module.main.duty.DutyFragment;
import com.syrelio.driver.module.main.duty.DutyFragment_MembersInjector;
import com.syrelio.driver.module.main.duty.DutyPresenter;
import com.syrelio.driver.module.main.duty.DutyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDutyComponent implements DutyComponent {
  private Provider<DutyContract.View> dutyContractViewProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<DutyPresenter> dutyPresenterProvider;

  private MembersInjector<DutyFragment> dutyFragmentMembersInjector;

  /**
   * The assert is checked only when assertions are enabled. build() has already ensured both
   * builder fields are non-null.
   */
  private DaggerDutyComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create() call stores the provider references it is given. The view and
   * repository providers must therefore be assigned before the presenter provider, and that one
   * before the members injector, or they would capture nulls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.dutyContractViewProvider = DutyModule_ProvideDutyContractViewFactory.create(builder.dutyModule);
    // Each anonymous factory copies builder.appComponent into its own field and calls the
    // component method again on every get(). A null result throws NullPointerException with the
    // message shown.
    this.dutyRepositoryProvider = new Factory<DutyRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DutyRepository get() {    
        return Preconditions.checkNotNull(
            appComponent.dutyRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.orderRepositoryProvider = new Factory<OrderRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderRepository get() {    
        return Preconditions.checkNotNull(
            appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {    
        return Preconditions.checkNotNull(
            appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.aMapManagerProvider = new Factory<AMapManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AMapManager get() {    
        return Preconditions.checkNotNull(
            appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The no-op members injector means the presenter gets no field injection after its constructor
    // runs. Only the five constructor providers supply its dependencies.
    this.dutyPresenterProvider =
        DutyPresenter_Factory.create(
            MembersInjectors.noOp(),
            dutyContractViewProvider,
            dutyRepositoryProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider);
    this.dutyFragmentMembersInjector =
        DutyFragment_MembersInjector.create(dutyPresenterProvider);
  }

  /**
   * Every call goes through the same members injector, so repeated injects into one fragment
   * overwrite what it set before.
   */
  @Override
  public void inject(DutyFragment fragment) {    
    dutyFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DutyModule dutyModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * A null argument throws NullPointerException at once rather than at build(). Calling the
     * setter again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder dutyModule(DutyModule dutyModule) {  
      this.dutyModule = Preconditions.checkNotNull(dutyModule);
      return this;
    }

    /**
     * The module is checked first, so when both are missing the message names DutyModule, for
     * example "com.syrelio.driver.module.main.duty.dagger.DutyModule must be set".
     */
    public DutyComponent build() {  
      if (dutyModule == null) {
        throw new IllegalStateException(DutyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDutyComponent(this);
    }
  }
}
