/*
 * Sets the presenter field of an OrderCancelActivity from a Provider, asking the provider for a
 * presenter on each injection.
 */
package com.syrelio.driver.module.order.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCancelActivity_MembersInjector implements MembersInjector<OrderCancelActivity> {
    private final Provider<OrderCancelPresenter> presenterProvider;

    public OrderCancelActivity_MembersInjector(Provider<OrderCancelPresenter> presenterProvider){
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(OrderCancelActivity instance) {
        // A null activity is rejected before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<OrderCancelActivity> create(Provider<OrderCancelPresenter> presenterProvider) {
        return new OrderCancelActivity_MembersInjector(presenterProvider);
    }

    /**
     * Static variant that uses the provider passed in rather than the stored one and has no null
     * check on instance.
     */
    public static void injectPresenter(OrderCancelActivity instance, Provider<OrderCancelPresenter> presenter) {
        instance.presenter = presenter.get();
    }
}
