/*
 * Loads wallet data for the view and marks messages. loadWalletInfo asks the repository to refresh
 * user info, then maps its user info stream to a MyWalletVO for showWallet. Errors go to the base
 * presenter's handler with the network error string. updateMessage sends a message status and
 * tells the view the uuid on success, only logging failures.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.entity.UpdateMsg;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.MyWalletVO;

import javax.inject.Inject;

public class MyWalletPresenter extends BasePresenter implements MyWalletContract.Presenter {

    private MyWalletContract.View view;
    private UserRepository userRepository;

    @Inject
    public MyWalletPresenter(UserRepository repository, MyWalletContract.View view) {
        this.view = view;
        this.userRepository = repository;
    }

    @Override
    public void loadWalletInfo() {
        // refreshUserInfo is called before subscribing to getUserInfo; the subscription then maps
        // each user info to the view object.
        userRepository.refreshUserInfo();
        userRepository.getUserInfo()
                .map(userInfo -> MyWalletVO.createFrom(userInfo))
                .compose(RxUtil.applySchedulers())
                .subscribe(vo -> onWalletLoaded(vo), e -> handleGlobalError(e));

    }

    private void onWalletLoaded(MyWalletVO vo) {
        view.showWallet(vo);
    }

    @Override
    public void updateMessage(String uuid, int readStatus) {
        userRepository.updateMsg(uuid, readStatus)
                .compose(RxUtil.applySchedulers())
                .subscribe(updateMsg -> onMessageUpdated(uuid, updateMsg), e -> KLog.e(e));
    }

    private void onMessageUpdated(final String uuid, final UpdateMsg updateMsg) {
        view.notifyMessageRead(uuid);
    }

    private void handleGlobalError(Throwable e) {
        this.showErrorResourceOnViewWithRepository(e, R.string.network_error, view, userRepository);
    }
}
