/*
 * Pairs the message-details presenter, which updates a message by uuid and type, with the view it
 * calls back once that update succeeds.
 */
package com.syrelio.driver.module.main.mine.message.details;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

public interface MessageDetailsContract {

    interface Presenter extends IBasePresenter {
        void updateMessage(String uuid, int type);
    }

    interface View extends IBaseView<Presenter> {
        void onMessageUpdated();
    }
}
