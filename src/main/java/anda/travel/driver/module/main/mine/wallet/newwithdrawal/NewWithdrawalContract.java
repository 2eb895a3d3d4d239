/*
 * Pairs the withdrawal screen with its presenter. Each Presenter method starts one request, and
 * its result arrives on one View method: loadMineInfo gives showActualNameTip,
 * loadCashAccountSetting gives showCashAccountSetting, loadAliSign gives startAlipayAuth,
 * loadAliInfo gives showAliAccount, setDefaultAccount gives showDefaultAccount, and
 * loadAccountSetting gives showAccountList.
 */
package anda.travel.driver.module.main.mine.wallet.newwithdrawal;

import anda.travel.driver.common.impl.IBasePresenter;
import anda.travel.driver.common.impl.IBaseView;
import anda.travel.driver.data.entity.AliEntity;
import anda.travel.driver.data.entity.CashAccountSettingEntity;
import anda.travel.driver.data.entity.WithdrawAccountBean;
import anda.travel.driver.data.entity.WithdrawAccountEntity;
import anda.travel.driver.module.vo.MineVO;

public interface NewWithdrawalContract {

    interface Presenter extends IBasePresenter {

        void loadMineInfo();

        void loadCashAccountSetting();

        void loadAliSign();

        /**
         * Takes the auth code that Alipay returns after startAlipayAuth.
         */
        void loadAliInfo(String code);

        void loadAccountSetting();

        void setDefaultAccount(WithdrawAccountEntity account);
    }

    interface View extends IBaseView<Presenter> {

        void showActualNameTip(MineVO entity);

        void showCashAccountSetting(CashAccountSettingEntity entity);

        void startAlipayAuth(String info);

        void showAliAccount(AliEntity entity);

        void showDefaultAccount(WithdrawAccountEntity entity);

        void showAccountList(WithdrawAccountBean entity);
    }

}
