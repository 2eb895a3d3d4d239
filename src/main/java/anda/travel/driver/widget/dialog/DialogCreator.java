/*
 * Static factories that build and return (but never show) dialogs: a seat-count wheel, a
 * date-and-time wheel pair, a plain confirm prompt, an account-binding prompt and a payout-method
 * picker. Each method inflates its layout, configures the window, wires buttons to a
 * caller-supplied callback interface and sets back-press and outside-tap behavior. Only the seat
 * and time dialogs dismiss themselves, and only on confirm; every other button just reports to its
 * listener. The time dialog keeps its date and time option arrays in static fields, which its date
 * wheel listener rewrites and its confirm handler reads.
 */
package anda.travel.driver.widget.dialog;

import anda.travel.driver.R;
import anda.travel.driver.data.entity.CashAccountSettingEntity;
import anda.travel.driver.data.entity.WithdrawAccountEntity;
import anda.travel.driver.util.TimeUtils;
import anda.travel.view.wheel.adapter.ArrayWheelAdapter;
import anda.travel.view.wheel.hh.OnWheelChangedListener;
import anda.travel.view.wheel.hh.WheelView;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class DialogCreator {

    /**
     * Shared by every time dialog: the arrays behind the time and date wheels, replaced on each
     * createTimeDialog call (and, for times, on each date change), then read by confirm to turn
     * wheel indexes into values, so a later call also changes what an earlier dialog's confirm
     * returns.
     */
    private static String[] timeOptions;
    private static String[] dateOptions;

    public static Dialog createSeatNumberDialog(Context context, final OnNumberListener listener) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_seat_number, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A full-width window anchored bottom-left makes the wheel appear as a bottom sheet.
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        final TextView tvCancel = view.findViewById(R.id.cancel);
        final TextView tvConfirm = view.findViewById(R.id.confirm);

        final WheelView wheel = view.findViewById(R.id.wv);
        // Three visible rows with no wrap-around, so scrolling stops at 1 and at 6.
        wheel.setVisibleItems(3);
        wheel.setCyclic(false);

        final Integer[] numbers = new Integer[]{1, 2, 3, 4, 5, 6};
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, numbers));
        // Index 3 preselects the value 4 in the 1..6 list.
        wheel.setCurrentItem(3);

        // Cancel only notifies the listener and leaves the dialog open, unlike confirm.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The wheel index maps straight into numbers, so the confirmed value is index
                    // plus one; with the default index 3 that is 4.
                    listener.onConfirm(numbers[wheel.getCurrentItem()]);
                }
                dialog.dismiss();
            }
        });

        // Back press closes the dialog without calling onCancel, while taps outside are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    /***
     * 创建选择日期时间弹窗
     */
    public static Dialog createTimeDialog(final Context context, final OnTimeListener listener) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        final TextView tvCancel = view.findViewById(R.id.cancel);
        final TextView tvConfirm = view.findViewById(R.id.confirm);

        /*******滚轮选择日期**********/
        final WheelView wheelDate = view.findViewById(R.id.wv_date);
        wheelDate.setVisibleItems(3);
        wheelDate.setCyclic(false);

        // Sized for at most 15 dates: a longer dateOptions overflows this array in the loop below,
        // and a shorter one leaves null labels at the tail that the adapter still receives.
        final String[] displayDates = new String[15];
        // 23:00之后使用另一组日期
        if (TimeUtils.getCurrentTime().compareTo("23:00") > 0 && TimeUtils.getCurrentTime().compareTo("24:00") < 0) {
            // The time test is a lexicographic string compare, which follows clock order only for
            // zero-padded HH:mm values, e.g. "23:15" sorts after "23:00" and before "24:00".
            dateOptions = TimeUtils.getLateNightDates();
        } else {
            dateOptions = TimeUtils.getDates();
        }
        // 比较判断某一天是否是今天、明天、后天还是其他天，其他天显示MM-dd
        for (int i = 0; i < dateOptions.length; i++) {
            // Options are matched against today, tomorrow and the day after as plain strings, so
            // the relative labels appear only when TimeUtils returns those days in the same format
            // as the option list.
            if (dateOptions[i].equals(TimeUtils.getToday())) {
                displayDates[i] = "今天";
            } else if (dateOptions[i].equals(TimeUtils.getTomorrow())) {
                displayDates[i] = "明天";
            } else if (dateOptions[i].equals(TimeUtils.getDayAfterTomorrow())) {
                displayDates[i] = "后天";
            } else {
                // Characters 5 to 9, the MM-dd part of a yyyy-MM-dd string; an option shorter than
                // 10 characters throws here.
                displayDates[i] = dateOptions[i].substring(5, 10);
            }
        }
        wheelDate.setViewAdapter(new ArrayWheelAdapter<>(context,
                displayDates));
        // Index 0 is the first date option, which the change listener below treats as today.
        wheelDate.setCurrentItem(0);

        /*******滚轮选择时间**********/
        final WheelView wheelTime = view.findViewById(R.id.wv_time);
        wheelTime.setVisibleItems(3);
        wheelTime.setCyclic(false);
        wheelTime.setCurrentItem(0);
        // Same string comparison as for dates but with a 23:30 threshold, so from 23:00 to 23:30
        // the date list has already switched to the late-night set while the time list still uses
        // today's times.
        if (TimeUtils.getCurrentTime().compareTo("23:30") > 0 && TimeUtils.getCurrentTime().compareTo("24:00") < 0) {
            timeOptions = TimeUtils.getLateNightTimes();
        } else {
            timeOptions = TimeUtils.getTodayTimes();
        }
        wheelTime.setViewAdapter(new ArrayWheelAdapter<>(context, timeOptions));

        // 切换日期时刷新时间列表
        wheelDate.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // Only the first date entry is treated as today and gets a time list depending on
                // the current time. Any other date gets the full-day list. The time wheel's
                // selected index is reset to the first entry when its adapter is replaced.
                if (wheel.getCurrentItem() == 0) {
                    // 判断当前时间是否>23:30
                    if (TimeUtils.getCurrentTime().compareTo("23:30") > 0 && TimeUtils.getCurrentTime().compareTo("24:00") < 0) {
                        timeOptions = TimeUtils.getLateNightTimes();
                    } else {
                        timeOptions = TimeUtils.getTodayTimes();
                    }
                    wheelTime.setViewAdapter(new ArrayWheelAdapter<>(context, timeOptions));

                } else {
                    // 非第一天时使用全天的时间列表
                    timeOptions = TimeUtils.getAllTimes();
                    wheelTime.setViewAdapter(new ArrayWheelAdapter<>(context, timeOptions));
                }
                wheelTime.setCurrentItem(0);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year comes from the first four characters of the selected date option, the
                // label from displayDates at the same index, and the time from whichever
                // timeOptions array the last date change installed.
                if (listener != null) {
                    // 返回年份、日期显示文本和时间
                    listener.onConfirm(dateOptions[wheelDate.getCurrentItem()].substring(0, 4), displayDates[wheelDate.getCurrentItem()], timeOptions[wheelTime.getCurrentItem()]);
                }
                // Dismisses after notifying, even when no listener was given.
                dialog.dismiss();
            }
        });

        // As in the seat dialog, back press closes without notifying and outside taps are ignored.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 默认弹窗
     */
    public static Dialog createDefaultDialog(Context context, String title, boolean showCancel, final OnDefaultListener listener) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_default, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        final TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // With cancel hidden, confirm switches to the sel_dialog_btn background instead of its
        // layout default.
        if (showCancel) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setBackgroundResource(R.drawable.sel_dialog_btn);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Neither button dismisses, and the listener receives no dialog reference, so closing it
        // requires the returned Dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Back press and outside taps are both ignored, leaving the two buttons as the only way to
        // respond.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * 结算账户绑定弹窗
     */
    public static Dialog createBindDialog(Context context, String title, String poundage, String currentAccount, boolean showCancel, final OnDefaultListener listener, boolean isStartBind, boolean hideNotSupport) {
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bind, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        final TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvPoundage = view.findViewById(R.id.tv_poundage);
        final TextView tvNotSupport = view.findViewById(R.id.tv_not_support);
        // Poundage and the current account are each shown as a string-resource prefix followed by
        // the raw argument; a null argument is appended as the text null by string concatenation.
        tvPoundage.setText(context.getString(R.string.dialog_poundage) + poundage);
        TextView tvCurrentAccount = view.findViewById(R.id.tv_current_account);
        tvCurrentAccount.setText(context.getString(R.string.current_account) + currentAccount);
        if (showCancel) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setBackgroundResource(R.drawable.sel_dialog_btn);
        }
        // isStartBind only chooses the confirm label; both labels call the same onConfirm.
        if (isStartBind) {
            tvConfirm.setText(R.string.start_bind);
        } else {
            tvConfirm.setText(R.string.change_bind);
        }

        if (hideNotSupport) {
            tvNotSupport.setVisibility(View.GONE);
        } else {
            tvNotSupport.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        return dialog;

    }

    /**
     * entity must be non-null because its cash types are read unconditionally; options become
     * clickable only through the account loop below.
     */
    public static Dialog createPaySelectorDialog(Context context, final IPayListener listener, CashAccountSettingEntity entity){
        final Dialog dialog = new Dialog(context, R.style.select_image_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_selector, null);

        final Window window = dialog.getWindow();
        // setPadding takes raw pixels, leaving a small gap at the sides and bottom of the
        // full-width, bottom-anchored window.
        window.getDecorView().setPadding(10,0,10,10);
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);

        final TextView tvAlipay = (TextView) view.findViewById(R.id.tv_alipay);
        final TextView tvWeixinPay = (TextView) view.findViewById(R.id.tv_weixi_pay);
        final TextView tvBankPay = (TextView) view.findViewById(R.id.tv_bank_pay);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel_button);
        // Labels are first set from the supported cash types alone, then the account loop
        // overrides them per bound account; a null or empty cash-type list skips both steps,
        // leaving the layout's labels and no option listeners, so only cancel reacts.
        if (entity.getCashType()!=null&& entity.getCashType().size()>0) {
            if (entity.getCashType().contains("1")) {
                tvAlipay.setText("支付宝(请先绑定)");
            } else {
                tvAlipay.setText("支付宝(暂不支持)");
            }
            if (entity.getCashType().contains("3")) {
                tvBankPay.setText("银行卡(请先绑定)");
            } else {
                tvBankPay.setText("银行卡(暂不支持)");
            }
            // getDriverCashAccounts must be non-null whenever cash types exist; if two accounts
            // share a type, the later one's label, enabled state and listener win.
            for (final WithdrawAccountEntity account : entity.getDriverCashAccounts()) {
                switch (account.type) {
                    case 1:
                        if (entity.getCashType().contains("1")) {
                            // An account with an empty nickName counts as unbound, so the option
                            // stays disabled with the bind prompt.
                            if (!TextUtils.isEmpty(account.nickName)) {
                                tvAlipay.setText("支付宝");
                                tvAlipay.setEnabled(true);
                                tvAlipay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null) {
                                            listener.onSelect(account, 1);
                                        }
                                    }
                                });
                            } else {
                                tvAlipay.setText("支付宝(请先绑定)");
                                tvAlipay.setEnabled(false);
                            }
                        } else {
                            tvAlipay.setText("支付宝(暂不支持)");
                            tvAlipay.setEnabled(false);
                        }
                        break;
                    case 2:
                        // Option 2 gets a listener for any type-2 account with no cash-type or
                        // field check, and its label and enabled state stay as the layout sets
                        // them.
                        tvWeixinPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onSelect(account, 2);
                                }
                            }
                        });
                        break;
                    case 3:
                        if (entity.getCashType().contains("3")) {
                            // A bank account counts as bound only when bankAccount is non-empty,
                            // mirroring the nickName test for type 1.
                            if (!TextUtils.isEmpty(account.bankAccount)) {
                                tvBankPay.setText("银行卡");
                                tvBankPay.setEnabled(true);
                                tvBankPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (listener != null) {
                                            listener.onSelect(account, 3);
                                        }
                                    }
                                });
                            } else {
                                tvBankPay.setText("银行卡(请先绑定)");
                                tvBankPay.setEnabled(false);
                            }

                        } else {
                            tvBankPay.setText("银行卡(暂不支持)");
                            tvBankPay.setEnabled(false);
                        }

                        break;
                    default:
                        break;
                }

            }
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Neither back press nor outside taps close it, and no handler here dismisses it, so the
        // caller must close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

}
