package com.syrelio.driver.module.order.address;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.AddressVO;

import java.util.List;

/**
 * Contract of the change-address screen: the presenter keeps the address history and hands a
 * chosen address to the trip screen.
 */
public interface ChangeAddrContract {
    interface View extends IBaseView<Presenter> {
        /**
         * The addresses chosen before, newest first.
         */
        void showHistory(List<AddressVO> history);

        /**
         * Called only after a named address has been saved and posted.
         */
        void closeScreen();
    }

    interface Presenter extends IBasePresenter {
        /**
         * An address with an empty name is refused with a toast and not saved.
         */
        void changeAddress(AddressVO address);

        String getProvince();

        String getCity();
    }
}
