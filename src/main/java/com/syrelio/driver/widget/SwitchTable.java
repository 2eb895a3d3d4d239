/*
 * Shows a title, a date label and left/right arrows that step either by calendar month or by
 * Monday-to-Sunday week, and reports each change to a DateListener. initView fills currentDate
 * (yyyy-MM-dd, today) and the week bounds startDay/endDay (yyyy.MM.dd) before any click. Arrow
 * clicks go through onClick to showPrevious/showNext, which branch on mode. setMode converts
 * between the two states. Listeners receive yyyy-MM months or yyyy-MM-dd days rather than the
 * dotted display form.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SwitchTable extends RelativeLayout implements View.OnClickListener {

    private TextView titleView;// 标题

    private RelativeLayout leftButton;
    private RelativeLayout rightButton;
    private TextView dateText;

    /**
     * This listener is optional, and every notification checks it for null, so changes made before
     * setDateListener are not reported.
     */
    private DateListener dateListener;
    /**
     * 当前日期
     */
    private String currentDate;
    /**
     * 开始日期（周）
     */
    private String startDay;
    /**
     * 结束日期（周）
     */
    private String endDay;
    /**
     * 时间选择模式：0 周
     */
    public final int MODE_RANGE = 0;
    /**
     * 时间选择模式：1 月
     */
    public final int MODE_MONTH = 1;
    /**
     * 模式选择标志
     */
    private int mode = MODE_MONTH;

    /**
     * 日期的格式
     */
    private String dayFormat = "yyyy-MM-dd";
    /**
     * 日期显示的格式
     */
    private String displayFormat = "yyyy.MM.dd";

    public SwitchTable(Context context) {
        this(context, null);
    }

    public SwitchTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 时间向后或向前移动
     *
     * @param curDate 日期(起始日期）
     * @param days    天数
     * @return 前后多少天的日期
     */
    private String shiftDay(String curDate, int days) {
        // Parses with the dotted display pattern, so curDate must look like yyyy.MM.dd, and the
        // result is formatted the same way; with days = 6, a Monday becomes the Sunday of its
        // week.
        Date date = parseDate(curDate, displayFormat);
        Calendar cale = Calendar.getInstance();
        cale.setTime(date);
        cale.add(Calendar.DAY_OF_YEAR, days);

        return formatDate(cale.getTime(), displayFormat);
    }

    /**
     * 获得一周的起始日期（周一）
     *
     * @param date 日期
     * @return the format Date
     */
    private String weekStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayOfWeek = 0;
        String startDate = formatDate(date, displayFormat);
        // Monday has no case, so the offset stays 0 and a Monday maps to itself; Sunday steps back
        // 6 days because the week runs Monday to Sunday.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfWeek = -6;
                break;
            case Calendar.TUESDAY:
                dayOfWeek = -1;
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = -2;
                break;
            case Calendar.THURSDAY:
                dayOfWeek = -3;
                break;
            case Calendar.FRIDAY:
                dayOfWeek = -4;
                break;
            case Calendar.SATURDAY:
                dayOfWeek = -5;
                break;
        }

        cal.add(Calendar.DATE, dayOfWeek);
        startDate = formatDate(cal.getTime(), displayFormat);

        return startDate;
    }

    /**
     * 日期相加
     *
     * @param date   日期
     * @param months 月数
     * @return 日期
     */
    private String shiftMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day of month, so the 31st moved into a 30-day month becomes the
        // 30th, and later shifts carry on from that day.
        calendar.add(Calendar.MONTH, months);// 月份加（减）
        String time = formatDate(calendar.getTime(), dayFormat);
        return time;
    }

    /**
     * 格式化时间
     *
     * @param date 时间
     * @return String
     */
    private String formatDate(Date date, String _format) {
        SimpleDateFormat format = new SimpleDateFormat(_format);
        return format.format(date);
    }

    /**
     * 根据指定的格式将字符串转换成Date
     *
     * @param strDate 需要转换的时间
     * @param pattern 转换的格式
     * @return Date
     */
    private Date parseDate(String strDate, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        // Returns null when the text doesn't match the pattern; the exception is only printed.
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return date;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // 初始化一个自定义的布局，作为主界面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_switch_table, null);

        leftButton = (RelativeLayout) view.findViewById(R.id.rl_left);
        rightButton = (RelativeLayout) view.findViewById(R.id.rl_right);
        titleView = (TextView) view.findViewById(R.id.tv_text1);
        dateText = (TextView) view.findViewById(R.id.tv_text2);


        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        addView(view);
        // Today in yyyy-MM-dd; substring(0, 7) of this string is the yyyy-MM month shown in month
        // mode, which is the starting mode.
        currentDate = formatDate(new Date(), dayFormat);

        titleView.setText("0.0");
        dateText.setText(currentDate.substring(0, 7));


        // getStartDay and getEndDay return these bounds until a week-mode step or setMode replaces
        // them.
        startDay = weekStart(parseDate(currentDate, dayFormat));
        endDay = shiftDay(startDay, 6);
    }

    /**
     * 向后移动
     */
    private void showNext() {
        if (mode == MODE_MONTH) {// 月模式
            currentDate = shiftMonth(parseDate(currentDate, dayFormat), 1);
            dateText.setText(currentDate.substring(0, 7));

            if (dateListener != null) {
                dateListener.onDateChanged(titleView, currentDate.substring(0, 7));
            }
        } else {// 周模式
            // Order matters: the new Monday is the day after the old Sunday, and the Sunday is
            // then six days after it; swapping the lines would derive from the stale start.
            startDay = shiftDay(endDay, 1);
            endDay = shiftDay(startDay, 6);
            dateText.setText("(" + startDay + " - " + endDay + ")");

            if (dateListener != null) {
                // Bounds are converted from yyyy.MM.dd to yyyy-MM-dd before reaching the listener.
                dateListener.onDateRangeChanged(titleView, toDayFormat(startDay),
                        toDayFormat(endDay));
            }
        }
    }

    /**
     * 向前移动
     */
    private void showPrevious() {
        if (mode == MODE_MONTH) {// 月模式
            currentDate = shiftMonth(parseDate(currentDate, dayFormat), -1);
            dateText.setText(currentDate.substring(0, 7));

            if (dateListener != null) {
                dateListener.onDateChanged(titleView, currentDate.substring(0, 7));
            }
        } else {
            // Mirrors showNext: the new Sunday is the day before the old Monday, and the Monday is
            // six days before that.
            endDay = shiftDay(startDay, -1);
            startDay = shiftDay(endDay, -6);
            dateText.setText("(" + startDay + " - " + endDay + ")");

            if (dateListener != null) {
                dateListener.onDateRangeChanged(titleView, toDayFormat(startDay),
                        toDayFormat(endDay));
            }
        }
    }

    /**
     * 得到某个月的最后一天
     *
     * @param date 日期（yyyy-MM-dd）
     * @return String
     */
    public String lastDayOfMonth(String date) {
        // Input and output are both yyyy-MM-dd; setting the day to 1 and then to getActualMaximum
        // yields the month's last day (28, 29, 30 or 31).
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date, dayFormat));
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return format.format(calendar.getTime());
    }

    /**
     * 日期模式
     *
     * @param viewMode 模式
     */
    public void setMode(int viewMode) {

        // The branches test the old mode, which is only updated at the end; any value other than
        // MODE_MONTH is treated as week mode.
        if (viewMode == MODE_MONTH) {

            if (mode == MODE_MONTH) {
                dateText.setText(currentDate.substring(0, 7));

            } else {
                // Leaving week mode takes the week's Monday, reformatted to yyyy-MM-dd, as the
                // month date, so a week spanning two months shows the Monday's month.
                currentDate = formatDate(parseDate(startDay, displayFormat), dayFormat);
                dateText.setText(currentDate.substring(0, 7));
            }

            if (dateListener != null) {
                dateListener.onDateChanged(titleView, currentDate.substring(0, 7));
            }
        } else {

            if (mode == MODE_MONTH) {
                // Entering week mode from month mode recomputes the week containing currentDate;
                // staying in week mode keeps the current range.
                startDay = weekStart(parseDate(currentDate, dayFormat));
                endDay = shiftDay(startDay, 6);

                dateText.setText("(" + startDay + " - " + endDay + ")");
            } else {
                dateText.setText("(" + startDay + " - " + endDay + ")");
            }

            // The listener fires on every call, even when the mode does not change.
            if (dateListener != null) {
                dateListener.onDateRangeChanged(titleView, toDayFormat(startDay),
                        toDayFormat(endDay));
            }
        }

        mode = viewMode;
    }

    /**
     * 将显示格式的日期转换为 yyyy-MM-dd 格式
     *
     * @param date 日期
     * @return String
     */
    public String toDayFormat(String date) {
        // Expects the dotted display form, such as startDay, and returns yyyy-MM-dd.
        return formatDate(parseDate(date, displayFormat), dayFormat);
    }


    /**
     * 获得周结束日期
     *
     * @return String endDay
     */
    public String getEndDay() {
        // Returned in the dotted display format, not yyyy-MM-dd.
        return this.endDay;
    }

    /**
     * 获得当前月份
     *
     * @return String yyyy-MM
     */
    public String getMonth() {
        return currentDate.substring(0, 7);
    }

    /**
     * 获得周开始日期
     *
     * @return String startDay
     */
    public String getStartDay() {
        // Returned in the dotted display format, not yyyy-MM-dd.
        return this.startDay;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                showPrevious();
                break;
            case R.id.rl_right:
                showNext();
                break;
        }
    }

    /**
     * 设置日期监听器
     *
     * @param dateListener 日期监听器
     */
    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * onDateChanged receives the title view and a yyyy-MM month; onDateRangeChanged receives the
     * title view and yyyy-MM-dd bounds.
     */
    public interface DateListener {
        public void onDateChanged(TextView dateText, String date);

        public void onDateRangeChanged(TextView dateText, String begin, String end);
    }
}
