/*
 * Wires an OrderPayActivity to its presenter. A Builder collects an OrderPayModule and an
 * AppComponent, and build() refuses to continue unless both are set. initialize() turns them into
 * a chain of providers: the view comes from the module, the three repositories are fetched from
 * the AppComponent on each get(), and the presenter provider combines all four. inject() passes
 * the activity to a members injector that fills it from that presenter provider.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.pay.OrderPayActivity_MembersInjector;
import com.syrelio.driver.module.order.pay.OrderPayContract;
import com.syrelio.driver.module.order.pay.OrderPayPresenter;
import com.syrelio.driver.module.order.pay.OrderPayPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderPayComponent implements OrderPayComponent {
  private Provider<OrderPayContract.View> view;
  private Provider<OrderRepository> orderRepository;
  private Provider<UserRepository> userRepository;
  private Provider<ConfigRepository> configRepository;
  private Provider<OrderPayPresenter> presenter;
  private MembersInjector<OrderPayActivity> activityInjector;
  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerOrderPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters here: presenter is built from view and the three repository providers, so they
   * must be assigned first, and activityInjector in turn needs presenter. Nothing is fetched yet;
   * providers only hold references until get() is called.
   */
  private void initialize(final Builder builder) {
    this.view = OrderPayModule_ProvideViewFactory.create(builder.module);
    this.orderRepository =
        new Factory<OrderRepository>() {
          // Copies builder.appComponent once when the provider is created, so later setter calls
          // on the builder do not reach this provider.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public OrderRepository get() {
            // A null repository from the AppComponent fails here with a NullPointerException at
            // get() time, rather than reaching the presenter.
            return Preconditions.checkNotNull(
                appComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepository =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.configRepository =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // MembersInjectors.noOp() performs no field injection on the presenter after it is built, so
    // every dependency must go through its constructor.
    this.presenter = OrderPayPresenter_Factory.create(
        MembersInjectors.noOp(),
        view,
        orderRepository,
        userRepository,
        configRepository);

    this.activityInjector = OrderPayActivity_MembersInjector.create(presenter);
  }

  @Override
  public void inject(OrderPayActivity activity) {
    // Each call draws from the presenter provider, so injecting the same activity twice asks the
    // provider twice.
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderPayModule module;
    private AppComponent appComponent;
    private Builder() {}
    
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    public Builder setModule(OrderPayModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    /**
     * The setters reject null, so an IllegalStateException here means a setter was never called
     * before build().
     */
    public OrderPayComponent build() {
      if (module == null) {
        throw new IllegalStateException(OrderPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderPayComponent(this);
    }
  }
}
