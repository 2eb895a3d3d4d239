/*
 * The presenter loads one withdrawal by its cashUuid, and the view shows the result, a
 * WithdrawDetailVO, through showDetails.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.WithdrawDetailVO;

public interface WithdrawDetailsContract {

    interface View extends IBaseView<Presenter> {

        void showDetails(WithdrawDetailVO vo);
    }

    interface Presenter extends IBasePresenter {

        void loadWithdrawalInfo(String cashUuid);
    }
}
