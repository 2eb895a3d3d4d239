/*
 * Builds the object graph for a PoolFragment. Builder takes a PoolModule and an AppComponent, and
 * initialize() chains a view provider from the module, OrderRepository and AMapManager providers
 * that query the AppComponent, a PoolPresenter provider and a fragment members injector.
 * PoolFragment.onAttach builds one component per attach and calls inject(), which sets the
 * fragment's presenter field. PoolPresenter_Factory keeps no instance, so every get() on the
 * presenter provider constructs a new PoolPresenter.
 */
package com.syrelio.driver.module.order.pool;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPoolComponent implements PoolComponent {
  private Provider<PoolContract.View> view;
  private Provider<OrderRepository> orderRepository;
  private Provider<AMapManager> aMapManager;
  private Provider<PoolPresenter> presenter;
  private MembersInjector<PoolFragment> fragmentInjector;
  private DaggerPoolComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * The view, repository and map providers must exist before presenter is created from them, and
   * presenter before fragmentInjector.
   */
  private void initialize(final Builder builder) {
    this.view = PoolModule_ProvidePoolContractViewFactory.create(builder.module);
    this.orderRepository =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.orderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.aMapManager =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public AMapManager get() {
            // A null from the AppComponent's aMapManager() raises a NullPointerException when the
            // presenter is built, not when the component is built.
            return Preconditions.checkNotNull(
                appComponent.aMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenter = PoolPresenter_Factory.create(
        MembersInjectors.noOp(),
        view,
        orderRepository,
        aMapManager);

    this.fragmentInjector = PoolFragment_MembersInjector.create(presenter);
  }

  @Override
  public void inject(PoolFragment fragment) {
    // Sets only PoolFragment.presenter; the fragment's views are bound separately in its
    // onCreateView.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PoolModule module;
    private AppComponent appComponent;
    private Builder() {}
    
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    public Builder setModule(PoolModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    /**
     * Both the module and the AppComponent are required; neither can be null once set, since the
     * setters reject null.
     */
    public PoolComponent build() {
      if (module == null) {
        throw new IllegalStateException(PoolModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPoolComponent(this);
    }
  }
}
