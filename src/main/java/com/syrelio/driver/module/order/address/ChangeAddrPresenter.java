/*
 * Presenter backed by UserRepository. subscribe pushes the stored history to the view, and
 * getProvince and getCity read straight through. changeAddress validates, saves, posts and closes,
 * in that order.
 */
package com.syrelio.driver.module.order.address;

import android.text.TextUtils;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.MapEvent;
import com.syrelio.driver.module.vo.AddressVO;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the change-address screen. A chosen address goes into the history and, as MapEvent
 * 204, to the trip screen, which navigates to it.
 */
public class ChangeAddrPresenter extends BasePresenter implements ChangeAddrContract.Presenter {

    private final ChangeAddrContract.View view;
    private final UserRepository userRepository;

    @Inject
    public ChangeAddrPresenter(ChangeAddrContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void subscribe() {
        // The base subscribe runs first, then the history is read afresh on each call.
        super.subscribe();
        view.showHistory(userRepository.getHistoryAddr());
    }

    @Override
    public void changeAddress(AddressVO address) {
        // address must not be null. An empty or null name shows a toast and skips saving, posting
        // and closing.
        if (TextUtils.isEmpty(address.getAddress())) {
            view.showToast(R.string.change_addr_empty);
            return;
        }
        // 保存到历史地址（只留最近10条，见 getHistoryAddr）
        address.save();
        // Posted after save() and before closeScreen, so the screen closes only once the event has
        // been sent.
        EventBus.getDefault().post(new MapEvent(204, address));
        view.closeScreen();
    }

    @Override
    public String getProvince() {
        return userRepository.getProvince();
    }

    @Override
    public String getCity() {
        return userRepository.getCity();
    }
}
