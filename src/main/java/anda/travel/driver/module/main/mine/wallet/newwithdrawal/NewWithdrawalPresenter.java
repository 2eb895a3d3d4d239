/*
 * Runs the network calls for the withdrawal screen. Each public method starts one UserRepository
 * request and applies RxUtil.applySchedulers. It adds the subscription to the inherited
 * subscriptions and passes a success to exactly one view method. Every failure goes to
 * showNetworkError with the network_error string. The requests do not depend on each other here;
 * the screen sets the order, for example calling loadAliInfo with the code obtained after
 * loadAliSign's result.
 */
package anda.travel.driver.module.main.mine.wallet.newwithdrawal;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AliEntity;
import anda.travel.driver.data.entity.CashAccountSettingEntity;
import anda.travel.driver.data.entity.WithdrawAccountBean;
import anda.travel.driver.data.entity.WithdrawAccountEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.vo.MineVO;
import anda.travel.utils.RxUtil;

import javax.inject.Inject;

public class NewWithdrawalPresenter extends BasePresenter implements NewWithdrawalContract.Presenter {
    private NewWithdrawalContract.View view;
    /**
     * Shared by every request and also handed to showNetworkError.
     */
    UserRepository userRepository;

    @Inject
    public NewWithdrawalPresenter(NewWithdrawalContract.View view, UserRepository mUserRepository) {
        this.view = view;
        userRepository = mUserRepository;
    }


    @Override
    public void loadMineInfo() {
        // User info is converted to a MineVO, so the view only receives the view object used for
        // the actual-name tip.
        subscriptions.add(userRepository
                .getUserInfo()
                .map(MineVO::createFrom)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showMineInfo, this::onMineError));
    }

    private void showMineInfo(MineVO mineVO) {
        view.showActualNameTip(mineVO);
    }

    private void onMineError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadCashAccountSetting() {
        subscriptions.add(userRepository.getCashAccountSetting()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showCashAccountSetting, this::onCashAccountError));
    }

    private void showCashAccountSetting(CashAccountSettingEntity entity) {
        view.showCashAccountSetting(entity);
    }

    private void onCashAccountError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadAliSign() {
        subscriptions.add(userRepository.getAliSign()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showAliSign, this::onAliSignError));
    }

    private void showAliSign(String info) {
        view.startAlipayAuth(info);
    }

    private void onAliSignError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadAliInfo(String code) {
        subscriptions.add(userRepository.getAliInfo(code)
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showAliAccount, this::onAliInfoError));
    }

    private void showAliAccount(AliEntity entity) {
        view.showAliAccount(entity);
    }

    private void onAliInfoError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void setDefaultAccount(WithdrawAccountEntity account) {
        // Only the account's uuid is sent; the lambda keeps the chosen entity, so after success
        // the view receives that entity rather than the server's reply.
        subscriptions.add(userRepository.setDefaultAccount(account.uuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(s -> onDefaultAccountSet(account, s), this::onDefaultAccountError));
    }

    private void onDefaultAccountSet(WithdrawAccountEntity account, String s) {
        view.showDefaultAccount(account);
    }

    private void onDefaultAccountError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void loadAccountSetting() {
        subscriptions.add(userRepository.getAccountSetting()
                .compose(RxUtil.applySchedulers())
                .subscribe(this::showAccountSetting, this::onAccountSettingError));
    }

    private void showAccountSetting(WithdrawAccountBean entity) {
        // A null bean is dropped so bindAccountInfo is never reached with null.
        if (entity == null) {
            return;
        }
        view.showAccountList(entity);
    }

    private void onAccountSettingError(Throwable throwable) {
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }
}
