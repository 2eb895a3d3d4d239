package com.syrelio.driver.widget.select;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;
import com.cynemex.view.wheel.hh.OnWheelChangedListener;
import com.cynemex.view.wheel.hh.WheelView;
import com.syrelio.driver.R;
import com.syrelio.driver.module.vo.TimeVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期 + 整点选择弹窗（听单设置的预约时段）。可选的是今天起三天内、晚于起点的整点：起点是
 * setStartTime 给的时间，没有时是当前时间。确定时把选中的时间交给监听，由监听关闭弹窗。
 */
public class TimeDialog {

    public interface OnTimeSelectListener {
        void onTimeSelected(TimeDialog dialog, TimeVO time);
    }

    /**
     * Today and the next two days.
     */
    private static final int DAY_COUNT = 3;

    private final Context context;
    private final OnTimeSelectListener listener;
    private TimeVO startTime;
    private TimeVO selectTime;
    private Dialog dialog;

    /**
     * Midnight of each offered day.
     */
    private final List<Calendar> days = new ArrayList<>();
    /**
     * The first hour offered on the first day; every later day offers 0 to 23.
     */
    private int firstHour;
    private Integer[] hours;

    public TimeDialog(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only hours after this time can be picked; null means after now.
     */
    public TimeDialog setStartTime(TimeVO startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * The time the wheels show first; null, or a time that can't be picked, shows the earliest.
     */
    public TimeDialog setSelectTime(TimeVO selectTime) {
        this.selectTime = selectTime;
        return this;
    }

    public TimeDialog builder() {
        Calendar earliest = Calendar.getInstance();
        if (startTime != null) {
            earliest.setTimeInMillis(startTime.timeStmap);
        }
        earliest.set(Calendar.MINUTE, 0);
        earliest.set(Calendar.SECOND, 0);
        earliest.set(Calendar.MILLISECOND, 0);
        earliest.add(Calendar.HOUR_OF_DAY, 1);
        firstHour = earliest.get(Calendar.HOUR_OF_DAY);

        Calendar lastDay = midnight(Calendar.getInstance());
        lastDay.add(Calendar.DAY_OF_MONTH, DAY_COUNT - 1);
        days.clear();
        Calendar day = midnight(earliest);
        do {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (!day.after(lastDay));

        dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_hour, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        final WheelView wvDate = (WheelView) view.findViewById(R.id.wv_date);
        final WheelView wvTime = (WheelView) view.findViewById(R.id.wv_time);
        wvDate.setVisibleItems(3);
        wvDate.setCyclic(false);
        wvTime.setVisibleItems(3);
        wvTime.setCyclic(false);
        String[] dateLabels = new String[days.size()];
        for (int i = 0; i < dateLabels.length; i++) {
            dateLabels[i] = dateLabel(days.get(i));
        }
        wvDate.setViewAdapter(new ArrayWheelAdapter<>(context, dateLabels));

        int dateIndex = 0;
        int hourIndex = 0;
        if (selectTime != null && selectTime.timeStmap >= earliest.getTimeInMillis()) {
            for (int i = 0; i < days.size(); i++) {
                Calendar d = days.get(i);
                if (d.get(Calendar.YEAR) == selectTime.year && d.get(Calendar.MONTH) + 1 == selectTime.month
                        && d.get(Calendar.DAY_OF_MONTH) == selectTime.day) {
                    dateIndex = i;
                    hourIndex = selectTime.hour - (i == 0 ? firstHour : 0);
                }
            }
        }
        wvDate.setCurrentItem(dateIndex);
        setHours(wvTime, dateIndex);
        wvTime.setCurrentItem(hourIndex);

        wvDate.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setHours(wvTime, newValue);
                wvTime.setCurrentItem(0);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            Calendar selected = (Calendar) days.get(wvDate.getCurrentItem()).clone();
            selected.set(Calendar.HOUR_OF_DAY, hours[wvTime.getCurrentItem()]);
            if (listener != null) {
                listener.onTimeSelected(this, TimeVO.createFrom(selected.getTimeInMillis()));
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setHours(WheelView wvTime, int dateIndex) {
        int from = dateIndex == 0 ? firstHour : 0;
        hours = new Integer[24 - from];
        String[] labels = new String[hours.length];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = from + i;
            labels[i] = String.format(Locale.CHINA, "%02d时", from + i);
        }
        wvTime.setViewAdapter(new ArrayWheelAdapter<>(context, labels));
    }

    private static Calendar midnight(Calendar time) {
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static String dateLabel(Calendar day) {
        Calendar today = midnight(Calendar.getInstance());
        for (String name : new String[]{"今天", "明天", "后天"}) {
            if (today.getTimeInMillis() == day.getTimeInMillis()) {
                return name;
            }
            today.add(Calendar.DAY_OF_MONTH, 1);
        }
        return String.format(Locale.CHINA, "%d月%d日", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }
}
