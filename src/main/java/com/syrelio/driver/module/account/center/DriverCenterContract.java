package com.syrelio.driver.module.account.center;

import com.syrelio.driver.common.i.IBasePresenter;

/**
 * Contract of the driver centre; DriverInfoContract.View is typed to its presenter.
 */
public interface DriverCenterContract {
    /**
     * Adds nothing to IBasePresenter; it serves as a distinct presenter type.
     */
    interface Presenter extends IBasePresenter {
    }
}
