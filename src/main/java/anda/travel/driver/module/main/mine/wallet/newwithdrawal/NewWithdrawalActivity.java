/*
 * Shows the driver's withdrawal accounts: an actual-name tip, the Alipay and bank-card state, and
 * which account is the default. Account data comes either from the launching intent or from
 * presenter.loadAccountSetting, and both feed bindAccountInfo; presenter results return through
 * the Contract.View methods. The bank row opens the card-binding screen for a result. The Alipay
 * row opens a dialog whose confirm chains loadAliSign, startAlipayAuth, loadAliInfo and
 * showAliAccount. The default row loads a selector whose choice goes through setDefaultAccount to
 * showDefaultAccount, while accountBean and dialog are the state shared across these paths.
 */
package anda.travel.driver.module.main.mine.wallet.newwithdrawal;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.AliEntity;
import anda.travel.driver.data.entity.CashAccountSettingEntity;
import anda.travel.driver.data.entity.WithdrawAccountBean;
import anda.travel.driver.data.entity.WithdrawAccountEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.main.mine.wallet.newbankcard.NewBankCardBindActivity;
import anda.travel.driver.module.main.mine.wallet.newwithdrawal.dagger.DaggerNewWithdrawalComponent;
import anda.travel.driver.module.main.mine.wallet.newwithdrawal.dagger.NewWithdrawalModule;
import anda.travel.driver.module.pay.AlipayUtils;
import anda.travel.driver.module.vo.MineVO;
import anda.travel.driver.widget.dialog.DialogCreator;
import anda.travel.driver.widget.dialog.IPayListener;
import anda.travel.driver.widget.dialog.OnDefaultListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class NewWithdrawalActivity extends BaseActivity implements NewWithdrawalContract.View {
    /**
     * Request code for the card-binding screen, matched in onActivityResult.
     */
    private static final int REQUEST_BANK_CARD = 5;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_bank_pay)
    LinearLayout llBankPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.ll_default_account)
    LinearLayout llDefaultAccount;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_ali_state)
    TextView tvAliState;
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;
    @BindView(R.id.tv_bank_state)
    TextView tvBankState;
    @Inject
    NewWithdrawalPresenter presenter;
    @Inject
    UserRepository userRepository;
    /**
     * Holds the most recent dialog; the listeners cancel through this field, so they act on
     * whichever dialog is current.
     */
    private Dialog dialog;
    /**
     * Masked card tail such as "**2233", kept across calls to bindAccountInfo.
     */
    private String bankCardSuffix;
    /**
     * Latest account bean from the intent or the presenter, handed to the card-binding screen; it
     * stays null until one of them supplies it.
     */
    private WithdrawAccountBean accountBean;
    /**
     * Derived from cashType and passed to the Alipay dialog as shouldEnable.
     */
    private boolean aliPaySupported;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewWithdrawalActivity.class));
    }

    /**
     * The bean goes under "ACCOUNT_LIST"; when present, onCreate uses it instead of loading the
     * account setting.
     */
    public static void startWithAccounts(Context context, WithdrawAccountBean entity) {
        Intent intent = new Intent(context, NewWithdrawalActivity.class);
        intent.putExtra("ACCOUNT_LIST", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newwithdrawl);
        ButterKnife.bind(this);
        DaggerNewWithdrawalComponent.builder()
                .appComponent(Application.getAppComponent())
                .newWithdrawalModule(new NewWithdrawalModule(this))
                .build()
                .inject(this);
        // The actual-name tip is loaded whichever way the account data arrives.
        presenter.loadMineInfo();
        if (getIntent().getSerializableExtra("ACCOUNT_LIST") != null) {
            accountBean = (WithdrawAccountBean) getIntent().getSerializableExtra("ACCOUNT_LIST");
            bindAccountInfo(accountBean);
        } else {
            presenter.loadAccountSetting();
        }

    }

    private void bindAccountInfo(WithdrawAccountBean entity) {
        // Plain substring test: a cashType of "1,3" gives true, "3" gives false.
        if (entity.getCashType().contains("1")) {
            aliPaySupported = true;
        } else {
            aliPaySupported = false;
        }
        // Type 1 sets the Alipay nickname and type 3 sets the bank label; an account with
        // isDefault equal to 1 sets the default label, and with several matches the last one wins.
        // Other types are ignored.
        for (WithdrawAccountEntity e : entity.getDriverCashAccounts()) {
            //1-支付宝
            if (e.type == 1) {
                tvAliState.setText(e.nickName);
                if (e.isDefault == 1) {
                    tvDefault.setText(R.string.zhifubao);
                }
                tvAliState.setText(e.nickName);
            }
            if (e.type == 3) {
                if (e.isDefault == 1) {
                    tvDefault.setText(R.string.bank_card);
                }
                // For example bankAccount "6222020200112233" gives "**2233" and a label of
                // "bankName(**2233)". A number shorter than four characters leaves the suffix from
                // an earlier call unchanged.
                if (e.bankAccount.length() >= 4) {
                    bankCardSuffix = "**" + e.bankAccount
                            .substring(e.bankAccount.length() - 4, e.bankAccount.length());
                }
                tvBankState.setText(String.format("%s(%s)", e.bankName, bankCardSuffix));
            }
        }
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the screen comes back after being stopped, such as on return from
        // the binding screen. The reload then goes through showAccountList and replaces
        // accountBean.
        super.onRestart();
        //重新刷新银行卡列表
        presenter.loadAccountSetting();
    }

    @OnClick({R.id.ll_bank_pay, R.id.ll_ali_pay, R.id.ll_wx_pay, R.id.ll_default_account})
    public void onViewClicked(View view) {
        // Clicks are ignored while isBtnBuffering reports true.
        if (isBtnBuffering()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bank_pay:
                // 银行卡，显示绑定银行卡页面
                NewBankCardBindActivity.start(this, REQUEST_BANK_CARD, accountBean);
                break;
            case R.id.ll_ali_pay:
                // The detail is the Alipay nickname or a placeholder. isEdit is true only while no
                // nickname is shown, and shouldEnable comes from aliPaySupported.
                showConfirmDialog(getString(R.string.withdrawal_zfb),
                        getString(R.string.no_anything),
                        TextUtils.isEmpty(tvAliState.getText()) ? getString(R.string.no_anything)
                                : tvAliState.getText().toString(), true,
                        TextUtils.isEmpty(tvAliState.getText()), aliPaySupported);
                break;
            case R.id.ll_wx_pay:
                break;
            case R.id.ll_default_account:
                //更换默认账户
                presenter.loadCashAccountSetting();
                break;
            default:
                break;
        }

    }

    /**
     * Confirm asks the presenter for the Alipay sign string and then cancels; that string comes
     * back through startAlipayAuth.
     */
    private void showConfirmDialog(String title, String msg, String detail, boolean hasIcon,
            boolean isEdit, boolean shouldEnable) {
        dialog = DialogCreator.createBindDialog(this, title, msg, detail, hasIcon,
                new OnDefaultListener() {
                    @Override
                    public void onCancel() {
                        dialog.cancel();
                    }

                    @Override
                    public void onConfirm() {
                        presenter.loadAliSign();
                        dialog.cancel();
                    }
                }, isEdit, shouldEnable);

        dialog.show();
    }

    private void showPayDialog(CashAccountSettingEntity entity) {
        // The previous dialog is dismissed before the field is reassigned, so it is not left on
        // screen without a reference.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = DialogCreator.createPaySelectorDialog(this, new IPayListener() {
            @Override
            public void onCancel() {
                dialog.cancel();
            }

            @Override
            public void onPaySelected(WithdrawAccountEntity entity, int type) {
                // 设置为默认，需要刷新Default的状态，然后关闭
                dialog.cancel();
                presenter.setDefaultAccount(entity);
            }
        }, entity);

        dialog.show();
    }

    @Override
    public void showActualNameTip(MineVO entity) {
        // The actual name goes into the tip, blank when it is null or empty.
        tvTips.setText(String.format(
                "为保证资金安全，您只能提现到本人（%s）账户，若绑定的非本人账户，则会提现失败。",
                TextUtils.isEmpty(entity.actualName) ? "" : entity.actualName));
    }

    @Override
    public void showCashAccountSetting(CashAccountSettingEntity entity) {
        showPayDialog(entity);
    }

    @Override
    public void startAlipayAuth(String info) {
        // An empty or null sign string shows a failure toast and no authorisation starts.
        if (TextUtils.isEmpty(info)) {
            toast("获取信息失败");
            return;
        }
        AlipayUtils instance = AlipayUtils.getInstance();
        // The listener is set on the shared AlipayUtils instance before startAuth, so the returned
        // auth code reaches presenter.loadAliInfo; each call replaces the previous listener.
        instance.setAuthCodeListener(new AlipayUtils.AuthCodeListener() {

            @Override
            public void onAuthCode(String appAuthCode) {
                presenter.loadAliInfo(appAuthCode);
            }
        });
        instance.startAuth(this, info);
    }

    @Override
    public void showAliAccount(AliEntity entity) {
        tvAliState.setText(entity.nickName);
    }

    @Override
    public void showDefaultAccount(WithdrawAccountEntity entity) {
        //停留在当前页面
        if (entity.type == 1) {
            tvDefault.setText(getString(R.string.zhifubao));
        } else if (entity.type == 3) {
            tvDefault.setText(getString(R.string.bank_card));
        }

    }

    @Override
    public void showAccountList(WithdrawAccountBean entity) {
        accountBean = entity;
        bindAccountInfo(accountBean);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds "name(**last four)"; for example a bank name "ICBC" with number
        // "6222000011112222" gives "ICBC(**2222)", while a null or short number gives "ICBC(**)".
        // The reload started in onRestart may later replace this text through bindAccountInfo.
        if (resultCode == RESULT_OK && requestCode == REQUEST_BANK_CARD) {
            StringBuilder builder = new StringBuilder();
            builder.append(data.getStringExtra("BANKNAME"));
            builder.append("(**");
            String bankNumber = data.getStringExtra("BANKNUMBER");
            //刚刚绑定成功之后直接返回bankNumber
            if (bankNumber != null && bankNumber.length() >= 4) {
                builder.append(bankNumber.substring(bankNumber.length() - 4, bankNumber.length()));
            }
            builder.append(")");
            tvBankState.setText(builder.toString());
        }
    }

}
