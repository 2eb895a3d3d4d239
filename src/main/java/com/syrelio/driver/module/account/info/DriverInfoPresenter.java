/*
 * Holds the driver info view and user repository passed to its injected constructor; start and
 * stop have empty bodies, so the presenter loads nothing.
 */
package com.syrelio.driver.module.account.info;

import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class DriverInfoPresenter extends BasePresenter implements DriverInfoContract.Presenter{
    DriverInfoContract.View view;
    UserRepository userRepository;
    @Inject
    public DriverInfoPresenter(DriverInfoContract.View view,UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
