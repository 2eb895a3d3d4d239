/*
 * The presenter loads feedback pages by number and submits new text. The view gets a loaded list
 * through showFeedbackList and the outcome of a submission through onPushSuccess, or through
 * onPushFailed with an error code and message.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.FeedbackVO;

import java.util.List;

/**
 * Contract between the feedback screen and its presenter.
 */
public interface FeedbackContract {
    interface View extends IBaseView<Presenter> {
        void showFeedbackList(List<FeedbackVO> list);

        void onPushSuccess();

        void onPushFailed(int errorCode, String errorMessage);
    }

    interface Presenter extends IBasePresenter {
        void loadFeedbacks(int pageNumber);

        void pushFeedback(String content);
    }
}
