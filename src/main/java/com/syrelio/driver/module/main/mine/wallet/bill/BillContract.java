/*
 * The presenter offers a refresh and a load-more that take the same period, date-range and
 * bill-type arguments. The view has a matching pair, showBills and showMoreBills, and each takes a
 * BillVO.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.BillVO;

public interface BillContract {

    interface View extends IBaseView<Presenter> {

        void showBills(BillVO billVO);

        void showMoreBills(BillVO billVO);
    }

    interface Presenter extends IBasePresenter {

        /**
         * type: 0 month, 1 week; billType: "0" all, "1" income, "2" spending.
         */
        void refreshBills(int type, String beginDate, String endDate, String billType);

        void loadMoreBills(int type, String beginDate, String endDate, String billType);
    }
}
