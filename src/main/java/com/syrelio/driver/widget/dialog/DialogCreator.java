/*
 * Static factories for three dialogs: a seat-count wheel, a date and hour picker, and a title with
 * a confirm button and an optional cancel button. Each factory builds a Dialog with the
 * select_image_dialog style, inflates its layout, wires the buttons to the caller's listener and
 * returns the dialog without showing it. The seat and time dialogs dismiss themselves on confirm.
 * Every cancel button, and the confirm button in the default dialog, only calls the listener. The
 * time dialog keeps its current date and hour lists in static fields that its wheel-change and
 * confirm handlers read.
 */
package com.syrelio.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;
import com.cynemex.view.wheel.hh.OnWheelChangedListener;
import com.cynemex.view.wheel.hh.WheelView;
import com.syrelio.driver.R;
import com.syrelio.driver.util.TimeUtils;

public class DialogCreator {
    /**
     * createTimeDialog assigns both fields, and a date-wheel change reassigns timeOptions. Confirm
     * reads them when it is clicked, so it indexes whatever was assigned last by any time dialog.
     */
    private static String[] dateOptions;
    private static String[] timeOptions;

    public static Dialog createSeatNumberDialog(final Context context,
                                                final OnNumberListener listener) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_select_seat_number, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is full width and anchored to the bottom-left of the screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        final WheelView wv = (WheelView) view.findViewById(R.id.wv);
        wv.setVisibleItems(3);
        wv.setCyclic(false);
        // The choices are 1 to 6, and presetting index 3 opens the wheel on 4. Confirm maps the
        // current index back through this array, so index 0 gives 1.
        final Integer[] numbers = {1, 2, 3, 4, 5, 6};
        ArrayWheelAdapter<Integer> timeAdapter = new ArrayWheelAdapter<Integer>(
                context, numbers);
        wv.setViewAdapter(timeAdapter);
        wv.setCurrentItem(3);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener, and the dialog stays open unless the listener
                // dismisses it.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNumberSelected(numbers[wv.getCurrentItem()]);
                }

                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    public static Dialog createTimeDialog(final Context context,
                                          final OnTimeListener listener) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_select_time, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        final WheelView wvDate = (WheelView) view.findViewById(R.id.wv_date);
        wvDate.setVisibleItems(3);
        wvDate.setCyclic(false);
        // Labels are filled by index to line up with dateOptions, so dateOptions must have at most
        // 15 entries.
        final String[] dateLables = new String[15];
        // The current time is compared as a string. For a value like "23:15" both tests hold, so
        // the late-night date list is used. The hour list below switches at "23:30" instead.
        if (TimeUtils.getCurrentTime().compareTo("23:00") > 0
                && TimeUtils.getCurrentTime().compareTo("24:00") < 0) {
            dateOptions = TimeUtils.getLateNightDates();
        } else {
            dateOptions = TimeUtils.getDates();
        }
        for (int i = 0; i < dateOptions.length; i++) {
            // Today, tomorrow and the day after get word labels. Other dates show characters 5 to
            // 9 of the date string.
            if (dateOptions[i].equals(TimeUtils.getToday())) {
                dateLables[i] = "今天";
            } else if (dateOptions[i].equals(TimeUtils.getTomorrow())) {
                dateLables[i] = "明天";
            } else if (dateOptions[i].equals(TimeUtils.getDayAfterTomorrow())) {
                dateLables[i] = "后天";
            } else {
                dateLables[i] = dateOptions[i].substring(5, 10);
            }
        }
        ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<String>(
                context, dateLables);
        wvDate.setViewAdapter(dateAdapter);
        wvDate.setCurrentItem(0);

        final WheelView wvTime = (WheelView) view.findViewById(R.id.wv_time);
        wvTime.setVisibleItems(3);
        wvTime.setCyclic(false);
        // Both wheels start at index 0, so the first date pairs with the hour list chosen for the
        // current time.
        wvTime.setCurrentItem(0);

        if (TimeUtils.getCurrentTime().compareTo("23:30") > 0
                && TimeUtils.getCurrentTime().compareTo("24:00") < 0) {
            timeOptions = TimeUtils.getLateNightTimes();
        } else {
            timeOptions = TimeUtils.getTodayTimes();
        }
        ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(
                context, timeOptions);
        wvTime.setViewAdapter(timeAdapter);

        // Date index 0 gets the time list that depends on the current time. Any other date gets
        // TimeUtils.getAllTimes().
        wvDate.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel.getCurrentItem() == 0) {
                    if (TimeUtils.getCurrentTime().compareTo("23:30") > 0
                            && TimeUtils.getCurrentTime().compareTo("24:00") < 0) {
                        timeOptions = TimeUtils.getLateNightTimes();
                    } else {
                        timeOptions = TimeUtils.getTodayTimes();
                    }
                    ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(
                            context, timeOptions);
                    wvTime.setViewAdapter(timeAdapter);
                } else {
                    timeOptions = TimeUtils.getAllTimes();
                    ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(
                            context, timeOptions);
                    wvTime.setViewAdapter(timeAdapter);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The first argument is characters 0 to 3 of the chosen date string. The
                    // second is that date's label, such as "明天". The third is the chosen
                    // timeOptions entry.
                    listener.onTimeSelected(
                            dateOptions[wvDate.getCurrentItem()].substring(0, 4),
                            dateLables[wvDate.getCurrentItem()],
                            timeOptions[wvTime.getCurrentItem()]);
                }

                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

    public static Dialog createDefaultDialog(final Context context,
                                             String title, boolean left,
                                             final OnDefaultListener listener) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_default, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // When left is false, the cancel button is hidden and confirm gets the sel_dialog_btn
        // background, so confirm stands alone.
        if (left) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            tv_confirm.setBackgroundResource(R.drawable.sel_dialog_btn);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Neither back nor an outside touch closes this dialog, and neither button dismisses it,
        // so closing it is left to the listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;
    }

}
