/*
 * Assigns PwdModifyActivity's package-access presenter field from a provider, which is why it
 * shares the activity's package.
 */
package com.syrelio.driver.module.account.modify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdModifyActivity_MembersInjector implements MembersInjector<PwdModifyActivity> {
    private final Provider<PwdModifyPresenter> presenterProvider;

    public PwdModifyActivity_MembersInjector(Provider<PwdModifyPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PwdModifyActivity> create(Provider<PwdModifyPresenter> presenterProvider) {
        return new PwdModifyActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PwdModifyActivity instance) {
        // A null activity is rejected with an explicit NullPointerException before any provider
        // call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Same assignment without the null check; it calls the provider it is given, not the stored
     * one.
     */
    public static void injectPresenter(PwdModifyActivity instance, Provider<PwdModifyPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
