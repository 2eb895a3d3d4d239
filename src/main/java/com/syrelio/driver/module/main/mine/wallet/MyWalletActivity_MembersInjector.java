/*
 * Sets the presenter field on a MyWalletActivity from a Provider. The component builds one
 * injector through create and calls injectMembers for each activity it injects.
 */
package com.syrelio.driver.module.main.mine.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
    private final Provider<MyWalletPresenter> presenterProvider;

    public MyWalletActivity_MembersInjector(Provider<MyWalletPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MyWalletActivity instance) {
        // A null activity fails with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MyWalletActivity> create(
            Provider<MyWalletPresenter> presenterProvider) {
        return new MyWalletActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(
            MyWalletActivity instance, Provider<MyWalletPresenter> presenterProvider) {
        // Unlike injectMembers, this static path does not check instance for null.
        instance.presenter = presenterProvider.get();
    }
}
