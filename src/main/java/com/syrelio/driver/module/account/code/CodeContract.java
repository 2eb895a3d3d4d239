/*
 * Declares what the code screen's view can show, and the two actions it asks of its presenter:
 * sending a code to a phone and checking a code for that phone.
 */
package com.syrelio.driver.module.account.code;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * 验证码界面
 */
public interface CodeContract {
    interface View extends IBaseView<Presenter> {
        /**
         * 重新发送倒计时，0 表示可以重新发送
         */
        void showCountdown(int seconds);

        void clearCodeInput();

        /**
         * 验证码已发送
         */
        void showCodeSent();

        void navigateToNewPassword(String code);
    }

    interface Presenter extends IBasePresenter {
        void sendCode(String phone);

        void verifyCode(String phone, String code);
    }
}
