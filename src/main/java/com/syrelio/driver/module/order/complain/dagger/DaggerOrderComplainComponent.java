/*
 * Dagger component for the complaint screen. The builder takes an OrderComplainModule and an
 * AppComponent, initialize turns them into providers once, and inject sets the activity's
 * presenter through a members injector. No provider caches, so every injection builds a new
 * OrderComplainPresenter from the module's view and AppComponent's order and user repositories,
 * each asked for afresh.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.complain.OrderComplainActivity_MembersInjector;
import com.syrelio.driver.module.order.complain.OrderComplainContract;
import com.syrelio.driver.module.order.complain.OrderComplainPresenter;
import com.syrelio.driver.module.order.complain.OrderComplainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderComplainComponent implements OrderComplainComponent {
    private Provider<OrderComplainContract.View> orderComplainContractViewProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<OrderComplainPresenter> orderComplainPresenterProvider;

    private MembersInjector<OrderComplainActivity> orderComplainActivityMembersInjector;

    private DaggerOrderComplainComponent(Builder builder) {
        assert builder != null;
        // Every provider is made here once; later inject calls reuse them.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Providers are created before the presenter factory that captures them, so this order
        // must be kept.
        this.orderComplainContractViewProvider =
                OrderComplainModule_ProvideOrderComplainContractViewFactory.create(builder.orderComplainModule);
        this.orderRepositoryProvider = new Factory<OrderRepository>() {
            // Holds the AppComponent that was set on the builder when build ran; each get() asks
            // it again.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OrderRepository get() {
                // A null repository fails here with a NullPointerException instead of reaching the
                // presenter.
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
        // Providers go to create in the order view, order repository, user repository. The no-op
        // members injector means nothing else is injected after construction.
        this.orderComplainPresenterProvider =
                OrderComplainPresenter_Factory.create(
                        MembersInjectors.<OrderComplainPresenter>noOp(),
                        orderComplainContractViewProvider,
                        orderRepositoryProvider,
                        userRepositoryProvider);
        // Made last because it needs the presenter provider.
        this.orderComplainActivityMembersInjector =
                OrderComplainActivity_MembersInjector.create(orderComplainPresenterProvider);
    }

    @Override
    public void inject(OrderComplainActivity orderComplainActivity) {
        // Passing a null activity throws a NullPointerException from the members injector.
        orderComplainActivityMembersInjector.injectMembers(orderComplainActivity);
    }

    public static final class Builder {
        private OrderComplainModule orderComplainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public OrderComplainComponent build() {
            // Both the module and the AppComponent must be set; a missing one fails build with an
            // IllegalStateException naming its class.
            if (orderComplainModule == null) {
                throw new IllegalStateException(OrderComplainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderComplainComponent(this);
        }

        public Builder orderComplainModule(OrderComplainModule orderComplainModule) {
            // A null module is rejected here with a NullPointerException, before build.
            this.orderComplainModule = Preconditions.checkNotNull(orderComplainModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // The same early null check, for the AppComponent.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
