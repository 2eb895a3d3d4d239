/*
 * MVP contract for the order-listening settings. The Presenter takes the remind-type choice, the
 * start and end time picks or clears, and the submit. The View, tied to that Presenter through
 * IBaseView, offers the setters that show the results and onSettingComplete.
 */
package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.common.i.IBasePresenter;
import com.syrelio.driver.common.i.IBaseView;

/**
 * 听单设置：提醒类型（滑动开关）和预约时段
 */
public interface OrderSettingContract {

    interface View extends IBaseView<Presenter> {

        void setConfigPosition(int position);

        void setTagVisibility(int remindType);

        void setStartText(String text);

        void setEndText(String text);

        void onSettingComplete();
    }

    interface Presenter extends IBasePresenter {

        void setRemindType(int remindType);

        void showStartTimeDialog();

        void showEndTimeDialog();

        void clearStartTime();

        void clearEndTime();

        void submitSetting();

        int getDriverType();
    }
}
