package com.syrelio.driver.module.account.modify;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * MVP contract for changing the password.
 */
public interface PwdModifyContract {
    interface View extends IBaseView<Presenter> {
        /**
         * 显示错误信息
         *
         * @param errorCode
         * @param errorMessage
         */
        void showError(int errorCode, String errorMessage);

        /**
         * The activity answers this by showing the relogin dialog, not by opening settings.
         */
        void showReloginDialog();

        /**
         * 跳转至登录页
         */
        void navigateToLogin();
    }

    /**
     * logout() is also called when the user confirms the relogin dialog.
     */
    interface Presenter extends IBasePresenter {
        void logout();

        /**
         * 修改密码
         * @param pw
         * @param oldPw
         */
        void changePassword(String pw, String oldPw);
    }
}
