/*
 * Holds the driver's order reminder settings while the screen is open, and saves them.
 * loadSettings reads the stored settings for the local driver, pushes the switch position, tag
 * visibility and time labels to the view, and drops appointment times that are already past.
 * Switch and picker events update the remind type and the start and end times, and the end is kept
 * after the start. submitSetting sends the type and timestamps to the repository; on success it
 * stores the settings locally and tells the view it is done.
 */
package com.syrelio.driver.module.order.setting;

import android.util.Log;

import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.entity.OrderListenerEntity;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.TimeVO;
import com.syrelio.driver.widget.select.TimeDialog;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * 设置
 */

public  class OrderSettingPresenter extends BasePresenter implements OrderSettingContract.Presenter {
    OrderSettingContract.View view;
    DutyRepository dutyRepository;
    UserRepository userRepository;
    TimeVO startTime;
    TimeVO endTime;
    /**
     * Created by loadSettings; every method that writes to it must run after that call.
     */
    OrderListenerEntity listenerSetting;

    @Inject
    public OrderSettingPresenter(DutyRepository dutyRepository, UserRepository userRepository, OrderSettingContract.View view) {
        this.dutyRepository = dutyRepository;
        this.userRepository = userRepository;
        this.view = view;
    }

    @Override
    public void setRemindType(int remindType) {
        // Only the in-memory setting changes here; nothing is saved until submitSetting.
        listenerSetting.remindType = remindType;
        Log.i("pop--",""+listenerSetting.remindType);
        this.view.setTagVisibility(listenerSetting.remindType);
    }

    @Override
    public void showStartTimeDialog() {
        // The dialog opens preset to the current start time.
        TimeDialog timeDialog = new TimeDialog(view.getContext(), (dialog, time) -> {
            onStartTimeSelected(dialog, time);
        }).setSelectTime(startTime);
        timeDialog.builder().show();
    }

    private void onEndTimeSelected(TimeDialog dialog, TimeVO time) {
        dialog.dismiss();
        endTime = time;
        view.setEndText(endTime.getStrTime());
    }

    @Override
    public void showEndTimeDialog() {
        // The limit is today plus two days, so, with today counted, a start may fall on three
        // days. Only the limit's date is used in the comparison, not its hour.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        TimeVO startTimeLimit = TimeVO.createFrom(calendar.getTimeInMillis());
        // The check applies to the start time, not the end. The end picker opens only when no
        // start is set or the start passes, and the dialog gets both the start and the current
        // end.
        boolean validAppointTime = isValidAppointTime(startTime, startTimeLimit);
        if (!validAppointTime) {
            view.showToast("预约设置时间只能在3天内");
        } else {
            TimeDialog timeDialog = new TimeDialog(view.getContext(), (dialog, time) -> {
                onEndTimeSelected(dialog, time);
            }).setStartTime(startTime).setSelectTime(endTime);
            timeDialog.builder().show();
        }
    }

    /**
     * A null start is always accepted. The start's day must not be after the limit's day (the
     * days compared in calendar order, across months and years), and its hour must be before 23.
     */
    private boolean isValidAppointTime(TimeVO startTime, TimeVO limit) {
        // Example: a start on month 3, day 5 adds 305 to the year term, and a limit on month 3,
        // day 7 adds 307. The start passes if its hour is 22 or less, and hour 23 fails.
        return startTime == null || (startTime.year * 10000 + startTime.month * 100 + startTime.day
                <= limit.year * 10000 + limit.month * 100 + limit.day
                && startTime.hour < 23);
    }

    @Override
    public void clearStartTime() {
        // The presenter's copy and the settings field are both cleared, so a later submit sends an
        // empty string for it.
        startTime = null;
        listenerSetting.appointTimeStart = null;
    }

    @Override
    public void clearEndTime() {
        endTime = null;
        listenerSetting.appointTimeEnd = null;
    }

    final void onStartTimeSelected(TimeDialog dialog, TimeVO time) {
        dialog.dismiss();
        startTime = time;
        view.setStartText(startTime.getStrTime());
        // An end at or before the new start is dropped and its label emptied. An end at timestamp
        // 1000 with a new start at 1000 is cleared, because the test is <=.
        if (endTime != null && endTime.timeStmap <= startTime.timeStmap) {
            endTime = null;
            view.setEndText("");
        }

    }

    @Override
    public void submitSetting() {
        int remindType = listenerSetting.getRemindType();
        // A missing time is sent and stored as an empty string, not null.
        String start = startTime == null ? "" : String.valueOf(startTime.timeStmap);
        String end = endTime == null ? "" : String.valueOf(endTime.timeStmap);
        // The settings object is written before the request, so the copy saved locally on success
        // matches what was sent.
        listenerSetting.appointTimeStart = start;
        listenerSetting.appointTimeEnd = end;
        // Loading shows when the request is subscribed and hides after it ends, either way.
        // Success saves locally, and failure goes to the shared error handler with the
        // network-error message.
        compositeSubscription.add(dutyRepository.reqSaveListenerSetting(remindType, start, end)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doAfterTerminate(() -> hideLoading())
                .subscribe(s -> saveSetting(s), e -> handleGlobalError(e)));
    }

    final void showLoading() {
        view.setLoading(true);
    }

    final void hideLoading() {
        view.hideLoading();
    }

    private void saveSetting(String s) {
        // Saved under the local driver's uuid, the same key loadSettings reads from.
        dutyRepository.saveListenerSetting(userRepository.getLocalDriverUuid(), listenerSetting);
        view.onSettingComplete();
    }

    private void handleGlobalError(Throwable error) {
        showErrorResourceOnViewWithRepository(error, R.string.network_error, view, userRepository);
    }

    // Maps a remind type to its switch position
    private int toRemindTypeIndex(int remindType) {
        // The reverse of the fragment's switch handlers: 2 gives 0, 3 gives 1, 4 gives 2, and any
        // other type, including 1, gives 3.
        int index;
        switch (remindType) {
            case 2:
                index = 0;
                break;
            case 3:
                index = 1;
                break;
            case 4:
                index = 2;
                break;
            default:
                index = 3;
        }
        return index;
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    public void loadSettings(){
        String uuid = userRepository.getLocalDriverUuid();
        // Later methods write into this same object, and submitSetting sends it along to be saved.
        listenerSetting = dutyRepository.getListenerSetting(uuid);
        int remindType = listenerSetting.getRemindType();
        int configPositon = toRemindTypeIndex(remindType);
        view.setConfigPosition(configPositon);
        view.setTagVisibility(remindType);
        startTime = TimeVO.createFrom(listenerSetting.getStartTime());
        endTime = TimeVO.createFrom(listenerSetting.getEndTime());
        //判断预约时间是否有效
        long current = System.currentTimeMillis();
        // A time already in the past is dropped, so it is neither shown nor sent again. The
        // settings object keeps its old value until submit overwrites it with an empty string.
        if (startTime != null && current > startTime.timeStmap) {
            startTime = null;
        }
        if (endTime != null && current > endTime.timeStmap) {
            endTime = null;
        }

        view.setStartText(startTime == null ? "" : startTime.getStrTime());
        view.setEndText(endTime == null ? "" : endTime.getStrTime());
    }

    public void release() {

    }
}
