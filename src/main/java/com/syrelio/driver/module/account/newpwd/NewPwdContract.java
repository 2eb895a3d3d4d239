/*
 * Pairs the new-password screen's view and presenter: the presenter gets phone, code, id number
 * and password and reports completion through onPwdResetFinished.
 */
package com.syrelio.driver.module.account.newpwd;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * Forget Pwd View and Presenter
 *
 */
public interface NewPwdContract {
    interface View extends IBaseView<Presenter> {

        void onPwdResetFinished(boolean firstLogin);
    }

    interface Presenter extends IBasePresenter {

        void resetPassword(String phone, String mobileCode, String idNumber, String pwd);
    }
}
