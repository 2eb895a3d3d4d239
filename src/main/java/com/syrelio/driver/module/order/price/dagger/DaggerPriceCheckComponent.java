/*
 * Wires the objects that fill a PriceCheckActivity. A Builder collects a PriceCheckModule and an
 * AppComponent, build() refuses to proceed if either is missing, and the constructor then runs
 * initialize() once. The view comes from the module, while the order, user and config repositories
 * and the AMapManager are forwarded from the AppComponent on each get(). All of these feed
 * PriceCheckPresenter_Factory, whose provider is handed to the activity's members injector, which
 * inject() runs.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceCheckActivity;
import com.syrelio.driver.module.order.price.PriceCheckActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceCheckContract;
import com.syrelio.driver.module.order.price.PriceCheckPresenter;
import com.syrelio.driver.module.order.price.PriceCheckPresenter_Factory;
import com.syrelio.driver.module.order.price.PriceCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceCheckComponent implements PriceCheckComponent {
  /**
   * Fields are assigned only in initialize(). Their assignment order matters, because each create
   * call captures providers that must already be set.
   */
  private Provider<PriceCheckContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;
  private Provider<PriceCheckPresenter> priceCheckPresenterProvider;
  private MembersInjector<PriceCheckPresenter> priceCheckPresenterMembersInjector;
  private MembersInjector<PriceCheckActivity> priceCheckActivityMembersInjector;

  private DaggerPriceCheckComponent(Builder builder) {
    // build() has already checked both builder values, so initialize() can read them without
    // further checks.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the presenter members injector on the next statement captures it; if
    // it were assigned later, create would receive null.
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          // The AppComponent is captured when initialize() runs, and every get() asks it again, so
          // any caching is up to the AppComponent.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            // If the AppComponent returns null, this throws a NullPointerException carrying the
            // message instead of passing null on.
            return Preconditions.checkNotNull(
                appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unlike the detail and input components, this presenter gets a real members injector, fed by
    // the same AMapManager provider that its constructor also receives.
    this.priceCheckPresenterMembersInjector =
        PriceCheckPresenter_MembersInjector.create(aMapManagerProvider);
    this.viewProvider = PriceCheckModule_ProvideViewFactory.create(builder.module);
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
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.configRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The argument order must match PriceCheckPresenter_Factory.create: members injector, view,
    // order, user, config, AMapManager. All six must already be assigned above this point.
    this.priceCheckPresenterProvider =
        PriceCheckPresenter_Factory.create(
            priceCheckPresenterMembersInjector,
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            configRepositoryProvider,
            aMapManagerProvider);
    // Assigned last because it needs priceCheckPresenterProvider, which in turn needs every
    // provider above it.
    this.priceCheckActivityMembersInjector =
        PriceCheckActivity_MembersInjector.create(priceCheckPresenterProvider);
  }

  /**
   * Each call runs the activity members injector again on the given activity, and that injector
   * obtains its presenter through the presenter provider.
   */
  @Override
  public void inject(PriceCheckActivity activity) {
    priceCheckActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The setters reject null at once via checkNotNull. build() catches a value that was never set.
   */
  public static final class Builder {
    private PriceCheckModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so when both are missing the error names
     * PriceCheckModule.
     */
    public PriceCheckComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            PriceCheckModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceCheckComponent(this);
    }

    /**
     * Calling a setter twice keeps the last value.
     */
    public Builder priceCheckModule(PriceCheckModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
