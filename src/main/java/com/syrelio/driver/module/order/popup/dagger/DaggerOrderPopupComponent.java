/*
 * Wires the popup fragment to its presenter. The Builder collects an OrderPopupModule and an
 * AppComponent and refuses to build unless both were set. initialize then chains providers: the
 * view comes from the module, and both repositories come from the app component. All three feed
 * the presenter factory, whose provider goes into the fragment's members injector, and inject runs
 * that injector on the given fragment.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.popup.OrderPopupContract;
import com.syrelio.driver.module.order.popup.OrderPopupFragment;
import com.syrelio.driver.module.order.popup.OrderPopupFragment_MembersInjector;
import com.syrelio.driver.module.order.popup.OrderPopupPresenter;
import com.syrelio.driver.module.order.popup.OrderPopupPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderPopupComponent implements OrderPopupComponent {
  private MembersInjector<OrderPopupFragment> fragmentMembersInjector;

  private Provider<OrderPopupContract.View> orderPopupContractViewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderPopupPresenter> orderPopupPresenterProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or app
   * component.
   */
  private DaggerOrderPopupComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. The view and repository providers must exist before
   * OrderPopupPresenter_Factory.create receives them, and the presenter provider must exist before
   * the members injector; otherwise those would be handed null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.orderPopupContractViewProvider =
        OrderPopupModule_ProvideOrderPopupContractViewFactory.create(builder.orderPopupModule);

    // Each get asks the app component again rather than caching. checkNotNull turns a null
    // repository into a NullPointerException with the given message.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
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

    // MembersInjectors.noOp() means the presenter receives nothing beyond its constructor
    // arguments.
    this.orderPopupPresenterProvider =
        OrderPopupPresenter_Factory.create(
            MembersInjectors.noOp(),
            orderPopupContractViewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    this.fragmentMembersInjector =
        OrderPopupFragment_MembersInjector.create(orderPopupPresenterProvider);
  }

  @Override
  public void inject(OrderPopupFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderPopupModule orderPopupModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first, so when both are missing the exception names OrderPopupModule.
     */
    public OrderPopupComponent build() {
      if (orderPopupModule == null) {
        throw new IllegalStateException(OrderPopupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderPopupComponent(this);
    }

    /**
     * A null argument throws here, so build's own checks only catch a setter that was never
     * called.
     */
    public Builder orderPopupModule(OrderPopupModule orderPopupModule) {
      this.orderPopupModule = Preconditions.checkNotNull(orderPopupModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
