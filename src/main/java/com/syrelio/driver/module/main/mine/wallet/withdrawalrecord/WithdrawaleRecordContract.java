/*
 * Pairs the two roles of the withdrawal record screen: the presenter takes a page number to load,
 * and the view receives the resulting list of records.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;
import com.syrelio.driver.module.vo.WithdrawaleRecordVO;

import java.util.List;

public interface WithdrawaleRecordContract {
    interface Presenter extends IBasePresenter {
        void loadPage(int page);
    }

    interface View extends IBaseView<MyWalletContract.Presenter> {
        void showRecords(List<WithdrawaleRecordVO> records);
    }
}
