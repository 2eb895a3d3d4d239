/*
 * Defines the driver info screen's view and presenter roles; the presenter adds start and stop to
 * IBasePresenter, while the view adds nothing to its base.
 */
package com.syrelio.driver.module.account.info;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.account.center.DriverCenterContract;

public interface DriverInfoContract {
    interface View extends IBaseView<DriverCenterContract.Presenter> {

    }

    interface Presenter extends IBasePresenter {
        void start();
        void stop();
    }
}
