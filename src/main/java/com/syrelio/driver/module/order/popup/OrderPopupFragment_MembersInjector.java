/*
 * Assigns the presenter field of an OrderPopupFragment from a provider, either through an instance
 * made by create() or through the static injectPresenter.
 */
package com.syrelio.driver.module.order.popup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPopupFragment_MembersInjector
        implements MembersInjector<OrderPopupFragment> {
    private final Provider<OrderPopupPresenter> presenterProvider;

    public OrderPopupFragment_MembersInjector(Provider<OrderPopupPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderPopupFragment> create(
            Provider<OrderPopupPresenter> presenterProvider) {
        return new OrderPopupFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderPopupFragment instance) {
        // A null fragment is rejected with a NullPointerException; injectPresenter below has no
        // such check, and the constructor's assert runs only when assertions are enabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            OrderPopupFragment instance, Provider<OrderPopupPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
