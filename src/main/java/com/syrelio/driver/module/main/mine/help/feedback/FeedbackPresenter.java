/*
 * Loads pages of feedback and submits new feedback for the feedback screen, reporting back only
 * through the view it was constructed with. Loading flattens the repository's list of entities,
 * converts each one with FeedbackVO.createFrom and gathers them into one list for
 * showFeedbackList. Submitting shows a loading state while the request runs and calls
 * onPushSuccess on success. On error it shows a network-error message and, when the cause is a
 * RequestError, passes that error's code and message to onPushFailed.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.FeedbackVO;

import java.util.List;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    UserRepository userRepository;
    FeedbackContract.View view;

    @Inject
    public FeedbackPresenter(UserRepository userRepository, FeedbackContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void loadFeedbacks(int pageNumber) {
        // toList emits an empty list for an empty page, which the screen reads as having no more
        // items.
        userRepository.getFeedbacks(pageNumber)
                .flatMapIterable(entities -> entities)
                .map(entity -> FeedbackVO.createFrom(entity))
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showFeedbacks, this::onLoadError);
    }

    private void showFeedbacks(List<FeedbackVO> list) {
        view.showFeedbackList(list);
    }

    private void onLoadError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void pushFeedback(String content) {
        // doOnSubscribe shows loading, and doAfterTerminate hides it after either success or
        // error.
        userRepository.addFeedback(content, content)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::hideLoading)
                .subscribe(this::onFeedbackAdded, this::handleGlobalError);
    }

    private void onFeedbackAdded(String successMessage) {
        view.onPushSuccess();
    }

    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        dealOtherError(throwable);
    }

    private void dealOtherError(Throwable throwable) {
        // Only the wrapped cause is inspected; a RequestError passed in directly as the throwable
        // does not reach onPushFailed.
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError requestError = (RequestError) cause;
            view.onPushFailed(requestError.getErrCode(), requestError.getMessage());
        }
    }

    final void showLoading() {
        view.setLoading(true);
    }

    final void hideLoading() {
        view.hideLoading();
    }
}
