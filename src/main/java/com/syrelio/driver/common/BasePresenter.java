/*
 * Base for presenters. It collects Rx subscriptions so unsubscribe can drop them together, and it
 * routes request failures to toasts, a forced logout or a confirm dialog. Each show method first
 * asks a private handler whether it has dealt with the error, and shows its own fallback message
 * only when the handler returns false. handleGlobalError only shows toasts.
 * handleErrorWithRepository also hides the view's loading indicator and, when given a
 * UserRepository, acts on error codes 10011 and 10012.
 */
package com.syrelio.driver.common;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.cynemex.network.RequestError;
import com.cynemex.utils.ToastUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.widget.dialog.ConfirmDialog;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter implements IBasePresenter {
    /**
     * Subclasses add their subscriptions here; unsubscribe clears it, which unsubscribes each one
     * and leaves the composite ready to take new ones.
     */
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * unsubscribe sets this to false, and nothing in this class sets it back to true.
     */
    protected boolean active = true;
    /**
     * Kept so that showing a new dialog first dismisses the previous one, which leaves at most one
     * open from this presenter.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public void subscribe(){

    }
    /*
    * 以下为封装的错误处理
    * */

    // 无特别业务处理的，通用的错误处理
    protected void showErrorResource(Throwable throwable,
                                     @StringRes int messageResource) {
        if (!handleGlobalError(throwable)) {
            showToastResource(messageResource);
        }
    }

    // 带上下文的错误报告
    protected void showErrorResourceOnView(Throwable throwable,
                                           @StringRes int messageResource,
                                           IBaseView view) {
        // Passing null as the repository sends codes 10011 and 10012 to the plain toast branch
        // instead of logging out.
        if (!handleErrorWithRepository(throwable, view, null)) {
            view.showToast(messageResource);
        }
    }

    // 带上下文和用户仓库的错误报告
    protected void showErrorResourceOnViewWithRepository(Throwable throwable,
                                                         @StringRes int messageResource,
                                                         IBaseView view,
                                                         UserRepository repository) {
        if (!handleErrorWithRepository(throwable, view, repository)) {
            view.showToast(messageResource);
        }
    }

    // 带信息的无特别业务处理的，通用的错误报告
    protected void showErrorMessage(Throwable throwable,
                                    String message) {
        if (!handleGlobalError(throwable)) {
            showToast(message);
        }
    }

    // 带信息的有上下文的业务处理的通用的错误报告
    protected void showErrorMessageOnView(Throwable throwable,
                                          String message,
                                          IBaseView view) {
        if (!handleErrorWithRepository(throwable, view, null)) {
            view.showToast(message);
        }
    }

    // 显示对话框，已被handleErrorWithRepository调用
    private void showConfirmDialog(Activity activity,
                                   String message,
                                   UserRepository userRepository) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(activity, message, null, "确定");
        // Tapping confirm dismisses the dialog, logs out, opens the login screen and finishes the
        // activity.
        confirmDialog.setConfirmClickListener(sweetAlertDialog -> {
            logoutOnDialogConfirm(userRepository, activity, sweetAlertDialog);
        });
        confirmDialog.show();
    }

    // 退出并从当前页跳转，已被handleErrorWithRepository调用
    private void logoutAndLeave(UserRepository userRepository, Activity activity) {
        userRepository.logout();
        LoginActivity.start(activity);
    }

    private void logoutOnDialogConfirm(UserRepository userRepository,
                                       Activity activity,
                                       ExSweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        logoutAndLeave(userRepository, activity);
        activity.finish();
    }

    // 仅仅显示全局错误信息，已被showErrorResource调用
    // 若错误管理，显示错误信息，返回true，否则返回false
    private boolean handleGlobalError(Throwable throwable) {
        // Walks to the innermost cause, so a RequestError wrapped in other exceptions is still
        // found; for example, a RuntimeException whose cause is a RequestError shows the
        // RequestError's message.
        Throwable cause = throwable;

        while (cause.getCause() != null) {
            cause = cause.getCause();
        }

        if (cause instanceof RequestError) {
            showToast(cause.getMessage());
            return true;
        }

        // The timeout test reads the outer throwable's message, not the innermost cause's.
        if ("timeout".equals(throwable.getMessage())) {
            showToastResource(R.string.network_timeout);
            return true;
        }
        return false;
    }

    // 带上下文，带repository,已被showErrorResourceOnView调用
    // 若错误管理，显示错误信息，返回true，否则返回false
    private boolean handleErrorWithRepository(Throwable throwable,
                                              IBaseView view,
                                              UserRepository userRepository) {
        // Hides the loading indicator before any check, so it is hidden even when false is
        // returned and the caller shows its own toast.
        view.hideLoading();
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }

        if (cause instanceof RequestError) {
            // Code 10011 with a repository shows the server message, logs out, opens the login
            // screen and finishes the activity taken from the view, either the view itself or a
            // fragment's host activity.
            if (((RequestError) cause).getErrCode() == 10011 && userRepository != null) {
                Activity activity = null;
                if (view instanceof Activity) {
                    activity = (Activity) view;
                } else if (view instanceof Fragment) {
                    activity = ((Fragment) view).getActivity();
                }
                view.showToast(cause.getMessage());
                logoutAndLeave(userRepository, activity);
                if (activity != null) activity.finish();
                return true;
            }
            // 错误码10012时，弹出对话框
            else if (((RequestError) cause).getErrCode() == 10012 && userRepository != null) {
                Activity activity = null;
                if (view instanceof Activity) {
                    activity = (Activity) view;
                } else if (view instanceof Fragment) {
                    activity = ((Fragment) view).getActivity();
                }
                // Unlike 10011, the logout here waits until the user confirms the dialog.
                showConfirmDialog(activity,
                        cause.getMessage(),
                        userRepository);
                return true;

            } else {
                // Any other RequestError, including 10011 or 10012 without a repository, shows the
                // server message as a toast and counts as handled.
                view.showToast(cause.getMessage());
                return true;
            }
        } else if ("timeout".equals(throwable.getMessage())) {
            view.showToast(R.string.network_timeout);
            return true;
        } else {
            return false;
        }
    }

    // 显示提示信息，作为通用使用
    protected void showToastResource(@StringRes int resourcesMessage) {
        ToastUtil.getInstance().show(resourcesMessage);
    }

    // 显示提示信息，作为通用使用
    protected void showToast(String message) {
        ToastUtil.getInstance().show(message);
    }

    @Override
    public void unsubscribe() {
        active = false;
        compositeSubscription.clear();
    }
}
