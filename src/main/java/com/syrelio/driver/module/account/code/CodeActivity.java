/*
 * Drives the SMS verification step for one phone number. start packs the phone, the first-login
 * flag and the ID card number as extras. onCreate injects the presenter, ties the code input and
 * the resend button to it, and asks for a code at once. The presenter answers through the view
 * methods, which update the countdown, clear the input, show a toast or open the new password
 * screen. Meanwhile the activity listens on EventBus until it is destroyed.
 */
package com.syrelio.driver.module.account.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.code.dagger.CodeModule;
import com.syrelio.driver.module.account.code.dagger.DaggerCodeComponent;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;
import com.syrelio.driver.widget.code.CodeInput;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * 验证码界面：发送短信验证码，输入完成后校验，通过后设置新密码
 */
public class CodeActivity extends BaseActivity implements CodeContract.View {

    /**
     * Packs the three values under fixed keys that onCreate reads back, so both places must change
     * together.
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard) {
        Intent starter = new Intent(context, CodeActivity.class);
        starter.putExtra("PHONE", phone);
        starter.putExtra("ISFIRSTLOGIN", isFirstLogin);
        starter.putExtra("IDCARD", idCard);
        context.startActivity(starter);
    }

    /**
     * Filled by DaggerCodeComponent in onCreate and used until onDestroy releases it.
     */
    @Inject
    CodePresenter presenter;

    HeadView mHeadView;
    TextView mTvPhone;
    CodeInput mCodeInput;
    TextView mTvSend;

    String phone, idCard;
    boolean firstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // Injection has to come before the listeners and sendCode below, or they would reach a
        // null presenter.
        DaggerCodeComponent.builder()
                .setAppComponent(getAppComponent())
                .setCodeModule(new CodeModule(this))
                .build()
                .inject(this);
        phone = getIntent().getStringExtra("PHONE");
        // A missing flag reads as false, which selects the forget_pwd_title heading; missing
        // string extras come back null.
        firstLogin = getIntent().getBooleanExtra("ISFIRSTLOGIN", false);
        idCard = getIntent().getStringExtra("IDCARD");

        mHeadView = (HeadView) findViewById(R.id.head_view);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mCodeInput = (CodeInput) findViewById(R.id.code_input);
        mTvSend = (TextView) findViewById(R.id.tv_send);

        mHeadView.setTitle(firstLogin ? R.string.first_login : R.string.forget_pwd_title);
        mTvPhone.setText(getString(R.string.code_sent_to, phone));
        // Reads the code only when input completes and hands it, with the phone, to the presenter.
        mCodeInput.setCodeInputListener(() -> presenter.verifyCode(phone, mCodeInput.getCode()));
        mTvSend.setOnClickListener(v -> presenter.sendCode(phone));
        // Registers before anything else can post the UserEvent that closes this screen.
        EventBus.getDefault().register(this);

        // Sends the first code without a tap; this runs on every onCreate, so a recreated screen
        // requests a new code too.
        presenter.sendCode(phone);
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        // Pairs the register in onCreate; without it the bus would keep referring to this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 新密码设置完成（UserEvent 3）后关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        if (userEvent.type == 3) {
            finish();
        }
    }

    @Override
    public void showCountdown(int seconds) {
        // A positive count, say 59, disables the button and shows the countdown text with 59; zero
        // or less enables it again with the plain resend text.
        if (seconds > 0) {
            mTvSend.setEnabled(false);
            mTvSend.setText(getString(R.string.code_resend_countdown, seconds));
        } else {
            mTvSend.setEnabled(true);
            mTvSend.setText(R.string.code_resend);
        }
    }

    @Override
    public void clearCodeInput() {
        mCodeInput.clearCode();
    }

    @Override
    public void showCodeSent() {
        showToast(R.string.code_sent);
    }

    @Override
    public void navigateToNewPassword(String code) {
        // This screen stays underneath the new password screen and closes only on UserEvent 3, so
        // going back from there returns here.
        NewPwdActivity.start(this, phone, firstLogin, idCard, code);
    }
}
