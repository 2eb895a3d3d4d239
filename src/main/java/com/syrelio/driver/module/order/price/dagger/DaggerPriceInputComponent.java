/*
 * Wires the objects that fill a PriceInputActivity. A Builder takes a PriceInputModule and an
 * AppComponent, and initialize() creates a view provider from the module plus order repository,
 * user repository and AMapManager providers that forward to the AppComponent. These go into
 * PriceInputPresenter_Factory with a no-op members injector, and the resulting provider backs the
 * activity members injector that inject() runs.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceInputContract;
import com.syrelio.driver.module.order.price.PriceInputPresenter;
import com.syrelio.driver.module.order.price.PriceInputPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceInputComponent implements PriceInputComponent {
  /**
   * Set once in initialize() and not changed afterward.
   */
  private Provider<PriceInputContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;
  private Provider<PriceInputPresenter> priceInputPresenterProvider;
  private MembersInjector<PriceInputActivity> priceInputActivityMembersInjector;

  private DaggerPriceInputComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captures the module; its provideView() is called only when the provider's get() runs.
    this.viewProvider = PriceInputModule_ProvideViewFactory.create(builder.module);
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // The AppComponent is read here, during initialize(), and queried on every get().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // A null from the AppComponent is turned into a NullPointerException with this
            // message.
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
    // Here AMapManager is only a presenter constructor argument, so it can be created after the
    // repositories; in the check component it must come first.
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // A no-op members injector means PriceInputPresenter_Factory.get() runs only the constructor.
    // The argument order must match that factory's create: view, order, user, AMapManager.
    this.priceInputPresenterProvider =
        PriceInputPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider);
    // Must follow the presenter provider assignment, which it captures.
    this.priceInputActivityMembersInjector =
        PriceInputActivity_MembersInjector.create(priceInputPresenterProvider);
  }

  /**
   * Each call runs the activity members injector on the given activity.
   */
  @Override
  public void inject(PriceInputActivity activity) {
    priceInputActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceInputModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so with both missing the error names
     * PriceInputModule.
     */
    public PriceInputComponent build() {
      if (module == null) {
        throw new IllegalStateException(PriceInputModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceInputComponent(this);
    }

    /**
     * Named module, unlike the priceCheckModule and priceDetailModule setters, so callers must use
     * this name. Null is rejected here.
     */
    public Builder module(PriceInputModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
