/*
 * Sets DriverInfoFragment's presenter from a provider; it sits in the fragment's package because
 * the presenter field has package access.
 */
package com.syrelio.driver.module.account.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverInfoFragment_MembersInjector implements MembersInjector<DriverInfoFragment> {
    private final Provider<DriverInfoPresenter> presenterProvider;

    public DriverInfoFragment_MembersInjector(Provider<DriverInfoPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DriverInfoFragment> create(Provider<DriverInfoPresenter> presenterProvider) {
        return new DriverInfoFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DriverInfoFragment instance) {
        // A null fragment fails fast with an explicit message instead of a bare field-access
        // error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Static variant with no null check; a null instance fails on the field write instead.
     */
    public static void injectPresenter(DriverInfoFragment instance, Provider<DriverInfoPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
