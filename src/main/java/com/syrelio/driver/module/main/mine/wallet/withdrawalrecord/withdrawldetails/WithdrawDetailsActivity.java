/*
 * Screen showing one withdrawal's details. onCreate inflates the layout, binds the text views,
 * builds the component that gives the presenter this activity as its view, and asks the presenter
 * to load the record named by the "cashUuid" intent extra. The presenter later calls showDetails
 * with the result, so binding comes first and the views are set before that callback can run.
 * onDestroy unsubscribes so that a response arriving late is not delivered to a finished screen.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelio.driver.R;
import com.syrelio.driver.common.Application;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger.DaggerWithdrawDetailsComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger.WithdrawDetailsModule;
import com.syrelio.driver.module.vo.WithdrawDetailVO;
import com.syrelio.driver.util.TimeUtils;

import javax.inject.Inject;

/**
 * 提现详情
 */
public class WithdrawDetailsActivity extends BaseActivity
        implements WithdrawDetailsContract.View{

    @Inject
    WithdrawDetailsPresenter presenter;
    @BindView(R.id.tv_withdraw_fee)
    TextView mTvWithDrawFee;
    @BindView(R.id.tv_withdraw_way)
    TextView mTvWithDrawWay;
    @BindView(R.id.tv_withdraw_account_name)
    TextView mTvWithdrawAccountName;
    @BindView(R.id.tv_withdraw_account)
    TextView mTvWithdrawAccount;
    @BindView(R.id.tv_poundage)
    TextView mTvPoundage;
    @BindView(R.id.tv_apply_time)
    TextView mTvApplyTime;
    @BindView(R.id.tv_audit_time)
    TextView mTvAuditTime;
    @BindView(R.id.tv_audit_result)
    TextView mTvAuditResult;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * This is null when the intent has no "cashUuid" extra; it is passed to the presenter
     * unchanged.
     */
    String cashUuid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_details);
        ButterKnife.bind(this);
        // Until this chain runs, presenter is null, so it must come before the load call below.
        DaggerWithdrawDetailsComponent.builder().appComponent(Application.getAppComponent())
                .module(new WithdrawDetailsModule(this))
                .build().inject(this);
        cashUuid = getIntent().getStringExtra("cashUuid");
        presenter.loadWithdrawalInfo(cashUuid);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }


    @Override
    public void showDetails(WithdrawDetailVO vo) {
        // Concatenating with "" turns the fee into its string form before it is used as the format
        // argument.
        mTvWithDrawFee.setText(getString(R.string.withdraw_fee,vo.withdrawalFee+""));
        // Only way codes 1, 2 and 3 set the way and fee text. Any other code leaves both views
        // with their layout text. The fee line is the same in all three branches.
        if(vo.withrawalWay == 1){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_card));
            mTvPoundage.setText(getString(R.string.yuan,vo.poundage+""));
        }else if(vo.withrawalWay == 2){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_weixin));
            mTvPoundage.setText(getString(R.string.yuan,vo.poundage+""));
        }else if(vo.withrawalWay == 3){
            mTvWithDrawWay.setText(getResources().getString(R.string.withdrawal_to_zhifubao));
            mTvPoundage.setText(getString(R.string.yuan,vo.poundage+""));
        }
        mTvWithdrawAccountName.setText(vo.withdrawalAccountName);
        mTvWithdrawAccount.setText(vo.withdrawalAccount);
        mTvApplyTime.setText(TimeUtils.formatDateTime(vo.applyTime));
        // An audit time of 0 means no audit yet, so the view shows empty text instead of a
        // formatted zero timestamp.
        mTvAuditTime.setText(vo.auditTime==0?"":TimeUtils.formatDateTime(vo.auditTime));
        // Codes 1, 2 and 3 map to in review, success and failure. Any other value leaves the view
        // unchanged.
        if(vo.auditResult ==1){
            mTvAuditResult.setText(getResources().getString(R.string.in_review));
        }else if( vo.auditResult ==2){
            mTvAuditResult.setText(getResources().getString(R.string.withdrawal_success));
        }else if( vo.auditResult ==3){
            mTvAuditResult.setText(getResources().getString(R.string.withdrawal_failure));
        }
        // A null or empty remark shows the "none" string instead.
        mTvRemark.setText(TextUtils.isEmpty(vo.remark)?getString(R.string.none):vo.remark);
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
