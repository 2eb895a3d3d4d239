package com.syrelio.driver.module.main.mine;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.MineVO;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter implements MineContract.Presenter {

    private MineContract.View view;
    private UserRepository userRepository;

    /**
     * The config repository is part of the injected shape (MinePresenter_Factory); this tab reads
     * no config.
     */
    @Inject
    public MinePresenter(MineContract.View view, UserRepository userRepository, ConfigRepository configRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    /**
     * Shows the driver and car; the cached driver answers when there is one, the server otherwise.
     */
    @Override
    public void subscribe() {
        super.subscribe();
        // This runs on every MineFragment.onResume, so each return to the tab starts a fresh load.
        compositeSubscription.add(
                userRepository.getUserInfo()
                        .map(driverEntity -> MineVO.createFrom(driverEntity))
                        .compose(RxUtil.applySchedulers())
                        .subscribe(vo -> view.showMine(vo), throwable -> onLoadError(throwable))
        );
    }

    /**
     * The invitation to share (title, text and link) comes from the server.
     */
    @Override
    public void share() {
        // Each call starts its own request and, on success, opens its own dialog.
        compositeSubscription.add(
                userRepository.getShareInfo()
                        .compose(RxUtil.applySchedulers())
                        .subscribe(share -> view.showShare(share), throwable -> onLoadError(throwable))
        );
    }

    private void onLoadError(Throwable throwable) {
        // Errors from both loads end here, with R.string.network_error as the message resource.
        showErrorResourceOnViewWithRepository(throwable, R.string.network_error, view, userRepository);
    }
}
