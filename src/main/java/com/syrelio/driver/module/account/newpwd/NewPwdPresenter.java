/*
 * Checks the new password and then asks userRepository.resetPwd to reset it, passing each argument
 * through RandomUtil.encodeUrlSafe along with the driver type. The request runs through
 * RxUtil.applySchedulers and is added to compositeSubscription. Loading is shown on subscribe and
 * hidden after it ends, success shows a toast and calls view.onPwdResetFinished, and errors go to
 * showErrorResourceOnViewWithRepository.
 */
package com.syrelio.driver.module.account.newpwd;

import android.app.Activity;
import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.encode.RandomUtil;
import com.cynemex.utils.text.RegUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;

import javax.inject.Inject;

public class NewPwdPresenter extends BasePresenter implements NewPwdContract.Presenter {

    UserRepository userRepository;
    NewPwdContract.View view;

    @Inject
    public NewPwdPresenter(UserRepository userRepository, NewPwdContract.View view) {
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void resetPassword(String phone, String mobileCode, String idNumber, String pwd) {
        // Checks run in order: empty, shorter than eight, then RegUtils.isValidPassword. The first
        // failure shows its toast and sends no request; e.g. "abc" passes the first check and
        // stops at the second.
        if (TextUtils.isEmpty(pwd)) {
            view.showToast("请输入密码");
            return;
        }
        if (pwd.length() < 8) {
            view.showToast("密码最少8位");
            return;
        }
        if (!RegUtils.isValidPassword(pwd)) {
            // The cast requires the view to be an Activity, which NewPwdActivity is.
            view.showToast(((Activity) view).getResources().getString(R.string.hint4));
            return;
        }
        // Each argument is passed through encodeUrlSafe separately, and the driver type comes from
        // the repository rather than the caller.
        compositeSubscription.add(userRepository
                .resetPwd(RandomUtil.encodeUrlSafe(phone), RandomUtil.encodeUrlSafe(mobileCode), RandomUtil.encodeUrlSafe(idNumber), RandomUtil.encodeUrlSafe(pwd), userRepository.getDriverType())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(o -> onResetSucceeded((String) o),
                        e -> handleGlobalError(e))
        );

    }

    /**
     * 隐藏加载中
     */
    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        view.setLoading(true);
    }

    /**
     * 重置成功
     */
    private void onResetSucceeded(String message) {
        view.showToast("密码修改成功，请重新登录");
        // The reply message is ignored; the flag given to the view is whether a temporary driver
        // entity is stored.
        view.onPwdResetFinished(userRepository.getTempDriverEntity() != null);
    }

    /**
     * 错误请求
     *
     * @param t throwable
     */
    private void handleGlobalError(Throwable t) {
        // Passes R.string.network_error with the view and repository to the shared error handler.
        showErrorResourceOnViewWithRepository(t, R.string.network_error, view, userRepository);
    }


}
