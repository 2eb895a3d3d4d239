/*
 * Loads a paged message list from UserRepository for the message screen, converts each item to a
 * MessageVO and pushes the result to the view, and also deletes all messages. refreshData and
 * loadMore share the pageIndex counter: refresh always fetches page 1 and then sets the counter to
 * 2, and loadMore fetches the counter's page and moves it forward only on success. List requests
 * are kept in compositeSubscription from BasePresenter.
 */
package com.syrelio.driver.module.main.mine.message;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.MessageVO;

import javax.inject.Inject;

public class MessagePresenter extends BasePresenter
        implements MessageContract.Presenter {

    private final MessageContract.View view;
    private final UserRepository userRepository;
    /**
     * Next page loadMore will request. Refresh resets it to 2 and each successful loadMore adds one.
     */
    private int pageIndex = 1;

    @Inject
    public MessagePresenter(MessageContract.View view,
                            UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * 全局错误信息
     *
     * @param throwable Throwable
     */
    void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(
                throwable,
                R.string.network_error,
                view,
                userRepository
        );
    }

    @Override
    public void refreshData() {
        // Flattens the returned collection, maps each element through MessageVO.createFrom and
        // gathers the results back into one list, so the view gets a single list per request.
        compositeSubscription.add(
                userRepository.getMsgList(1, 2)
                        .flatMapIterable(content -> content)
                        .map(MessageVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulersSingle())
                        .doAfterTerminate(() -> resetPage())
                        .subscribe(
                                messages -> view.showRefreshList(messages),
                                this::onRefreshError)
        );
    }

    @Override
    public void loadMore() {
        // Before any refresh, pageIndex is still 1, so the first loadMore asks for page 1, the
        // same page a refresh would fetch.
        compositeSubscription.add(
                userRepository.getMsgList(pageIndex, 2)
                        .flatMapIterable(content -> content)
                        .map(MessageVO::createFrom)
                        .toList()
                        .compose(RxUtil.applySchedulersSingle())
                        .subscribe(
                                messages -> {
                                    view.appendMessageList(messages);
                                    // The page advances only after a successful append; on error
                                    // pageIndex stays, so a retry asks for the same page. Example:
                                    // after a refresh pageIndex is 2; one successful loadMore
                                    // requests page 2 and leaves it at 3.
                                    nextPage();
                                },
                                this::onLoadMoreError)
        );
    }

    @Override
    public void deleteAll() {
        // The loading indicator is shown when the request is subscribed and hidden after success
        // or error. Failures go to handleGlobalError, not the plain error display used by the list
        // requests.
        userRepository.deleteAll()
                .compose(RxUtil.applySchedulersSingle())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> view.hideLoading())
                .subscribe(
                        this::onDeleteSuccess,
                        this::handleGlobalError);
    }

    private void onRefreshError(Throwable throwable) {
        showErrorResourceOnView(
                throwable,
                R.string.network_error,
                view
        );
    }

    /**
     * The returned string is ignored; only completion matters.
     */
    private void onDeleteSuccess(String str) {
        view.onDeleteAllSuccess();
    }


    private void onLoadMoreError(Throwable throwable) {
        showErrorResourceOnView(
                throwable,
                R.string.network_error,
                view
        );
    }

    void showLoading() {
        view.setLoading(true);
    }

    void nextPage() {
        pageIndex++;
    }

    void resetPage() {
        pageIndex = 2;
    }
}
