/*
 * Pairs the wallet screen's view callbacks with the presenter actions that lead to them:
 * loadWalletInfo answers through showWallet, and updateMessage through notifyMessageRead.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.MyWalletVO;

public interface MyWalletContract {
    interface View extends IBaseView<Presenter> {
        void showWallet(MyWalletVO vo);
        void notifyMessageRead(String msgUUID);
    }

    interface Presenter extends IBasePresenter {
        void loadWalletInfo();
        void updateMessage(final String uuid, final int readStatus);
    }
}
