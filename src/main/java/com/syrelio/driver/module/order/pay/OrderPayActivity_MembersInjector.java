/*
 * Dagger members injector that sets OrderPayActivity.presenter from a provider. Each injection
 * calls get() once, so whether the activity gets a fresh or a shared presenter depends on that
 * provider's scope.
 */
package com.syrelio.driver.module.order.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPayActivity_MembersInjector implements MembersInjector<OrderPayActivity> {
    private final Provider<OrderPayPresenter> presenterProvider;

    public OrderPayActivity_MembersInjector(Provider<OrderPayPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderPayActivity> create(Provider<OrderPayPresenter> presenterProvider) {
        return new OrderPayActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderPayActivity instance) {
        // A null activity is rejected at once with a NullPointerException rather than failing at
        // the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static variant with no null check on the instance.
     */
    public static void injectPresenter(OrderPayActivity instance, Provider<OrderPayPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
