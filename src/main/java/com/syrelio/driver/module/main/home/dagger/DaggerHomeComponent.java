/*
 * Implements HomeComponent. The Builder collects a HomeModule and the AppComponent, build refuses
 * to go on without either, and initialize wires the providers once per component. The view comes
 * from the module. The order repository, user repository and AMap manager are fetched from
 * AppComponent each time their provider is asked, not at build. Together these feed
 * HomePresenter_Factory, whose provider feeds the members injector that inject uses to fill a
 * HomeFragment.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.home.HomeContract;
import com.syrelio.driver.module.main.home.HomeFragment;
import com.syrelio.driver.module.main.home.HomeFragment_MembersInjector;
import com.syrelio.driver.module.main.home.HomePresenter;
import com.syrelio.driver.module.main.home.HomePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeContract.View> homeContractViewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private DaggerHomeComponent(Builder builder) {
    // Checked only with assertions enabled; build() is the only caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.homeContractViewProvider = HomeModule_ProvideHomeContractViewFactory.create(builder.homeModule);
    this.orderRepositoryProvider = new Factory<OrderRepository>() {
      // Captures the AppComponent now, but orderRepository() runs only inside get().
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderRepository get() {
        // A null from AppComponent throws NullPointerException with this message instead of
        // reaching the presenter.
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
    // Arguments must stay in this order: view, order repository, user repository, AMap manager;
    // the no-op injector means no fields are injected into the presenter.
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter>noOp(),
            homeContractViewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider);
    // Gives the presenter provider to the fragment injector, so each inject asks it for a
    // presenter.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(homePresenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build() only meets null when this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponent build() {
      // Each check names the missing piece; without both, no component is built.
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }
  }
}
