/*
 * Presents the withdrawal screen by loading user info as a WithdrawalVO and sending withdrawal
 * requests through UserRepository. Both flows apply RxUtil.applySchedulers, call
 * view.setLoading(true) when subscribed, and call view.hideLoading after the stream terminates,
 * whether it succeeded or failed. A failed submit goes to handleGlobalError, which reports a
 * generic string resource and also the code and message when the cause is a RequestError. A failed
 * load is only logged.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.WithdrawalVO;

import javax.inject.Inject;

public class WithdrawalPresenter extends BasePresenter implements WithdrawalContract.Presenter {
    private UserRepository userRepository;
    private WithdrawalContract.View view;

    @Inject
    public WithdrawalPresenter(UserRepository userRepository, WithdrawalContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    private void onWithdrawalInfoLoaded(WithdrawalVO withdrawalVO) {
        view.showWithdrawalInfo(withdrawalVO);
    }

    /**
     * The RequestError is read from getCause(), not from the throwable itself, so the code and
     * message are shown only when a RequestError is wrapped one level deep; otherwise only the
     * generic call runs.
     */
    private void handleGlobalError(Throwable throwable) {
        // R.string.network_error is the resource passed along for the generic message; the view
        // and repository go with it to the base class.
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        Throwable cause = throwable.getCause();
        if (cause instanceof RequestError) {
            RequestError error = (RequestError) cause;
            view.showError(error.getErrCode(), error.getMessage());
        }
    }

    @Override
    public void submitWithdrawal(String rechargeNum, String receiptName, int type, String password) {
        // Each text field passes through RandomUtil.encodeUrlSafe before it reaches the repository, so
        // the repository receives encoded values and not raw input; type is passed through
        // unchanged.
        userRepository.withdrawal(RandomUtil.encodeUrlSafe(rechargeNum),
                RandomUtil.encodeUrlSafe(receiptName),
                type,
                RandomUtil.encodeUrlSafe(password))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(this::onWithdrawFinished)
                .subscribe(this::onWithdrawalResult, this::handleGlobalError);
    }

    /**
     * Runs only on a successful emission, before onWithdrawFinished clears the loading state.
     */
    final void onWithdrawalResult(String result){
        view.onWithdrawalSuccess();
    }

    final void onWithdrawFinished() {
        view.hideLoading();
    }

    final void showLoading() {
        view.setLoading(true);
    }

    @Override
    public void loadWithdrawalInfo() {
        // The refresh is issued as a separate statement before the chain below is built, and its
        // return value, if any, is not used here.
        userRepository.refreshUserInfo();
        userRepository.getUserInfo()
                .map(WithdrawalVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::hideLoading)
                .doAfterTerminate(this::onUserInfoFinished)
                .subscribe(this::onWithdrawalInfoLoaded, KLog::e);
    }

    /**
     * Runs at subscribe time and shows the loading view, as submitWithdrawal does.
     */
    final void hideLoading() {
        view.setLoading(true);
    }

    final void onUserInfoFinished() {
        view.hideLoading();
    }

}
