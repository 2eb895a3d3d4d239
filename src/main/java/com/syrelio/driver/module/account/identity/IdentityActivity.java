/*
 * Collects a phone number and an ID and passes them to IdentifyPresenter, for either a first-login
 * flow or a forgotten-password flow chosen by an intent extra. onCreate injects the presenter
 * through a component that uses this activity as the view, fills the phone field from the intent,
 * and adds watchers that enable Next only while the phone has 11 characters and the ID is not
 * empty. Next rejects IDs that fail FilterUtils.isIdCard before the presenter runs its own checks.
 * When the presenter succeeds it calls openCodeScreen, and a UserEvent of type 3 on the bus
 * finishes this screen.
 */
package com.syrelio.driver.module.account.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.code.CodeActivity;
import com.syrelio.driver.module.account.identity.dagger.DaggerIdentifyComponent;
import com.syrelio.driver.module.account.identity.dagger.IdentifyModule;
import com.syrelio.driver.util.ExChangFilter;
import com.syrelio.driver.util.FilterUtils;
import com.syrelio.driver.widget.EditTextPlus;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityActivity extends BaseActivity implements IdentifyContract.View {


    /**
     * The "PHONE" and "ISFIRSTLOGIN" keys must match the ones read in onCreate.
     */
    public static void start(Context context, String phoneNumber, boolean isFirstLogin) {
        Intent starter = new Intent(context, IdentityActivity.class);
        starter.putExtra("PHONE", phoneNumber);
        starter.putExtra("ISFIRSTLOGIN", isFirstLogin);
        context.startActivity(starter);
    }

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_phone)
    EditTextPlus mEtPhone;
    @BindView(R.id.et_id)
    EditTextPlus mEtId;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Inject
    IdentifyPresenter presenter;

    /**
     * phone comes from the intent, and firstLogin is forwarded to CodeActivity.
     */
    String phone;
    boolean firstLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        ButterKnife.bind(this);
        // IdentifyModule receives this activity, so the presenter's view is this screen; the
        // component is built after bind, so the views are already set.
        DaggerIdentifyComponent.builder()
                .appComponent(getAppComponent())
                .identifyModule(new IdentifyModule(this))
                .build()
                .inject(this);
        phone = getIntent().getStringExtra("PHONE");
        firstLogin = getIntent().getBooleanExtra("ISFIRSTLOGIN", false);
        mEtPhone.setText(phone);
        // Moves the cursor to the end of the prefilled number.
        Selection.setSelection(mEtPhone.getEditableText(), mEtPhone.getEditableText().length());
        // If the number passed in is already 11 characters after trimming, focus goes straight to
        // the ID field.
        if (phone.trim().length() == 11) {
            mEtId.requestFocus();
        }
        // In first-login mode the phone field is disabled so the number cannot change; the
        // forgotten-password mode leaves it editable.
        if (firstLogin) {
            mTvTitle.setText(R.string.first_login);
            mTvNotice.setText(R.string.first_login_change_pwd_notice);
            mEtPhone.setEnabled(false);
        } else {
            mTvTitle.setText(R.string.forget_pwd_title);
            mTvNotice.setText(R.string.forget_pwd_change_notice);
        }
        // setFilters replaces any filters already on the ID field, leaving ExChangFilter as the
        // only one.
        mEtId.setFilters(new InputFilter[]{new ExChangFilter()});
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher counts the untrimmed length. At 11 characters it moves focus to the
                // ID field and enables Next only if the ID field has text. At any other length,
                // for example 10 or 12, Next is disabled.
                if (s.length() == 11) {
                    mEtId.requestFocus();
                    if (mEtId.getEditableText().length() > 0)
                        mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });
        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are trimmed here, so an ID made only of spaces keeps Next disabled.
                if (mEtId.getEditableText().toString().trim().length() > 0
                        && mEtPhone.getEditableText().toString().trim().length() == 11) {
                    mTvNext.setEnabled(true);
                } else {
                    mTvNext.setEnabled(false);
                }
            }
        });
        mImgHeadLeft.setOnClickListener(this::onBackClick);
        // It is registered here and unregistered in onDestroy, so events arrive for the whole life
        // of the activity.
        EventBus.getDefault().register(this);
    }


    @OnClick(R.id.tv_next)
    public void onClick() {
        // This local shadows the phone field, so the number as currently edited is sent, not the
        // one from the intent.
        String phone = mEtPhone.getEditableText().toString().trim();
        String idCard = mEtId.getEditableText().toString().trim();
        if (!FilterUtils.isIdCard(idCard)) {
            showToast("请输入正确的身份证号");
            return;
        }
        presenter.submitIdentity(phone, idCard);
    }

    /**
     * Events are delivered on the main thread; only type 3 is handled and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        switch (userEvent.type) {
            case 3:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The keyboard is hidden using the ID field's window token before the activity finishes.
     */
    private void onBackClick(View v) {
        hideKeyboard();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // subscribe runs on every resume and unsubscribe on every stop, so both may run many times
        // during one activity's life.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    public void openCodeScreen(String phone, String idCard) {
        // firstLogin is forwarded so the code screen continues in the same flow.
        CodeActivity.start(this, phone, firstLogin, idCard);
    }

    @Override
    public boolean isLoadingShown() {
        return false;
    }
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtId.getWindowToken(),0);
        }
    }
}
