/*
 * Assembles the order-detail object graph. The Builder collects an OrderDetailModule and an
 * AppComponent, and build rejects either if it is missing. The constructor then calls initialize
 * once to create every provider. The repository and map providers forward to AppComponent on each
 * get(). The presenter factory combines them with the module's view provider, and the fragment's
 * members injector uses the presenter and user repository providers when inject is called.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.detail.OrderDetailContract;
import com.syrelio.driver.module.order.detail.OrderDetailFragment;
import com.syrelio.driver.module.order.detail.OrderDetailFragment_MembersInjector;
import com.syrelio.driver.module.order.detail.OrderDetailPresenter;
import com.syrelio.driver.module.order.detail.OrderDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
    /**
     * These are assigned once in initialize and not changed afterwards. None of the wrappers
     * created here caches its value.
     */
    private Provider<OrderDetailContract.View> orderDetailContractViewProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<AMapManager> aMapManagerProvider;

    private Provider<DutyRepository> dutyRepositoryProvider;

    private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

    private MembersInjector<OrderDetailFragment> orderDetailFragmentMembersInjector;

    private DaggerOrderDetailComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order is required: each provider field must already be set before it is passed to a
     * factory, because the factories store the reference they receive at creation.
     */
    private void initialize(final Builder builder) {
        this.orderDetailContractViewProvider =
                OrderDetailModule_ProvideOrderDetailContractViewFactory.create(builder.module);
        this.orderRepositoryProvider = new Factory<OrderRepository>() {
            // Captures builder.appComponent when the factory is created, so later changes to the
            // builder do not reach this provider.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OrderRepository get() {
                // Throws NullPointerException with this message if AppComponent returns null. The
                // repository is fetched again on every get().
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
        this.dutyRepositoryProvider = new Factory<DutyRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DutyRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.dutyRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // A no-op members injector is used, so the presenter is used exactly as its constructor
        // leaves it.
        this.orderDetailPresenterProvider =
                OrderDetailPresenter_Factory.create(
                        MembersInjectors.<OrderDetailPresenter>noOp(),
                        orderDetailContractViewProvider,
                        orderRepositoryProvider,
                        userRepositoryProvider,
                        aMapManagerProvider,
                        dutyRepositoryProvider);
        // Every inject call pulls a fresh presenter through orderDetailPresenterProvider, together
        // with a user repository.
        this.orderDetailFragmentMembersInjector =
                OrderDetailFragment_MembersInjector.create(
                        orderDetailPresenterProvider, userRepositoryProvider);
    }

    @Override
    public void inject(OrderDetailFragment orderDetailFragment) {
        // Fills the fragment's injected members. It must be called before the fragment uses them.
        orderDetailFragmentMembersInjector.injectMembers(orderDetailFragment);
    }

    public static final class Builder {
        private OrderDetailModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so if both are missing the exception names
         * OrderDetailModule.
         */
        public OrderDetailComponent build() {
            if (module == null) {
                throw new IllegalStateException(
                        OrderDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderDetailComponent(this);
        }

        public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
            // Passing null fails here at once with NullPointerException. build's null check
            // therefore only catches a setter that was never called.
            this.module = Preconditions.checkNotNull(orderDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
