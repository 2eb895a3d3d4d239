/*
 * Dagger members injector that sets OrderComplainActivity's presenter field from a provider,
 * fetching a new presenter on each injectMembers call. The static create and injectPresenter are
 * shorthand forms.
 */
package com.syrelio.driver.module.order.complain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderComplainActivity_MembersInjector implements MembersInjector<OrderComplainActivity> {
    private final Provider<OrderComplainPresenter> presenterProvider;

    public OrderComplainActivity_MembersInjector(Provider<OrderComplainPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderComplainActivity> create(Provider<OrderComplainPresenter> presenterProvider) {
        return new OrderComplainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderComplainActivity instance) {
        // A null activity is rejected before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this sets the field without a null check on instance.
     */
    public static void injectPresenter(OrderComplainActivity instance, Provider<OrderComplainPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
