/*
 * Collects a new password for a phone number and hands it, with the intent's phone, id card and
 * code, to the injected presenter, which answers through onPwdResetFinished. start packs the
 * values into extras, and onCreate reads them back after view binding and Dagger injection. The
 * first-login flag decides whether the back arrow is shown, which title appears and which screen
 * follows a finished reset. Typing enables the submit button, and the eye icon switches the field
 * between plain and masked text.
 */
package com.syrelio.driver.module.account.newpwd;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.text.RegUtils;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.account.newpwd.dagger.DaggerNewPwdComponent;
import com.syrelio.driver.module.account.newpwd.dagger.NewPwdModule;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.util.SpaceFilter;
import com.syrelio.driver.widget.EditTextPlus;
import com.syrelio.driver.widget.ImageViewPlus;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
public class NewPwdActivity extends BaseActivity implements NewPwdContract.View {

    /**
     * Extras are keyed "PHONE", "ISFIRSTLOGIN", "IDCARD" and "CODE", and onCreate reads the same
     * keys, so renaming one means changing both places.
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard, String code) {
        Intent starter = new Intent(context, NewPwdActivity.class);
        starter.putExtra("PHONE", phone);
        starter.putExtra("ISFIRSTLOGIN", isFirstLogin);
        starter.putExtra("IDCARD", idCard);
        starter.putExtra("CODE", code);
        context.startActivity(starter);
    }

    /**
     * Assigned during onCreate's injection and null before it, so the submit click depends on
     * onCreate having finished.
     */
    @Inject
    NewPwdPresenter presenter;

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_new_pwd)
    EditTextPlus mEtNewPwd;
    @BindView(R.id.iv_switch)
    ImageViewPlus mIvSwitch;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;


    String phone, idCard, code;
    boolean firstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        // Binding has to come before any of the view fields are used below.
        ButterKnife.bind(this);
        // NewPwdModule gets this activity, so the presenter's view is this instance and the
        // presenter may cast it to Activity for resources.
        DaggerNewPwdComponent.builder()
                .appComponent(getAppComponent())
                .newPwdModule(new NewPwdModule(this))
                .build().inject(this);
        phone = getIntent().getStringExtra("PHONE");
        // A missing flag reads as false, which gives the forget-password title and hides the back
        // arrow.
        firstLogin = getIntent().getBooleanExtra("ISFIRSTLOGIN", false);
        idCard = getIntent().getStringExtra("IDCARD");
        code = getIntent().getStringExtra("CODE");

        // The arrow is disabled as well as hidden outside first login, so it takes no clicks even
        // if shown by other code.
        if (firstLogin) {
            mImgHeadLeft.setVisibility(View.VISIBLE);
            mImgHeadLeft.setEnabled(true);
        } else {
            mImgHeadLeft.setVisibility(View.GONE);
            mImgHeadLeft.setEnabled(false);
        }
        mTvTitle.setText(firstLogin ? R.string.first_login : R.string.forget_pwd_title);

        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only logs whether the current text passes RegUtils.isValidPassword and does not
                // change the UI.
                KLog.e(RegUtils.isValidPassword(mEtNewPwd.getText().toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit at eight or more characters and disables it below, e.g.
                // "abc12345" enables it and deleting one character disables it again. The
                // presenter checks length and pattern again, so this is only a first gate.
                boolean flag = s.length() >= 8;
                mBtnSubmit.setEnabled(flag);
            }
        });
        // setFilters replaces any filters the field already had, leaving SpaceFilter as the only
        // one.
        mEtNewPwd.setFilters(new InputFilter[]{new SpaceFilter(this)});
        SpannableString ss = new SpannableString("8~16位大小写字母、数字及符号"); //定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true); //设置字体大小(true表示单位是sp)
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置hint的字体大小
        mEtNewPwd.setHint(ss);
        // Finishing only ends this screen and does not open the login screen, unlike a finished
        // reset.
        mImgHeadLeft.setOnClickListener(this::onHeadLeftClick);

    }

    private void onHeadLeftClick(View view) {
        finish();
    }

    /**
     * true shows the characters and false masks them. Swapping the transformation method can move
     * the cursor, so the selection is put back at the end of the text afterwards.
     */
    public void setPasswordVisible(boolean b) {
        if (b) {
            mEtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Selection.setSelection(mEtNewPwd.getEditableText(), mEtNewPwd.getEditableText().length());
    }


    /**
     * The presenter passes whether a temporary driver entity is stored. UserEvent(3) is posted
     * first. FirstLoginActivity opens only when the screen was started for first login and the
     * flag is true; every other case opens the login screen, and this activity finishes in both.
     */
    @Override
    public void onPwdResetFinished(boolean success) {
        //修改密码成功后弹出登陆页面
        EventBus.getDefault().post(new UserEvent(3));
        if (firstLogin && success) {
            FirstLoginActivity.start(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }


    /**
     * Always reports that no progress is shown.
     */
    @Override
    public boolean isProgressShown() {
        return false;
    }

    @OnClick({R.id.iv_switch, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The icon's selected state records visibility: the first tap selects it and shows
                // the text, the next tap masks it again.
                mIvSwitch.setSelected(!mIvSwitch.isSelected());
                setPasswordVisible(mIvSwitch.isSelected());
                break;
            case R.id.btn_submit:
                // The password is trimmed here, while phone, code and idCard go on as read from
                // the intent and may be null if the extras were absent.
                presenter.resetPassword(phone, code, idCard, mEtNewPwd.getEditableText().toString().trim());
                break;
        }
    }
}
