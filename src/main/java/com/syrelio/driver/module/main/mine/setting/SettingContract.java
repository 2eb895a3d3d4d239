/*
 * Pairs the settings view and presenter. The view is told when to open login and when loading is
 * done. The presenter reads and stores the keep-screen-on flag and starts logout.
 */
package com.syrelio.driver.module.main.mine.setting;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface SettingContract {
    interface View extends IBaseView<Presenter> {
        void navigateToLogin();
        void onLoadComplete();
    }

    interface Presenter extends IBasePresenter {
        boolean isScreenOn();
        void setScreenStatus(boolean isOpen);
        void logout();
    }
}
