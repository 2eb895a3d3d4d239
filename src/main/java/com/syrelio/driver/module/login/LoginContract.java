package com.syrelio.driver.module.login;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * Contract between the login screen and its presenter; the fragment implements View and drives
 * Presenter through user actions.
 */
public interface LoginContract {
    interface Presenter extends IBasePresenter {
        void saveAccount(String phone);
        /**
         * The fragment always passes true for isDriver and trims both fields before calling.
         */
        void login(String phone, String password, boolean isDriver);

        String getCachedPhone();

        int getDriverType();

        void showAgreement();

        void setLoginMode(int mode);

        /**
         * Called before the ban dialog is shown, so the city is known for the service number
         * whichever button the user picks.
         */
        void locateCity();
    }

    interface View extends IBaseView<Presenter> {
        void showError(int code, String errorMsg);

        void setCity(String city);

        /**
         * 设置密码是否可见
         */
        void setPasswordVisible(boolean isVisible);

        void navigateToIdentity(String phone);

        void clearPassword();

        void showBanDialog(String message);

        void showAgreement(String agreement);

        void navigateToMain();
    }
}
