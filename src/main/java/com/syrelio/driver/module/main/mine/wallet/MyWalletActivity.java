/*
 * Shows the driver's wallet screen: balance, fee title and a withdrawal button, plus rows that
 * open the bill, withdrawal record and rules screens. onCreate binds the views and has Dagger
 * build a MyWalletPresenter with this activity as its view. When the activity was started with a
 * message uuid, onCreate also asks the presenter to mark that message. loadWalletInfo runs on
 * every onResume and on each swipe-to-refresh, and answers through showWallet, which fills the
 * views and stops the spinner; notifyMessageRead is the callback after a message update succeeds.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.wallet.dagger.DaggerMyWalletComponent;
import com.syrelio.driver.module.main.mine.wallet.dagger.MyWalletModule;
import com.syrelio.driver.module.vo.MyWalletVO;
import com.syrelio.driver.util.Navigate;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyWalletContract.View {
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_poundage_title)
    TextView mTvPoundageTitle;
    @BindView(R.id.btn_withdrawal)
    Button mBtnWithdrawal;
    @BindView(R.id.rl_bill)
    RelativeLayout mRlBill;
    @BindView(R.id.rl_withdrawal_record)
    RelativeLayout mRlWithdrawalRecord;
    @BindView(R.id.rl_specification)
    RelativeLayout mRlSpecification;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    MyWalletPresenter presenter;

    public static final String EXTRA_MESSAGE_UUID = "MESSAGE_UUID";
    public static final String EXTRA_MESSAGE_STATUS = "MESSAGE_STATUS";

    /**
     * The parameters shadow the constants of the same name, so the extras are keyed by the
     * qualified MyWalletActivity constants and carry the parameter values.
     */
    public static void start(Context context, final String EXTRA_MESSAGE_UUID, final int EXTRA_MESSAGE_STATUS) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.putExtra(MyWalletActivity.EXTRA_MESSAGE_UUID, EXTRA_MESSAGE_UUID);
        intent.putExtra(MyWalletActivity.EXTRA_MESSAGE_STATUS, EXTRA_MESSAGE_STATUS);
        context.startActivity(intent);
    }

    @Override
    public void showWallet(MyWalletVO vo) {
        // Clearing the spinner here ends a pull-to-refresh started in onRefresh.
        mSwipeRefreshLayout.setRefreshing(false);
        // Formats to one decimal place; for example, a balance of 12.34 is shown as "12.3".
        this.mTvBalance.setText(String.format("%.01f", vo.balance));
        this.mTvPoundageTitle.setText(vo.poundageTitle);
        // Only a value of exactly 1 enables withdrawal; 0 or any other value disables the button
        // and swaps in the disabled drawable.
        if (vo.canWishdraw == 1) {
            mBtnWithdrawal.setEnabled(true);
            mBtnWithdrawal.setBackgroundResource(R.drawable.sel_dark_btn);
        } else {
            mBtnWithdrawal.setEnabled(false);
            mBtnWithdrawal.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
        }
    }

    @Override
    public void notifyMessageRead(String msgUUID) {
        // Posts the uuid on the default EventBus with code 5000, so subscribers elsewhere can
        // react to the read message.
        EventBus.getDefault().post(new MsgEvent(5000, msgUUID));
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Views are bound right after setContentView, so the fields are set before any presenter
        // callback reaches showWallet.
        ButterKnife.bind(this);
        DaggerMyWalletComponent.builder()
                .appComponent(Application.getAppComponent())
                .myWalletModule(new MyWalletModule(this))
                .build()
                .inject(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        String uuid = this.getIntent().getStringExtra(EXTRA_MESSAGE_UUID);
        // A missing status extra defaults to 0, and the update is sent only when a uuid was
        // passed.
        int readStatus = this.getIntent().getIntExtra(EXTRA_MESSAGE_STATUS, 0);
        if (uuid != null) {
            presenter.updateMessage(uuid, readStatus);
        }

        // Build-specific: withdrawal features are hidden for this build
        if ("Q201705Sample".equals("Q201705Sample")) {
            // showWallet later toggles only the button's enabled state and background, never its
            // visibility, so the button stays GONE whatever canWishdraw says.
            mBtnWithdrawal.setVisibility(View.GONE);
            mBtnWithdrawal.setEnabled(false);
            mTvPoundageTitle.setVisibility(View.GONE);
            mTvPoundageTitle.setEnabled(false);
            mRlWithdrawalRecord.setVisibility(View.GONE);
            mRlWithdrawalRecord.setEnabled(false);
        }
    }

    @OnClick({R.id.img_head_left, R.id.btn_withdrawal, R.id.rl_bill, R.id.rl_withdrawal_record, R.id.rl_specification})
    public void onClick(View v) {
        // Each id here matches one view wired in the view binding; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.img_head_left:
                finish();
                break;
            case R.id.btn_withdrawal:
                Navigate.openWithdrawal(this);
                break;
            case R.id.rl_bill:
                Navigate.openBill(this);
                break;
            case R.id.rl_withdrawal_record:
                Navigate.openWithdrawalRecord(this);
                break;
            case R.id.rl_specification:
                Navigate.openRules(this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadWalletInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate does not load the wallet, so the first load happens here, and later resumes
        // reload it after returning from the withdrawal or bill screens.
        presenter.loadWalletInfo();
    }
}
