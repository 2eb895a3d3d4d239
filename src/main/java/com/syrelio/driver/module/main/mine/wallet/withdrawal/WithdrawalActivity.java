/*
 * Lets the driver withdraw wallet balance to a bank card or to one of two other methods. After the
 * views are bound and the presenter injected, onCreate asks the presenter for account info, which
 * comes back through showWithdrawalInfo and is kept in withdrawalInfo. The selected method in
 * withdrawalType and that info drive a live preview of the amount after fees. The preview is
 * recomputed when a method row is tapped and on each edit of the amount field. Submitting
 * validates the form locally and only then passes the amount, account, method and password to the
 * presenter, whose callbacks end the screen or show a toast.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger.DaggerWithdrawalComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger.WithdrawalModule;
import com.syrelio.driver.module.vo.WithdrawalVO;
import com.syrelio.driver.util.Navigate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class WithdrawalActivity extends BaseActivity implements WithdrawalContract.View {

    /**
     * Method codes sent to the presenter as the withdrawal type. Only TYPE_CARD is charged a fee
     * and has its account checked against the bank card format.
     */
    private static final int TYPE_CARD = 1;
    private static final int TYPE_WEIXIN = 2;
    private static final int TYPE_ZHIFUBAO = 3;
    private static final int DEFAULT_TYPE = TYPE_CARD;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_withdrawal_to_the_card)
    TextView mTvWithdrawalToTheCard;
    @BindView(R.id.tv_withdrawal_to_the_weixin)
    TextView mTvWithdrawalToTheWeixin;
    @BindView(R.id.tv_withdrawal_to_the_zhifubao)
    TextView mTvWithdrawalToTheZhifubao;
    /**
     * Check marks for the three methods; each row tap shows exactly one of them and hides the
     * other two.
     */
    @BindView(R.id.iv_hook1)
    ImageView mIvHook1;
    @BindView(R.id.iv_hook2)
    ImageView mIvHook2;
    @BindView(R.id.iv_hook3)
    ImageView mIvHook3;
    @BindView(R.id.tv_can_be_withdrawal_amount)
    TextView mTvCanBeWithdrawalAmount;
    @BindView(R.id.tv_the_actual_to_account)
    TextView mTvTheActualToAccount;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.btn_withdrawal)
    Button mBtnWithdrawal;
    @BindView(R.id.et_withdrawal_account)
    EditText mEtWithdrawalAccount;
    @BindView(R.id.et_withdrawal_money)
    EditText mEtWithdrawalMoney;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @Inject
    WithdrawalPresenter presenter;
    private int withdrawalType = DEFAULT_TYPE;
    private WithdrawalVO withdrawalInfo;

    @Override
    public void showError(int errorCode, String msg) {
        showToast(msg);
    }

    @Override
    public void showWithdrawalInfo(WithdrawalVO info) {
        // Kept for fee and balance checks; until this arrives, withdrawalInfo is null.
        withdrawalInfo = info;
        mTvAccountName.setText(info.driverName);
        // The balance is shown to one decimal; for example, 1234.56 prints as 1234.6.
        mTvCanBeWithdrawalAmount.setText(
                getString(R.string.can_be_withdrawal_amount, String.format("%.01f", info.balance)));
        // poundageType 1 means a flat fee in poundageMoney, and any other value means a percentage
        // of the amount in percent. The same rule is applied in the preview and on submit.
        if (info.poundageType == 1) {
            mTvWithdrawalToTheCard.setText(
                    getString(R.string.withdrawal_to_the_card2, info.poundageMoney + "元"));
        } else {
            mTvWithdrawalToTheCard.setText(
                    getString(R.string.withdrawal_to_the_card2, info.percent + "%"));
        }
    }

    /**
     * Validates the form and submits; checks run in order and the first
     * failure shows its toast.
     */
    public void submitWithdrawal() {
        String withdrawalAccount = mEtWithdrawalAccount.getText().toString();
        // Checks run in this order: account, card format, amount, range, fee, then password, so
        // the toast reports the earliest problem.
        if (TextUtils.isEmpty(withdrawalAccount)) {
            showToast(getResources().getString(R.string.please_input_withdrawal_account));
        } else if (withdrawalType == TYPE_CARD && !isValidBankCard(withdrawalAccount)) {
            showToast(getResources().getString(R.string.invalid_format));
        } else if (TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString())) {
            showToast(getResources().getString(R.string.please_input_money));
        } else {
            // The empty case is excluded above, but text that is not a number makes parseDouble
            // throw NumberFormatException.
            double withdrawalSum = Double.parseDouble(mEtWithdrawalMoney.getText().toString());
            // Zero and negative amounts are rejected. So is every amount while withdrawalInfo is
            // still null, since there is then no balance to compare against.
            if (withdrawalSum <= 0) {
                showToast(getResources().getString(R.string.withdrawal_amount_more_than_zero));
            } else if (withdrawalInfo == null || withdrawalSum > withdrawalInfo.balance) {
                showToast(getResources().getString(R.string.withdrawal_amount_exceeds_the_limit));
            } else {
                double fee;
                // Fee example for the card: an amount of 200 with percent 2 gives 200 * 2 / 100 =
                // 4. With poundageType 1 and poundageMoney 3, the fee is 3 whatever the amount.
                if (withdrawalType == TYPE_WEIXIN || withdrawalType == TYPE_ZHIFUBAO) {
                    fee = 0;
                } else {
                    if (withdrawalInfo.poundageType == 1) {
                        fee = withdrawalInfo.poundageMoney;
                    } else {
                        fee = withdrawalSum * withdrawalInfo.percent / 100;
                    }
                }

                // An amount equal to the fee passes; for example, a flat fee of 3 rejects 2.5 but
                // accepts 3.
                if (withdrawalSum < fee) {
                    showToast(getResources().getString(
                            R.string.withdrawal_amount_is_not_enough_to_pay_the_fees));
                } else {
                    String password = mEtLoginPassword.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        showToast(getResources().getString(
                                R.string.for_security_please_enter_the_password));
                    } else {
                        // The amount travels as Double text, so an input of 100 is sent as 100.0.
                        presenter.submitWithdrawal(withdrawalSum + "", withdrawalAccount,
                                withdrawalType, password);
                    }
                }
            }
        }
    }

    /**
     * 银行卡号规则：16 位或 19 位数字
     */
    public boolean isValidBankCard(String bankCardNum) {
        // Anchored alternation: only a whole string of exactly 16 or 19 digits matches. Spaces,
        // dashes, or 17 and 18 digits fail.
        Pattern p = Pattern.compile("^(\\d{16}|\\d{19})$");
        Matcher m = p.matcher(bankCardNum);
        return m.matches();
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onWithdrawalSuccess() {
        // The form finishes after opening the record screen, so going back does not return to a
        // submitted form.
        showToast(getResources().getString(R.string.withdrawal_success));
        Navigate.openWithdrawalRecord(this);
        finish();
    }

    @OnClick({R.id.rl_withdrawal_to_the_card, R.id.rl_withdrawal_to_the_weixin,
            R.id.rl_withdrawal_to_the_zhifubao, R.id.btn_withdrawal, R.id.rl_account_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_withdrawal_to_the_card:
                withdrawalType = TYPE_CARD;

                // An empty field counts as 0.0, so the preview can be computed before anything is
                // typed.
                double withdrawalMoney = Double.parseDouble(
                        TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString()) ? "0.0"
                                : mEtWithdrawalMoney.getText().toString());
                double fee;
                if (withdrawalInfo == null) {
                    fee = 0;
                } else if (withdrawalInfo.poundageType == 1) {
                    fee = withdrawalInfo.poundageMoney;
                } else {
                    fee = withdrawalMoney * withdrawalInfo.percent / 100;
                }
                // Clamped at zero, so a flat fee larger than the amount shows 0.0 instead of a
                // negative payout; for example, an amount of 2 with a fee of 3.
                double quality = withdrawalMoney - fee;
                quality = quality < 0 ? 0 : quality;

                // Concatenation prints the Double form, for example 196.0, unlike the one-decimal
                // balance label.
                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, quality + ""));

                // The selected row's label takes the dark colour and the others take the grey one.
                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_4f5a67));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mIvHook1.setVisibility(View.VISIBLE);
                mIvHook2.setVisibility(View.GONE);
                mIvHook3.setVisibility(View.GONE);
                break;
            case R.id.rl_withdrawal_to_the_weixin:
                withdrawalType = TYPE_WEIXIN;
                // No fee applies to this method, so the preview is the entered text as typed, or
                // 0.0 when empty.
                String quality1 = TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString()) ? "0.0"
                        : mEtWithdrawalMoney.getText().toString();
                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, quality1));

                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_4f5a67));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mIvHook1.setVisibility(View.GONE);
                mIvHook2.setVisibility(View.VISIBLE);
                mIvHook3.setVisibility(View.GONE);
                break;
            case R.id.rl_withdrawal_to_the_zhifubao:
                withdrawalType = TYPE_ZHIFUBAO;
                String quality2 = TextUtils.isEmpty(mEtWithdrawalMoney.getText().toString()) ? "0.0"
                        : mEtWithdrawalMoney.getText().toString();
                mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, quality2));

                mTvWithdrawalToTheCard.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheWeixin.setTextColor(getResources().getColor(R.color.text_9ea7b1));
                mTvWithdrawalToTheZhifubao.setTextColor(getResources().getColor(R.color.text_4f5a67));
                mIvHook1.setVisibility(View.GONE);
                mIvHook2.setVisibility(View.GONE);
                mIvHook3.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_withdrawal:
                submitWithdrawal();
                break;
            case R.id.rl_account_name:
                // The account name is filled from the loaded info and is not editable; tapping it
                // only shows a toast saying so.
                showToast(getResources().getString(R.string.can_not_change));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // password and account are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_withdrawal);
        // Views must be bound before the labels below are set, and the presenter must be injected
        // before loadWithdrawalInfo is called.
        ButterKnife.bind(this);

        DaggerWithdrawalComponent.builder()
                .appComponent(Application.getAppComponent())
                .withdrawalModule(new WithdrawalModule(this))
                .build()
                .inject(this);

        // Placeholders until showWithdrawalInfo replaces the balance label.
        mTvCanBeWithdrawalAmount
                .setText(getString(R.string.can_be_withdrawal_amount, "0.0"));
        mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, "0.0"));

        // Called last, so the views are ready when the info arrives.
        presenter.loadWithdrawalInfo();
    }

    @OnTextChanged(R.id.et_withdrawal_money)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rewrites the amount text to at most one decimal, a leading 0 before a bare dot, and no
        // leading zero before another digit. Each setText fires this method again through the
        // watcher.
        if (!TextUtils.isEmpty(s.toString())) {
            if (s.toString().contains(".")) {
                // Example: 12.34 has 2 digits after the dot (5 - 1 - 2), so it is cut to 12.3. The
                // outer call then carries on with the cut value.
                if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                    mEtWithdrawalMoney.setText(s);
                    mEtWithdrawalMoney.setSelection(s.length());
                }
            }
            // A lone dot becomes 0. with the cursor after the dot.
            if (s.toString().trim().equals(".")) {
                s = "0" + s;
                mEtWithdrawalMoney.setText(s);
                mEtWithdrawalMoney.setSelection(2);
            }

            // Example: 05 is reset to 0. The return skips the preview here, because the nested
            // call from setText has already computed it for 0.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEtWithdrawalMoney.setText(s.subSequence(0, 1));
                    mEtWithdrawalMoney.setSelection(1);
                    return;
                }
            }
        }
        // Uses the same fee rule as submitWithdrawal, based on the method selected when the text
        // changes.
        double fee;
        if (withdrawalType == TYPE_WEIXIN || withdrawalType == TYPE_ZHIFUBAO) {
            fee = 0;
        } else {
            // Runs on every keystroke, so withdrawalInfo may not be loaded yet if the user types
            // early; no fee is applied until it is.
            if (withdrawalInfo == null) {
                fee = 0;
            } else if (withdrawalInfo.poundageType == 1) {
                fee = withdrawalInfo.poundageMoney;
            } else {
                fee = Double.parseDouble(
                        TextUtils.isEmpty(s.toString()) ? "0" : s.toString())
                        * withdrawalInfo.percent / 100;
            }
        }
        // Empty text counts as 0. The result is clamped at zero and shown in the same way as the
        // card-row preview.
        double quality = Double.parseDouble(
                TextUtils.isEmpty(s.toString()) ? "0" : s.toString()) - fee;
        quality = quality < 0 ? 0 : quality;
        mTvTheActualToAccount.setText(getString(R.string.the_actual_to_account, quality + ""));
    }
}
