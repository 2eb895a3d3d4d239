/*
 * Lets the driver change the password. Three fields are watched so that the confirm button is
 * enabled only while all of them hold text, and a click checks the input in order before calling
 * presenter.changePassword. The presenter is injected in onCreate with this activity as its view
 * and reports back through showError, showReloginDialog and navigateToLogin; confirming the
 * relogin dialog calls presenter.logout.
 */
package com.syrelio.driver.module.account.modify;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.text.RegUtils;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.account.modify.dagger.DaggerPwdModifyComponent;
import com.syrelio.driver.module.account.modify.dagger.PwdModifyModule;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.util.SpaceFilter;
import com.syrelio.driver.widget.dialog.DialogCreator;
import com.syrelio.driver.widget.dialog.OnDefaultListener;

import javax.inject.Inject;

public class PwdModifyActivity extends BaseActivity implements TextWatcher, PwdModifyContract.View {
    @BindView(R.id.et_old_pw)
    EditText mEtOldPw;
    @BindView(R.id.et_new_pw)
    EditText mEtNewPw;
    @BindView(R.id.et_comfig_pw)
    EditText mEtComfigPw;
    @BindView(R.id.btn_confirm_change)
    Button btn_confirm_change;
    @Inject
    PwdModifyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭系统截屏功能
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_pwd_modify);
        // Binding must come before the listener and filter calls below, which use the bound fields
        // and would throw NullPointerException while these are still null.
        ButterKnife.bind(this);
        // Injection finishes within onCreate, before any click can be delivered, so onClick can
        // use presenter.
        DaggerPwdModifyComponent.builder().appComponent(getAppComponent()).
                pwdModifyModule(new PwdModifyModule(this)).
                build().inject(this);
        mEtOldPw.addTextChangedListener(this);
        mEtNewPw.addTextChangedListener(this);
        mEtComfigPw.addTextChangedListener(this);
        // setFilters replaces the field's filter array, and only the new password field gets
        // SpaceFilter; the confirm field has none.
        mEtNewPw.setFilters(new InputFilter[]{new SpaceFilter(this)});
        SpannableString spannableString = new SpannableString(getString(R.string.hint4));
        // With dip set to true the value 16 sizes the hint in density-independent pixels; the span
        // covers the whole hint string.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtNewPw.setHint(spannableString);
    }

    @OnClick({R.id.btn_confirm_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_change:
                // Checks stop at the first failure: empty old, empty new, isValidPassword, then
                // mismatch. Values are trimmed first, so a new password of three spaces becomes
                // empty and shows please_input_new_pw.
                String oldPw = mEtOldPw.getText().toString().trim();
                if (TextUtils.isEmpty(oldPw)) {
                    showToast(getResources().getString(R.string.please_input_old_pw));
                    return;
                }
                String pw = mEtNewPw.getText().toString().trim();
                if (TextUtils.isEmpty(pw)) {
                    showToast(getResources().getString(R.string.please_input_new_pw));
                    return;
                }
                if (!RegUtils.isValidPassword(pw)) {
                    // The same hint4 string that serves as the field hint is the invalid-format
                    // message.
                    showToast(getResources().getString(R.string.hint4));
                    return;
                }
                String comfigNewPw = mEtComfigPw.getText().toString().trim();
                // Both sides are trimmed, so a new value of "abc1" and a confirm value of "abc1 "
                // count as equal.
                if (!comfigNewPw.equals(pw)) {
                    showToast(getResources().getString(R.string.new_cofirm_different));
                    return;
                }
                // The new password goes first and the old one second, matching the contract's
                // changePassword(pw, oldPw).
                presenter.changePassword(pw, oldPw);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses untrimmed text, so a field holding only spaces still enables the button; onClick
        // then catches it after trimming.
        if (!TextUtils.isEmpty(mEtOldPw.getText().toString())&&!TextUtils.isEmpty(mEtNewPw.getText().toString())
                &&!TextUtils.isEmpty(mEtComfigPw.getText().toString())){
            btn_confirm_change.setEnabled(true);
            btn_confirm_change.setBackgroundResource(R.drawable.sel_dark_btn);
        }else {
            btn_confirm_change.setEnabled(false);
            btn_confirm_change.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 重新登录的dialog
     */
    Dialog dialog;

    /**
     * Creates a non-cancelable relogin dialog. Confirming calls presenter.logout() and then
     * dismisses it.
     */
    private void showReloginDialog2() {
        dialog = DialogCreator.createDefaultDialog(this, getResources().getString(R.string.relogin),
                false, new OnDefaultListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // The field is cleared after dismissing, so a second confirm skips dismiss
                        // and a later showReloginDialog2 can assign a fresh dialog.
                        presenter.logout();
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // errorCode is ignored; only the message is shown.
        showToast(errorMessage);
    }

    @Override
    public void showReloginDialog() {
        showReloginDialog2();
    }

    @Override
    public boolean isLoading() {
        // Always false; this screen reports no loading state.
        return false;
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.start(this);
        // finish removes this screen from the back stack, so going back from login does not return
        // here.
        finish();
    }
}
