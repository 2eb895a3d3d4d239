/*
 * Pairs the withdrawal screen with its presenter. The view asks the presenter to load the account
 * info and to submit a request, and the presenter answers through showWithdrawalInfo,
 * onWithdrawalSuccess or showError.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;
import com.syrelio.driver.module.vo.WithdrawalVO;

public interface WithdrawalContract {

    interface Presenter extends IBasePresenter {

        void submitWithdrawal(String amount, String account, int withrawalType, String password);

        void loadWithdrawalInfo();

    }

    interface View extends IBaseView<MyWalletContract.Presenter> {

        void showError(int errorCode, String msg);

        void showWithdrawalInfo(WithdrawalVO info);

        void onWithdrawalSuccess();
    }
}
