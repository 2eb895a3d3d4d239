/*
 * Builds a new OrderDetailPresenter on each get(). Each call pulls the view, order repository,
 * user repository, map manager and duty repository from their providers, passes them to the
 * presenter constructor, then runs the members injector on the result. create is a static shortcut
 * for the constructor.
 */
package com.syrelio.driver.module.order.detail;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
    private final MembersInjector<OrderDetailPresenter> membersInjector;
    private final Provider<OrderDetailContract.View> viewProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AMapManager> aMapManagerProvider;
    private final Provider<DutyRepository> dutyRepositoryProvider;

    public OrderDetailPresenter_Factory(
            MembersInjector<OrderDetailPresenter> membersInjector,
            Provider<OrderDetailContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AMapManager> aMapManagerProvider,
            Provider<DutyRepository> dutyRepositoryProvider) {
        // These asserts run only when JVM assertions are enabled. Without them a null provider is
        // stored, and the failure shows up at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert aMapManagerProvider != null;
        this.aMapManagerProvider = aMapManagerProvider;
        assert dutyRepositoryProvider != null;
        this.dutyRepositoryProvider = dutyRepositoryProvider;
    }

    @Override
    public OrderDetailPresenter get() {
        // Each of the five providers is asked once per call, in constructor-argument order.
        // Whether the same instances come back depends on those providers. injectMembers then
        // applies the injector to the new presenter and returns it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OrderDetailPresenter(
                        viewProvider.get(),
                        orderRepositoryProvider.get(),
                        userRepositoryProvider.get(),
                        aMapManagerProvider.get(),
                        dutyRepositoryProvider.get()));
    }

    public static Factory<OrderDetailPresenter> create(
            MembersInjector<OrderDetailPresenter> membersInjector,
            Provider<OrderDetailContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AMapManager> aMapManagerProvider,
            Provider<DutyRepository> dutyRepositoryProvider) {
        return new OrderDetailPresenter_Factory(
                membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, aMapManagerProvider, dutyRepositoryProvider);
    }
}
