/*
 * Login screen: the fragment gets its presenter injected in onAttach, binds its views and
 * subscribes the presenter in onCreateView, and unsubscribes it in onDestroyView, so the presenter
 * is only live while the view exists. User input flows outward: text watchers gate the login
 * button, and clicks go either to the presenter (login, agreement) or straight to other screens
 * (forgot password, register, back). The presenter answers through the View methods. setCity
 * stores the city that callService later reads, showBanDialog shows the ban prompt, and
 * navigateToMain leaves for the main screen.
 */
package com.syrelio.driver.module.login;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.account.identity.IdentityActivity;
import com.syrelio.driver.module.login.dagger.DaggerLoginComponent;
import com.syrelio.driver.module.login.dagger.LoginModule;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.web.WebActivity;
import com.syrelio.driver.util.SpaceFilter;
import com.syrelio.driver.widget.dialog.TwoSelectorDialog;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements LoginContract.View {
    /**
     * Filled by the Dagger component built in onAttach; it has to be set before onCreateView calls
     * subscribe and getCachedPhone on it.
     */
    @Inject
    LoginPresenter presenter;

    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ll_agress)
    LinearLayout mLlAgress;

    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;

    /**
     * Last value the presenter passed to setCity; it stays null until then and is read only by
     * callService.
     */
    String city;
    /**
     * Lets onResume skip the resume that directly follows view creation and act only on later
     * ones, such as after returning from the identity or web screens.
     */
    boolean firstResume = true;

    /**
     * Dismisses the dialog if given, then dials the Tianjin service number when city is "天津市" and
     * the general number otherwise, also while setCity has not yet set a city.
     */
    private void callService(ExSweetAlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("天津市".equals(city)) {
            PhoneUtils.callPhone(getContext(), R.string.contact_phone_tianjing);
        } else {
            PhoneUtils.callPhone(getContext(), R.string.contact_phone_other);
        }
    }

    /**
     * Cancel handler for the ban dialog: it only closes the dialog and places no call.
     */
    private static void dismissDialog(ExSweetAlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void showError(int tag, String errorMsg) {

    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setPasswordVisible(boolean isVisible) {
        // Selected means plain text and unselected means masked; swapping the transformation
        // method can move the cursor, so the selection below puts it back after the last
        // character.
        if (isVisible) {
            mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 获取光标
        Selection.setSelection(mEtLoginPwd.getEditableText(), mEtLoginPwd.getEditableText().length());
    }

    @Override
    public void navigateToIdentity(String phone) {
        // The third argument is true here, while the forgot-password click passes false together
        // with the trimmed phone field text.
        IdentityActivity.start(getContext(), phone, true);
    }

    @Override
    public void clearPassword() {
        mEtLoginPwd.getEditableText().clear();
    }

    @Override
    public void showBanDialog(String message) {
        // The city is looked up first, so the contact button dials the number of the driver's
        // city.
        presenter.locateCity();

        // A null or empty message falls back to the default ban text, so the dialog body is never
        // empty.
        if (TextUtils.isEmpty(message)) {
            message = "您的账号已被封";
        }
        // The cancel listener only closes the dialog, while the confirm listener closes it and
        // dials through callService using the stored city.
        new TwoSelectorDialog(getActivity(), "账号被封",
                TextUtils.isEmpty(message) ? null : message, "我知道了",
                "联系客服")
                .setCancelClickListener(LoginFragment::dismissDialog)
                .setConfirmClickListener(this::callService)
                .show();
    }

    @Override
    public void showAgreement(String agreement) {
        // The agreement path is appended to AppConfig.hostUrl with no separator added, just as the
        // register URL below supplies its own leading slash.
        WebActivity.start(getContext(), AppConfig.hostUrl + agreement, "用户协议");
    }

    @Override
    public void navigateToMain() {
        startActivity(new Intent(getContext(), MainActivity.class));
        // Finishing the host activity means that pressing Back from MainActivity does not return
        // to this login screen.
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The module gets this fragment as the View, so the injected presenter can call the
        // methods above. Injecting here, before onCreateView, is what makes presenter usable
        // there.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.img_head_left, R.id.iv_switch, R.id.tv_login_forget, R.id.tv_register, R.id.btn_login,
            R.id.ll_agress})
    public void onClick(View view) {
        // All six bound click targets arrive here, each wrapped in a debouncing listener by the
        // view binding.
        switch (view.getId()) {
            case R.id.img_head_left:
                getActivity().finish();
                break;
            case R.id.iv_switch:
                // The icon's new selected state drives the password visibility, so the icon and
                // the field always agree after a tap.
                mIvSwitch.setSelected(!mIvSwitch.isSelected());
                setPasswordVisible(mIvSwitch.isSelected());
                break;
            case R.id.tv_login_forget:
                // forgot password
                String phone = mEtLoginPhone.getEditableText().toString().trim();
                // This path is not gated by the text watchers, so the phone passed on may be empty
                // or of any length.
                IdentityActivity.start(getContext(), phone, false);
                break;
            case R.id.tv_register:
                // The register page URL is built from the host, a fixed path, and then appid and
                // type query values taken from AppConfig, where type is the flavor index.
                String url = AppConfig.hostUrl + "/h5/driver/register.yueyue?appid=" + AppConfig.yueyueAppKey +
                        "&type=" + AppConfig.getFlavorIndex();
                WebActivity.start(getContext(), url, "司机申请");
                break;
            case R.id.btn_login:
                // Both fields are trimmed before the presenter sees them, and true is the isDriver
                // argument of the contract's login.
                presenter.login(mEtLoginPhone.getEditableText().toString().trim(),
                        mEtLoginPwd.getEditableText().toString().trim(), true);
                break;
            case R.id.ll_agress:
                presenter.showAgreement();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);

        // presenter.subscribe() runs after binding, so the presenter can call back into bound views
        // such as setCity.
        presenter.subscribe();

        // A cached phone is shown with the cursor at its end. This setText runs before the
        // watchers below are added, so it does not change the login button's state.
        if (!TextUtils.isEmpty(presenter.getCachedPhone())) {
            mEtLoginPhone.setText(presenter.getCachedPhone());
            Selection.setSelection(mEtLoginPhone.getEditableText(), mEtLoginPhone.getEditableText().length());
        }

        // login is enabled only with an 11-digit phone and a password of at least 6 characters
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character phone moves focus to the password and enables login only if the
                // password already has 6 or more characters; any other length disables it. For
                // example, a 10-character phone disables login even with an 8-character password.
                if (s.length() == 11) {
                    mEtLoginPwd.requestFocus();
                    if (mEtLoginPwd.getEditableText().length() >= 6) {
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the phone watcher: 6 or more password characters enable login only
                // alongside an 11-character phone, and anything shorter disables it.
                if (s.length() >= 6) {
                    if (mEtLoginPhone.getEditableText().length() == 11) {
                        mBtnLogin.setEnabled(true);
                    }
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        // setFilters replaces the whole filter array, so SpaceFilter is the only input filter on
        // the password field.
        mEtLoginPwd.setFilters(new InputFilter[]{new SpaceFilter(getActivity())});
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down with the view, matching presenter.subscribe() in onCreateView.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes put focus back on the phone field, choosing between two requestFocus calls
        // depending on whether it holds text.
        if (!firstResume) {
            if (mEtLoginPhone.getText().toString().length() > 0) {
                mEtLoginPhone.requestFocus(mEtLoginPhone.getText().toString().length());
            } else {
                mEtLoginPhone.requestFocus();
            }
        } else {
            firstResume = false;
        }
    }
}
