/*
 * Wires the objects that fill a PriceDetailActivity. A Builder takes a PriceDetailModule and an
 * AppComponent, and initialize() creates a view provider from the module plus order, user and
 * config repository providers that forward to the AppComponent. These feed
 * PriceDetailPresenter_Factory, and its provider goes into the activity members injector that
 * inject() runs. No AMapManager is wired here.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceDetailContract;
import com.syrelio.driver.module.order.price.PriceDetailPresenter;
import com.syrelio.driver.module.order.price.PriceDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceDetailComponent implements PriceDetailComponent {
  /**
   * These fields are set once in initialize(), in the order that later create calls depend on.
   */
  private Provider<PriceDetailContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;
  private Provider<PriceDetailPresenter> priceDetailPresenterProvider;
  private MembersInjector<PriceDetailActivity> priceDetailActivityMembersInjector;

  private DaggerPriceDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only the module reference is captured here; the module's provideView() runs on each get(),
    // not during initialize().
    this.viewProvider = PriceDetailModule_ProvideViewFactory.create(builder.module);
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          // Each anonymous factory reads builder.appComponent once, during initialize(), and calls
          // it again on every get().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // A null from the AppComponent becomes a NullPointerException with this message.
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
    // A no-op members injector means the presenter receives nothing after its constructor. The
    // remaining arguments must stay in the factory's order: view, order, user, config.
    this.priceDetailPresenterProvider =
        PriceDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            configRepositoryProvider);
    // Comes last because it needs priceDetailPresenterProvider to be assigned already.
    this.priceDetailActivityMembersInjector =
        PriceDetailActivity_MembersInjector.create(priceDetailPresenterProvider);
  }

  /**
   * Each call runs the activity members injector on the given activity.
   */
  @Override
  public void inject(PriceDetailActivity activity) {
    priceDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The setters reject null immediately, and build() rejects values that were never set.
   */
  public static final class Builder {
    private PriceDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so with both missing the error names PriceDetailModule.
     */
    public PriceDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            PriceDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceDetailComponent(this);
    }

    /**
     * A later call replaces the earlier module.
     */
    public Builder priceDetailModule(PriceDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
