/*
 * Dagger members injector that fills ChangeAddrActivity's package-visible presenter field from a
 * provider.
 */
package com.syrelio.driver.module.order.address;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter from the provider; a fresh presenter is fetched on each injection.
 */
public final class ChangeAddrActivity_MembersInjector implements MembersInjector<ChangeAddrActivity> {
    private final Provider<ChangeAddrPresenter> presenterProvider;

    public ChangeAddrActivity_MembersInjector(Provider<ChangeAddrPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider fails
        // later, at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChangeAddrActivity> create(Provider<ChangeAddrPresenter> presenterProvider) {
        return new ChangeAddrActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChangeAddrActivity instance) {
        // A null activity is rejected before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form for setting the one field. Unlike injectMembers, it does not check instance for
     * null first.
     */
    public static void injectPresenter(ChangeAddrActivity instance, Provider<ChangeAddrPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
