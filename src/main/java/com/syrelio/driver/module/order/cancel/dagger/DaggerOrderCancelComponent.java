/*
 * Dagger component that wires OrderCancelActivity's presenter. The builder collects an
 * OrderCancelModule and an AppComponent, initialize turns them into providers, and inject hands
 * the activity to a members injector that sets its presenter field. Nothing is cached. Each
 * provider get() asks the module or AppComponent again, and each injection builds a new
 * OrderCancelPresenter from the view, both repositories and the map manager.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity_MembersInjector;
import com.syrelio.driver.module.order.cancel.OrderCancelContract;
import com.syrelio.driver.module.order.cancel.OrderCancelPresenter;
import com.syrelio.driver.module.order.cancel.OrderCancelPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderCancelComponent implements OrderCancelComponent {
    private Provider<OrderCancelContract.View> orderCancelContractViewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<AMapManager> aMapManagerProvider;

    private Provider<OrderCancelPresenter> orderCancelPresenterProvider;

    private MembersInjector<OrderCancelActivity> orderCancelActivityMembersInjector;

    private DaggerOrderCancelComponent(Builder builder) {
        assert builder != null;
        // All providers are created once, here at construction; inject only reuses them.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Order matters: each provider must exist before the presenter factory further down
        // captures it.
        this.orderCancelContractViewProvider =
                OrderCancelModule_ProvideOrderCancelContractViewFactory.create(builder.orderCancelModule);
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // Captures the AppComponent that was set on the builder when build ran; each get()
            // asks it again.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                // A null from AppComponent fails here with a NullPointerException instead of
                // reaching the presenter.
                return Preconditions.checkNotNull(
                        appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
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
        this.aMapManagerProvider = new Factory<AMapManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AMapManager get() {
                return Preconditions.checkNotNull(
                        appComponent.aMapManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Providers are passed in create's order: view, user repository, order repository, map
        // manager. The no-op members injector adds no field injection after construction.
        this.orderCancelPresenterProvider =
                OrderCancelPresenter_Factory.create(
                        MembersInjectors.<OrderCancelPresenter>noOp(),
                        orderCancelContractViewProvider,
                        userRepositoryProvider,
                        orderRepositoryProvider,
                        aMapManagerProvider);
        // Built last because it needs the finished presenter provider.
        this.orderCancelActivityMembersInjector =
                OrderCancelActivity_MembersInjector.create(orderCancelPresenterProvider);
    }

    @Override
    public void inject(OrderCancelActivity orderCancelActivity) {
        // Each call yields a new presenter, since the presenter provider keeps none.
        orderCancelActivityMembersInjector.injectMembers(orderCancelActivity);
    }

    public static final class Builder {
        private OrderCancelModule orderCancelModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public OrderCancelComponent build() {
            // Both the module and the AppComponent are required; a missing one fails build with an
            // IllegalStateException naming its class.
            if (orderCancelModule == null) {
                throw new IllegalStateException(OrderCancelModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderCancelComponent(this);
        }

        public Builder orderCancelModule(OrderCancelModule orderCancelModule) {
            // A null module is rejected at once with a NullPointerException, not later at build.
            this.orderCancelModule = Preconditions.checkNotNull(orderCancelModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
