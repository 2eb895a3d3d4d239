/*
 * Checks a phone number and an ID string. If both pass, it asks the repository to validate them
 * and moves the view to the code screen on success. The checks run in a fixed order and stop at
 * the first failure, with a toast for each case: empty phone, bad phone format, empty ID, then ID
 * length. The network call shows loading on subscribe and hides it after success or error. Its
 * subscription joins the base class's composite subscription, so it is released with the
 * presenter.
 */
package com.syrelio.driver.module.account.identity;

import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.utils.text.RegUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

import rx.Subscription;

public class IdentifyPresenter extends BasePresenter implements IdentifyContract.Presenter {


    IdentifyContract.View view;


    UserRepository userRepository;

    @Inject
    public IdentifyPresenter(UserRepository userRepository, IdentifyContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void submitIdentity(String phone, String idCard) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast(R.string.login_empty_phone);
        } else if (!RegUtils.isPhoneNumber(phone)) {
            view.showToast(R.string.login_error_phone);
        } else if (TextUtils.isEmpty(idCard)) {
            view.showToast(R.string.empty_id_card);
        } else if (idCard.length() != 7 && idCard.length() != 18) {
            view.showToast(R.string.error_id_card);
        } else {
            // Phone and ID are both encoded with encodeUrlSafe and sent with the repository's
            // driver type; applySchedulers sets the threads for the call.
            Subscription subscription = userRepository.validate(RandomUtil.encodeUrlSafe(phone), RandomUtil.encodeUrlSafe(idCard),userRepository.getDriverType())
                    .compose(RxUtil.applySchedulers())
                    .doOnSubscribe(this::showLoading)
                    .doAfterTerminate(this::hideLoading)
                    .subscribe(s -> navigateToCode(phone, idCard, s), this::handleGlobalError);
            compositeSubscription.add(subscription);
        }
    }

    /**
     * Any failure is shown through the base helper, with network_error as the fallback resource.
     */
    final void handleGlobalError(Throwable e) {
        showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository);
    }


    final void showLoading() {
        view.setLoading(true);
    }

    final void hideLoading() {
        view.hideLoading();
    }

    /**
     * The view gets the original, unencoded phone and ID rather than the encoded forms sent to the
     * server.
     */
    private void navigateToCode(String phone, String idCard, String code) {
        view.openCodeScreen(phone, idCard);
    }
}
