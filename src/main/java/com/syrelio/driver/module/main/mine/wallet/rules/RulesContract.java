/*
 * Pairs the rules view with a presenter whose getRuleUrl supplies the path that the activity
 * appends to its host address.
 */
package com.syrelio.driver.module.main.mine.wallet.rules;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;

public interface RulesContract {

    interface View extends IBaseView<MyWalletContract.Presenter> {

    }

    interface Presenter extends IBasePresenter {

        String getRuleUrl();
    }
}
