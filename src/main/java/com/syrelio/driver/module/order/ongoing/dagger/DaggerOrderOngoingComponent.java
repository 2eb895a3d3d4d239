/*
 * Builder gathers an OrderOngoingModule and an AppComponent, build refuses to run until both are
 * set, and the private constructor wires every provider once through initialize. inject hands a
 * fragment to the member injector, which pulls a presenter from the presenter factory. That
 * factory in turn pulls the view from the module and the map manager and repositories from
 * AppComponent. The presenter factory and the AppComponent-backed providers keep nothing between
 * calls, so each inject builds a new presenter.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.ongoing.OrderOngoingContract;
import com.syrelio.driver.module.order.ongoing.OrderOngoingFragment;
import com.syrelio.driver.module.order.ongoing.OrderOngoingFragment_MembersInjector;
import com.syrelio.driver.module.order.ongoing.OrderOngoingPresenter;
import com.syrelio.driver.module.order.ongoing.OrderOngoingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires an OrderOngoingFragment's presenter from an OrderOngoingModule and the app-wide
 * AppComponent.
 */
public final class DaggerOrderOngoingComponent implements OrderOngoingComponent {
  private Provider<OrderOngoingContract.View> orderOngoingContractViewProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Feeds the fragment injector; each get builds a new presenter.
   */
  private Provider<OrderOngoingPresenter> orderOngoingPresenterProvider;

  private MembersInjector<OrderOngoingFragment> orderOngoingFragmentMembersInjector;

  private DaggerOrderOngoingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are built in dependency order: the view and repository providers before the
   * presenter factory, the presenter provider before the fragment injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.orderOngoingContractViewProvider =
        OrderOngoingModule_ProvideOrderOngoingContractViewFactory.create(builder.orderOngoingModule);
    // Each AppComponent-backed factory copies builder.appComponent when created, calls it anew on
    // every get, and rejects a null result with this message.
    this.aMapManagerProvider = new Factory<AMapManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AMapManager get() {
        return Preconditions.checkNotNull(
            appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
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
    // noOp is passed because the presenter needs nothing injected after its constructor.
    this.orderOngoingPresenterProvider =
        OrderOngoingPresenter_Factory.create(
            MembersInjectors.noOp(),
            orderOngoingContractViewProvider,
            aMapManagerProvider,
            orderRepositoryProvider,
            userRepositoryProvider);
    this.orderOngoingFragmentMembersInjector =
        OrderOngoingFragment_MembersInjector.create(orderOngoingPresenterProvider);
  }

  @Override
  public void inject(OrderOngoingFragment fragment) {
    // Each call may give the fragment a new presenter, since the presenter provider is the bare
    // factory with no caching.
    orderOngoingFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderOngoingModule orderOngoingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected right here, not at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder orderOngoingModule(OrderOngoingModule orderOngoingModule) {
      this.orderOngoingModule = Preconditions.checkNotNull(orderOngoingModule);
      return this;
    }

    public OrderOngoingComponent build() {
      // The module is checked first, so with neither part set the error names OrderOngoingModule.
      if (orderOngoingModule == null) {
        throw new IllegalStateException(OrderOngoingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderOngoingComponent(this);
    }
  }
}
