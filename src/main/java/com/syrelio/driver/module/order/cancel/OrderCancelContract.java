package com.syrelio.driver.module.order.cancel;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;
import com.syrelio.driver.module.vo.CancelDesVO;
import com.syrelio.driver.module.vo.CancelReasonVO;

import java.util.List;

public interface OrderCancelContract {
    interface View extends IBaseView<Presenter> {

        void showDescription(CancelDesVO vo);

        void showReasons(List<CancelReasonVO> list);

        void showTip(String tip);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Reads the current choice; the text goes to submitCancel.
         */
        String getSelectedReason();

        void selectReason(String tagId);

        /**
         * 加载原因
         */
        void loadCancelReasons();

        /**
         * 订单确认提示
         */
        void confirmCancel();

        /**
         * 提交取消
         */
        void submitCancel(String cancelReason);

    }
}
