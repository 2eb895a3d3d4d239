/*
 * The view offers showMine for the driver summary and showShare for the invitation; the
 * presenter's share() is what leads to a showShare call.
 */
package com.syrelio.driver.module.main.mine;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.data.entity.ShareEntity;
import com.syrelio.driver.module.vo.MineVO;

/**
 * Contract between the "Mine" tab and its presenter.
 */
public interface MineContract {
    interface View extends IBaseView<Presenter> {
        void showMine(MineVO vo);

        void showShare(ShareEntity share);
    }

    interface Presenter extends IBasePresenter {
        void share();
    }
}
