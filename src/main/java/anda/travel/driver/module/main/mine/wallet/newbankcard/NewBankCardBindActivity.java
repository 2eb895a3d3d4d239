/*
 * Lets the driver set the bank card used for withdrawals. The caller opens this screen for a
 * result and passes its account bean. The screen pre-fills the bank and number from any bank
 * account in that bean. The bank can be changed on a separate selection screen, and the input is
 * checked before the number and bank name go to the presenter. When the presenter reports success
 * through onBindSuccess, the chosen bank name and number go back to the caller with RESULT_OK and
 * the screen closes.
 */
package anda.travel.driver.module.main.mine.wallet.newbankcard;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.WithdrawAccountBean;
import anda.travel.driver.data.entity.WithdrawAccountEntity;
import anda.travel.driver.module.main.mine.wallet.newbankcard.dagger.DaggerNewBankCardBindComponent;
import anda.travel.driver.module.main.mine.wallet.newbankcard.dagger.NewBankCardBindModule;
import anda.travel.driver.module.main.mine.wallet.selectbank.SelectBankActivity;
import anda.travel.view.HeadView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class NewBankCardBindActivity extends BaseActivity implements NewBankCardBindContract.View {

    /**
     * Request code used both to start SelectBankActivity and to recognise its reply in
     * onActivityResult.
     */
    private static final int REQUEST_SELECT_BANK = 10;

    @BindView(R.id.my_head)
    HeadView myHead;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    @BindView(R.id.et_input_number)
    EditText etInputNumber;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.tv_no_apply)
    TextView tvNoApply;
    @BindView(R.id.tv_selected_bank)
    TextView tvSelectedBank;
    @BindView(R.id.ll_gathering_bank)
    LinearLayout llGatheringBank;

    @Inject
    NewBankCardBindPresenter presenter;

    /**
     * Opened for a result so the caller receives BANKNAME and BANKNUMBER. The bean travels under
     * "PARAMS", which onCreate reads back, and it may be null.
     */
    public static void start(Activity context, int requestCode, WithdrawAccountBean entity) {
        Intent intent = new Intent(context, NewBankCardBindActivity.class);
        intent.putExtra("PARAMS", entity);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bankcard);
        // Views are bound after setContentView so the layout exists; injection then supplies the
        // presenter, built with this activity as its view.
        ButterKnife.bind(this);
        DaggerNewBankCardBindComponent
                .builder()
                .appComponent(Application.getAppComponent())
                .newBankCardBindModule(new NewBankCardBindModule(this))
                .build()
                .inject(this);

        WithdrawAccountBean entity = (WithdrawAccountBean) getIntent().getSerializableExtra(
                "PARAMS");
        // With no "PARAMS" extra the bank and number fields stay empty.
        if (entity != null) {
            showAccountInfo(entity);
        }
    }

    /**
     * Shows the bean's message, then walks every cash account. Each account of type 3 overwrites
     * the bank name and number, so with several bank accounts the last one wins, and other types
     * are skipped.
     */
    private void showAccountInfo(WithdrawAccountBean entity) {
        tvNoApply.setText(entity.getMsg());
        for (WithdrawAccountEntity e : entity.getDriverCashAccounts()
                ) {
            //3-银行
            if (e.type == 3) {
                tvSelectedBank.setText(e.bankName);
                etInputNumber.setText(e.bankAccount);
            }
        }
    }


    /**
     * One handler for the header's right text (submit), the clear icon and the bank-selection row.
     */
    @OnClick({R.id.tv_head_right, R.id.img_clear, R.id.ll_gathering_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_head_right:
                // Checks run in order: a bank must be chosen first, then the number length. Either
                // failure shows a toast and returns before the presenter is called.
                if (tvSelectedBank.getText().toString().isEmpty()) {
                    toast(getString(R.string.select_bank));
                    return;
                }
                //如果陪会银行输入位数小于8位，需要提示用户，
                if (etInputNumber.getText().toString().length() < 8) {
                    toast(getString(R.string.input_correct_bank_number));
                    return;
                }
                presenter.bindBankCard(etInputNumber.getText().toString(),
                        tvSelectedBank.getText().toString());
                break;
            case R.id.ll_gathering_bank:
                // The chosen bank comes back in onActivityResult under REQUEST_SELECT_BANK.
                SelectBankActivity.start(NewBankCardBindActivity.this, REQUEST_SELECT_BANK);
                break;
            case R.id.img_clear:
                // Clearing only happens when the field holds text.
                if (!etInputNumber.getText().toString().isEmpty()) {
                    etInputNumber.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the bank-selection request updates the bank name; a cancelled
        // selection leaves the previous one.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_BANK) {
            String bankName = data.getStringExtra("BANK");
            tvSelectedBank.setText(bankName);
        }
    }

    @Override
    public void onBindSuccess(String msg) {
        // Returns the values read from the two fields at this moment, not the presenter's message.
        toast(getString(R.string.bind_success));
        finishWithBank(tvSelectedBank.getText().toString(), etInputNumber.getText().toString());
    }

    private void finishWithBank(String bankName, String bankNumber) {
        Intent intent = new Intent();
        // NewWithdrawalActivity.onActivityResult reads these keys to show the bank as "name(**last
        // four)".
        intent.putExtra("BANKNAME", bankName);
        intent.putExtra("BANKNUMBER", bankNumber);
        setResult(RESULT_OK, intent);
        this.finish();
    }

}
