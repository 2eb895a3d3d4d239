/*
 * Wires the order list screen's dependencies by hand. A Builder collects an OrderListModule and an
 * AppComponent, and build refuses to continue if either is missing; the constructor then runs
 * initialize once to chain the providers together. The view comes from the module and both
 * repositories are fetched from AppComponent on every get. All three providers feed the presenter
 * factory, whose provider in turn backs the fragment's members injector, and inject simply hands a
 * fragment to that injector.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.list.OrderListContract;
import com.syrelio.driver.module.order.list.OrderListFragment;
import com.syrelio.driver.module.order.list.OrderListFragment_MembersInjector;
import com.syrelio.driver.module.order.list.OrderListPresenter;
import com.syrelio.driver.module.order.list.OrderListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrdreListComponent implements OrdreListComponent {
  private Provider<OrderListContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderListPresenter> presenterProvider;

  private MembersInjector<OrderListFragment> fragmentMembersInjector;

  private DaggerOrdreListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // builder.module cannot be null here, because build checks it before this constructor runs.
    this.viewProvider =
        OrderListModule_ProvideOrderListContractViewFactory.create(builder.module);

    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The AppComponent is captured when initialize runs, and get asks it for a repository on
          // every call; if it returns null, checkNotNull throws NullPointerException with the
          // message shown.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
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

    // The three providers above must already be assigned at this point, or the factory would
    // receive null fields; noOp means nothing is injected into the presenter's own members.
    this.presenterProvider =
        OrderListPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    // This comes last because the injector reads presenterProvider, which must already be set.
    this.fragmentMembersInjector = OrderListFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderListFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderListModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails at once with NullPointerException, rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder orderListModule(OrderListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is checked first, so when neither value is set the exception names
     * OrderListModule.
     */
    public OrdreListComponent build() {
      if (module == null) {
        throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdreListComponent(this);
    }
  }
}
