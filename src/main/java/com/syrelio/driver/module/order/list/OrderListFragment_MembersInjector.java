/*
 * Fills OrderListFragment's presenter field from a Provider. injectMembers and injectFragment
 * reject a null fragment with NullPointerException and call presenterProvider.get on every
 * injection, so whether the presenter is new or shared depends on the provider. The static
 * injectPresenter makes the same assignment without the null check.
 */
package com.syrelio.driver.module.order.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector
        implements MembersInjector<OrderListFragment> {
    private final Provider<OrderListPresenter> presenterProvider;

    public OrderListFragment_MembersInjector(Provider<OrderListPresenter> presenterProvider) {
        // assert only runs when assertions are enabled; otherwise a null provider passes here and
        // fails later at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderListFragment> create(Provider<OrderListPresenter> presenterProvider) {
        return new OrderListFragment_MembersInjector(presenterProvider);
    }

    public void injectFragment(OrderListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(OrderListFragment instance, Provider<OrderListPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(OrderListFragment instance) {
        injectFragment(instance);
    }
}
