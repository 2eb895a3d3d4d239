/*
 * Sends a message status update through UserRepository and tells the view when it succeeds. Errors
 * are only logged with KLog.
 */
package com.syrelio.driver.module.main.mine.message.details;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.UpdateMsg;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class MessageDetailsPresenter extends BasePresenter implements MessageDetailsContract.Presenter {

    private MessageDetailsContract.View view;
    private UserRepository userRepository;

    @Inject
    public MessageDetailsPresenter(MessageDetailsContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void subscribe() {

    }

    /**
     * Each call starts its own subscription and returns nothing to the caller. Success goes to
     * onUpdateSuccess, and a failure never reaches the view.
     */
    @Override
    public void updateMessage(String id, int type) {
        //更新消息状态
        userRepository.updateMsg(id, type).compose(RxUtil.<UpdateMsg>applySchedulers())
                .subscribe(o -> onUpdateSuccess((UpdateMsg) o), KLog::e);
    }

    /**
     * The UpdateMsg payload is ignored; only the fact of success is passed on to the view.
     */
    final void onUpdateSuccess(UpdateMsg updateMsg) {
        view.onMessageUpdated();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }
}
