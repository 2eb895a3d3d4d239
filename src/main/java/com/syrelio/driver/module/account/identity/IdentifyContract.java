/*
 * Declares one presenter action, submitting a phone number and an ID card number, and one view
 * call that opens the code screen with the same pair.
 */
package com.syrelio.driver.module.account.identity;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * 身份验证（手机号＋身份证号）
 */
public interface IdentifyContract {
    interface View extends IBaseView<Presenter> {
        void openCodeScreen(String phone, String idCard);
    }

    interface Presenter extends IBasePresenter {
        void submitIdentity(String phone, String idCard);
    }
}
