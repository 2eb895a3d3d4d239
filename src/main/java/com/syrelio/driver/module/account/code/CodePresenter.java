/*
 * Drives a phone verification-code screen: sendCode and verifyCode each run a UserRepository call
 * on RxUtil's schedulers, set the view's loading state around it and keep the subscription in the
 * inherited compositeSubscription. A successful send starts a 60-second countdown, ticked once a
 * second through a Handler with secondsLeft as the shared counter. A successful verify moves the
 * view on with the code the user typed, and errors go to the inherited error helper.
 */
package com.syrelio.driver.module.account.code;

import android.os.Handler;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.functions.Action1;

public class CodePresenter extends BasePresenter implements CodeContract.Presenter {
    CodeContract.View view;
    UserRepository userRepository;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter, and ticks and their view calls run there.
     */
    private Handler handler = new Handler();
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy before ticking, so only one chain keeps posting.
            handler.removeCallbacks(countdownTask);
            secondsLeft--;
            view.showCountdown(secondsLeft);
            // Stops once the count reaches 0: starting from 60, the view is shown 59, 58 ... 0
            // over sixty ticks, and nothing is posted after 0.
            if (secondsLeft > 0) {
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };
    private static final int COUNTDOWN_SECONDS = 60;
    private int secondsLeft;
    @Inject
    public CodePresenter(CodeContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }
    private void handleGlobalError(Throwable throwable) {
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
        if (throwable instanceof RequestError) {
            RequestError error = (RequestError) throwable;
            // Clears the typed code only for RequestError messages that contain this literal;
            // other errors just get the general error display.
            if (error.getMessage() != null && error.getMessage().contains("验证码")) {
                view.clearCodeInput();
            }
        }
    }

    private void startCountdown(String phone) {
        view.showCodeSent();
        // Removing a running chain first keeps a resend from posting a second runnable, which
        // would decrement twice per second.
        handler.removeCallbacks(countdownTask);
        secondsLeft = COUNTDOWN_SECONDS;
        view.showCountdown(secondsLeft);
        handler.postDelayed(countdownTask, 1000);
    }

    void onCodeVerified(String verifyCode, String reply) {
        view.navigateToNewPassword(verifyCode);
    }

    private void showNetworkError(Throwable error) {
        showErrorResourceOnViewWithRepository(error, R.string.network_error, view, userRepository);
    }

    void hideVerifyLoading() {
        view.hideLoading();
    }

    void showVerifyLoading() {
        view.setLoading(true);
    }

    void hideSendCodeLoading() {
        view.hideLoading();
    }

    void showSendCodeLoading() {
        view.setLoading(true);
    }

    @Override
    public void sendCode(String phone) {
        // The phone is passed through RandomUtil.encodeUrlSafe before sending; the subscription is kept
        // in compositeSubscription, as is verifyCode's.
        compositeSubscription.add(userRepository.sendCode(RandomUtil.encodeUrlSafe(phone))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showSendCodeLoading())
                .doOnCompleted(() -> hideSendCodeLoading())
                .subscribe((Action1<String>) message -> startCountdown(message),
                        throwable -> showNetworkError(throwable)));
    }

    @Override
    public void verifyCode(String phone, String verifyCode) {
        // Phone and code are both encoded for the request, but onCodeVerified receives the raw
        // verifyCode the user typed.
        compositeSubscription.add(userRepository.verifyCode(RandomUtil.encodeUrlSafe(phone), RandomUtil.encodeUrlSafe(verifyCode)).compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showVerifyLoading())
                .doOnCompleted(() -> hideVerifyLoading())
                .subscribe((Action1<String>) success -> onCodeVerified(verifyCode, success),
                        throwable -> handleGlobalError(throwable)));
    }

    /**
     * Call when the view goes away; otherwise queued ticks and running requests keep calling it.
     */
    public void release(){
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
        }
        compositeSubscription.clear();
    }
}
